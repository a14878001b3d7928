package tetris.gui;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import tetris.board.TetrisBoard;
import tetris.listeners.AboutAction;
import tetris.listeners.BackgroundMusicAction;
import tetris.listeners.EndGameAction;
import tetris.listeners.MenuKeyBindAction;
import tetris.listeners.NewGameAction;
import tetris.listeners.SoundEffectsAction;

/**
 * Menu bar of the Tetris GUI with the File, Options and About menus.
 *
 */
public class TetrisMenuBar extends JMenuBar {
	
	//instance variables
	private JMenu file;
	private static final String FILE = "File";
	private static final String NEW_GAME = "New Game";
	private static final String OPTIONS = "Options";
	private static final String QUIT = "Quit";
	
	private JMenu options;
	private JMenu about;
	private static final String ABOUT = "About";
	
	private TetrisGUI gui;
	private TetrisBoard board;
	
	//Variable to toggle background music on and off
	private static final String BG_SOUND_TOGGLE = "Turn Background Music Off";
	private static final String SOUND_FX_TOGGLE = "Turn Sound FX Off";
	private static final String QUIT_GAME = "Quit Game";
	
	/**
	 * Constructor for the MenuBar, also will call methods to build the three drop down menus
	 * for players to set options, begin new games, etc.
	 * 
	 * @param gui The TetrisGUI that this menu bar will belong to
	 * @param board The board of the GUI, used to meet criteria of setup of actions
	 */
	public TetrisMenuBar(TetrisGUI gui, TetrisBoard board) {
		this.gui = gui;
		this.board = board;
		
		// Menus appear left to right in the order they are added: File, Options, About.
		buildFileMenu();
		buildOptionsMenu();
		buildAboutMenu();
	}
	
	/**
	 * Private method to build the file menu
	 * Will contain a new game button and a quit button
	 */
	private void buildFileMenu() {
		add(this.file = new JMenu(FILE));
		// The mnemonic letter opens this menu from the keyboard, usually with Alt.
		file.setMnemonic('F');
		file.add(new JMenuItem(new NewGameAction(NEW_GAME, KeyEvent.VK_N, gui)));
		// Only this action gets the board as well as the frame.
		file.add(new JMenuItem(new EndGameAction(QUIT_GAME, KeyEvent.VK_Q, this.gui, this.board)));
	}
	
	/**
	 * Private method to build the options menu
	 * Will contain custom key bindings for the players and toggle sound
	 */
	private void buildOptionsMenu() {
		add(this.options = new JMenu(OPTIONS));
		options.setMnemonic('O');
		options.add(new JMenuItem(new MenuKeyBindAction()));
		// Both check box labels describe turning sound off; the matching switches in TetrisGUI
		// flip their flag on each call rather than taking a value.
		options.add(new JCheckBox(new BackgroundMusicAction(BG_SOUND_TOGGLE, KeyEvent.VK_B, this.gui)));
		options.add(new JCheckBox(new SoundEffectsAction(SOUND_FX_TOGGLE, KeyEvent.VK_F, this.gui)));
	}
	
	/**
	 * Private method to build about menu
	 */
	private void buildAboutMenu() {
		add(this.about = new JMenu(ABOUT));
		about.setMnemonic('A');
		about.add(new JMenuItem(new AboutAction(ABOUT, KeyEvent.VK_A)));
	}
}
