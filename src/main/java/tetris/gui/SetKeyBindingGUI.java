package tetris.gui;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import tetris.listeners.KeyBindAction;

/**
 * GUI to allow user to set up custom bindings.
 *
 */
public class SetKeyBindingGUI extends JFrame {
	
	//Instance variables
	private static final String[] BUTTON_NAMES = { 
		"Set Rotate", "Set Move Left", "Set Move Right", "Set Hard-Drop", "SetPause" };
	
	/**
	 * Static, so each new window replaces the buttons stored by the previous one.
	 */
	private static final JButton[] BUTTONS = new JButton[BUTTON_NAMES.length];
	
	/**
	 * Constructor for the SetKeyBindingGUI that adds buttons and a label
	 * to the Grid Layout and makes the window visible after building the
	 * buttons onto the frame
	 */
	public SetKeyBindingGUI() {
		// Five rows of two cells hold the five buttons, each paired with an empty label in the
		// right-hand cell.
		setLayout(new GridLayout(5,2));
		buildButtons();
		pack();
		setVisible(true);
	}
	
	/**
	 * Builds the buttons to set the key for each action
	 * Buttons: Rotate, move left, move right, hard drop, and pause
	 */
	public void buildButtons() {
		for (int i = 0; i < BUTTON_NAMES.length; i++) {
			add(BUTTONS[i] = new JButton(new KeyBindAction(BUTTON_NAMES[i])));
			add(new JLabel());
		}
	}
}
