package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tetris.board.TetrisBoard;
import tetris.gui.TetrisGUI;

/**
 * This this class handles the end game button.
 */
@SuppressWarnings("serial")
public class EndGameAction extends AbstractAction {
    
    /**
     * The current tetris GUI.
     */
    private TetrisGUI gui; 
    
    /**
     * The current board.
     */
    private TetrisBoard board;
    
    /**
     * End game is stores as a button.
     * 
     * @param theText is the name of the button. 
     * @param theKey is the mnemonic key.
     * @param theGUI is the current tetris GUI.
     * @param theBoard is the current board.
     */
    public EndGameAction(String theText, int theKey, TetrisGUI theGUI,
                         TetrisBoard theBoard) {
        super(theText);
        gui = theGUI;
        // Menu items built from this action read MNEMONIC_KEY and use theKey as their shortcut.
        putValue(MNEMONIC_KEY, theKey);
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {  
        // Ending the game is left to the GUI. The event is not read, so a click and a mnemonic
        // press behave the same.
        gui.gameOver();
    }
}
