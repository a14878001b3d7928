package tetris.gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * GUI to allow user to set the initial starting level of a new Tetris Game.
 * A Slider will allow the user to choose the level of the game.
 *
 */
public class NewGameOptionWindow extends JFrame {
	
	//instance variables
	private JPanel panel;
	private JSlider levelSlider;
	private TetrisGUI gui;
	
	/**
	 * Constructor for the NewGameOptionWindow that will name the window and have it
	 * call the methods to build the preferences of the window and slider
	 * 
	 * @param gui The current TetrisGUI that called this window to be built
	 */
	public NewGameOptionWindow(TetrisGUI gui) {
		super("New Game Preferences");
		
		this.gui = gui;
		
		// Closing this window closes it alone; the game goes on.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		buildPreferences();
		buildOptions();
		

		pack();
		// Shown beside the game, leaving the keyboard to it until the player clicks in here.
		setLocation(gui.getX() + gui.getWidth(), gui.getY());
		setAutoRequestFocus(false);
		setVisible(true);
		
	}
	
	/**
	 * Method to build the preferences of the new game window
	 */
	private void buildPreferences() {
		panel = new JPanel();
		add(panel, BorderLayout.CENTER);
	}
	
	/**
	 * Private method to build the Slider and define the sliders size, ticks, boundaries
	 * and add listener.
	 * Slider ranges from 1-10.
	 */
	private void buildOptions() {
		levelSlider = new JSlider(JSlider.HORIZONTAL, 1, 10, 1);
		// With spacing 10 over the range 1 to 10, only the value 1 gets a major tick and label;
		// snapping follows the minor ticks, one per level.
		levelSlider.setMajorTickSpacing(10);
		levelSlider.setMinorTickSpacing(1);
		levelSlider.setPaintTicks(true);
		levelSlider.setPaintLabels(true);
		levelSlider.setSnapToTicks(true);
		
		
		levelSlider.addChangeListener( new LevelSliderListener() );
		panel.add(levelSlider);
	}
	
	/**
	 * Private class to implement a level slider listener and set the new level
	 * when the user clicks the new game option
	 *
	 */
	private class LevelSliderListener implements ChangeListener {
		
		@Override
		public void stateChanged(ChangeEvent e) {
			// The source is always the slider this listener was added to.
			JSlider source = (JSlider)e.getSource();
			// getValueIsAdjusting turns false once dragging ends, which is when the chosen value
			// is read.
			if (!source.getValueIsAdjusting()) {
				gui.setLevel(source.getValue());
			}
		}

	}
}
