package tetris.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel behind the game of the Tetris GUI. It holds the game view to the
 * west and the stats panel to the east.
 *
 */
public class BackgroundPanel extends JPanel {

	/**
	 * Constructor for the BackgroundPanel that lays its panels out with a BorderLayout.
	 */
	public BackgroundPanel() {
		super(new BorderLayout());
	}
}
