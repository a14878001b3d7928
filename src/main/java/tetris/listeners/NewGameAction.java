package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tetris.gui.NewGameOptionWindow;
import tetris.gui.TetrisGUI;

/**
 * This class handles the new game button.
 */
@SuppressWarnings("serial")
public class NewGameAction extends AbstractAction {
    
    /**
     * The TetrisGUI.
     */
    private TetrisGUI gui;
    
    /**
     * Represents the new game button in the menu bar.
     * 
     * @param theText is the name of the button.
     * @param theKey is the mnemonic key.
     * @param theGUI is the current tetris gui.
     */
    public NewGameAction(String theText, int theKey, TetrisGUI theGUI) {
        super(theText);
        gui = theGUI;
        // Menu items built from this action read MNEMONIC_KEY and use theKey as their shortcut.
        putValue(MNEMONIC_KEY, theKey);
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // Starting over is delegated to the GUI, and the starting level to the window it opens.
        // The event is not read, so any trigger has the same effect.
        gui.newGame();
        new NewGameOptionWindow(gui);
    }
}
