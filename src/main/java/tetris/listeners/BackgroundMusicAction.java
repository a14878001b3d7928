package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tetris.gui.TetrisGUI;

/**
 * This class enables and disables background music.
 */
@SuppressWarnings("serial")
public class BackgroundMusicAction extends AbstractAction {
    
    /**
     * The current tetris gui.
     */
    private TetrisGUI gui;
    
    /**
     * Represents the background music no sound button. 
     * 
     * @param theText is the name of the background music no sound button.
     * @param theKey is the mnemonic key for the background music no sound button.
     * @param theGUI is the current tetris gui being played.
     */
    public BackgroundMusicAction(String theText, int theKey, TetrisGUI theGUI) {
        super(theText);
        gui = theGUI;
        // Menu items built from this action read MNEMONIC_KEY and use theKey as their shortcut.
        putValue(MNEMONIC_KEY, theKey);
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // Takes no argument, so the on/off state lives in the GUI. Each activation asks it to
        // switch, and this action keeps no state.
        gui.setBGMusicEnabled();
    }
}
