package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This is the action listener for the key bindings.
 */
@SuppressWarnings("serial")
public class KeyBindAction extends AbstractAction {
    /**
     * Creates the key binding action.
     * 
     * @param theText is the name of the action.
     */
    public KeyBindAction(String theText) {
        super(theText);
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // A null event is rejected with IllegalArgumentException before anything else runs.
        if (theEvent == null) {
            throw new IllegalArgumentException();
        }
        theEvent.getID();
    }
}
