package tetris.listeners;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;

/**
 * This is the action listener for the key bindings.
 */
@SuppressWarnings("serial")
public class KeyBindAction extends AbstractAction {
    /**
     * The keys bound so far, by the name of their action.
     */
    private static final Map<String, Integer> KEYS = new HashMap<String, Integer>();
    
    /**
     * Creates the key binding action.
     * 
     * @param theText is the name of the action.
     */
    public KeyBindAction(String theText) {
        super(theText);
    }
    
    /**
     * Gets the key bound to an action.
     * 
     * @param theText is the name of the action.
     * @param theDefault is the key until one is bound.
     * @return the key code of the action.
     */
    public static int getKey(final String theText, final int theDefault) {
        final Integer key = KEYS.get(theText);
        return key == null ? theDefault : key;
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // A null event is rejected with IllegalArgumentException before anything else runs.
        if (theEvent == null) {
            throw new IllegalArgumentException();
        }
        // The next key pressed on the button becomes the key of this action.
        final Component button = (Component) theEvent.getSource();
        button.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent theKey) {
                KEYS.put((String) getValue(NAME), theKey.getKeyCode());
                button.removeKeyListener(this);
                theKey.consume(); // SPACE or ENTER does not press the button again
            }
        });
    }
}
