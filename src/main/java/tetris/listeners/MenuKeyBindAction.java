package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tetris.gui.SetKeyBindingGUI;

/**
 * This class sets up the menu listener for the key binding option.
 */
@SuppressWarnings("serial")
public class MenuKeyBindAction extends AbstractAction {
    
    /**
     * Creates the key binding option in the menu bar.
     */
    public MenuKeyBindAction() {
        super("Bind Keys");
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // A null event is rejected with IllegalArgumentException before the window is built.
        if (theEvent == null) {
            throw new IllegalArgumentException();
        }
        
        // Each activation constructs a new SetKeyBindingGUI, and no reference to it is kept here.
        new SetKeyBindingGUI();
    }
}
