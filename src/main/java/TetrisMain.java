import tetris.gui.TetrisGUI;

/**
 * Starts a game instance through GUI.
 * Main class of Tetra.
 *
 */
public class TetrisMain {

	/**
	 * Private ctor.  Cannot be instantiated
	 */
	private TetrisMain() {
		//no instances allowed
	}
	
	/**
	 * Main method entry point of Tetra Tetris.
	 * @param args command line args.
	 */
	public static void main(final String[] args) {
		// All setup happens inside the GUI; the command line arguments are never read.
		final TetrisGUI gui = new TetrisGUI();
		gui.start();
	}

}
