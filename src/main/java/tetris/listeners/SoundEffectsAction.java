package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tetris.gui.TetrisGUI;

/**
 * This class enables and disables sound effects.
 */
@SuppressWarnings("serial")
public class SoundEffectsAction extends AbstractAction {
    /**
     * The current tetris gui.
     */
    private TetrisGUI gui;
    
    /**
     * Represents the sound effects button.
     * 
     * @param theText is the name of the sound effects button.
     * @param theKey is the mnemonic key.
     * @param theGUI is the current game gui.
     */
    public SoundEffectsAction(String theText, int theKey, TetrisGUI theGUI) {
        super(theText);
        gui = theGUI;
        // Menu items built from this action read MNEMONIC_KEY and use theKey as their shortcut.
        putValue(MNEMONIC_KEY, theKey);
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // Takes no argument, so the enabled state lives in the GUI and each activation asks it to
        // switch.
        gui.setSoundFXEnabled();
    }
}
