package tetris.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Creates the About option on the help menu bar. Shows a pop up window with info.
 */
@SuppressWarnings("serial")
public class AboutAction extends AbstractAction {
    /**
     * Creates a new window with information.
     * 
     * @param theText is a string.
     * @param theKey is the mnemonic key.
     */
    public AboutAction(String theText, int theKey) {
        super(theText);
        // Storing the key under MNEMONIC_KEY lets menu items built from this action use it as
        // their keyboard shortcut.
        putValue(MNEMONIC_KEY, theKey);
    }
    
    @Override
    public void actionPerformed(final ActionEvent theEvent) {
        // A null parent makes the dialog use a default frame, not the game window.
        JOptionPane.showMessageDialog(null, "Chatris version 1.5 \n" + 
                                      "Code By: Jane Roe \n" + 
                                      " TCSS 305 Spring 2008");
    }
}
