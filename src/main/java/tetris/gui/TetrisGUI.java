package tetris.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.Timer;

import tetris.board.TetrisBoard;
import tetris.sounds.SoundPlayer;

/**
 * Tetris GUI implementation of Tetris. Allows user to play, set level, and quit
 * Tetris program through the use of buttons and menus instead of command line.
 * Basic sound effects and background music.
 *
 */
public class TetrisGUI extends JFrame implements Observer {
	//Instance Data 
	private GameViewPanel gamePanel;
	private Timer timer;
	private static final int DELAY = 1000;
	private TetrisMenuBar menuBar;
	private GameStatsPanel statPanel;
	
	private TetrisBoard gameBoard;
	private boolean isGameOver = false;
	
	private int level;
	private int score;
	private int lines;
	
	private SoundPlayer bgMusic;
	private static final String BG_MUSIC = "TetrisSurf.aif";
	private static final String TETRIS_SOUND = "super_jackpot.aif";
	private static final String REG_LINE_SOUND = "pop.aif";
	private static final String GAME_OVER_SOUND = "snaggers.aif";
	
	
	private boolean isBGEnabled;
	private boolean isFXEnabled;
	
	//Constructor
	/**
	 * Constructor for the game to build a GUI of tetris to play. This will set the
	 * title, if the screen is resizable, the defaultCloseOperation, set the 
	 * initial level to 1, initalize the score and lines to 0, will enable bg music,
	 * and builds the TetrisBoard. 
	 */
	public TetrisGUI() {
		super("~~~~~~Chatris~~~~~~");
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		level = 1;
		score = 0;
		lines = 0;
		isBGEnabled = true;
		isFXEnabled = true;
		gameBoard = new TetrisBoard();
		
		// The frame is shown while still empty; start() adds the panels and packs it.
		setVisible(true);
	}
	
	/**
	 * Method to start the GUI by building all necessary gui features and a new timer
	 * so pieces start falling once the game starts.
	 */
	public void start() {
		// start() must run once before the other methods, since it creates the timer, the panels
		// and the music player.
		BackgroundPanel bgPanel = new BackgroundPanel();
		gamePanel = new GameViewPanel(gameBoard, this);
		
		add(menuBar = new TetrisMenuBar(this, gameBoard), BorderLayout.NORTH);

		bgPanel.add(gamePanel, BorderLayout.WEST);
		bgPanel.add(statPanel = new GameStatsPanel(gameBoard, this), BorderLayout.EAST);
		add(bgPanel, BorderLayout.CENTER);
		
		pack();
		createTimer();
		// The board observer is added only after statPanel and the timer exist, because update()
		// and checkForLevel() use both.
		gameBoard.addObserver(this);
		// The timer is created here but not started; pieces fall only after newGame() or
		// startTimer().
		bgMusic = new SoundPlayer();
	}
	
	/**
	 * Method to create a timer that will be used to determine the falling of pieces
	 */
	private void createTimer() {
		this.timer = new Timer(DELAY, new FallActionListener());
	}
	
	/**
	 * Method to start the timer, thus piece begins dropping as soon as one
	 * is chosen from the newGame method
	 */
	public void startTimer() {
		timer.start();
	}
	
	/**
	 * Method to stop the timer and thus stop the automatic dropping of a piece
	 */
	public void stopTimer() {
		timer.stop();
	}
	
	/**
	 * Method the return the instance variable timer from this class to be used
	 * elsewhere within the controller 
	 * @return The timer created from this panel that implements a FallActionListener
	 */
	public Timer getTimer() {
		return this.timer;
	}
	
	
	/**
	 * Method to set the game to be declared as over: stops the timer and the
	 * background music, plays the game over sound and repaints the window.
	 */
	public void gameOver() {
		stopTimer();		
		isGameOver = true;
		bgMusic.stop(BG_MUSIC);
		SoundPlayer gameOverSound = new SoundPlayer();
		gameOverSound.play(GAME_OVER_SOUND);
		repaint();
	}
	
	/**
	 * Method to return if the game is over or not.
	 * @return boolean if game is over or not, False if still playable, True if gameOver
	 */
	public boolean gameStatus() {
		return isGameOver;
	}
	
	/**
	 * Private class that implement ActionListener to cause piece to fall
	 * on every timer tick
	 *
	 */
	private class FallActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
				// A tick follows only a successful move; a blocked piece goes to collide instead.
				// Swing timers fire on the event thread, so this never runs alongside the key
				// handlers.
				if (gameBoard.canPass('D')) {
					gameBoard.getCurrPiece().moveDown();
					gameBoard.tick();
				}
				else {
					gameBoard.collide();
				}
				repaint();
		}
	}
	
	/**
	 * Method to get the level from this panel to be used within the Controller
	 * @return The level that the user has chosen for the game
	 */
	public int getLevel() {
		return level;
	}
	
	/**
	 * Method to get the total amount of lines completed by the user throughout
	 * a current Tetris game.
	 * @return The total amount of lines completed by the user in this Tetris game
	 */
	public int getTotalLines() {
		return lines;
	}
	
	/**
	 * Method to get the current score of the user
	 * @return the current score count
	 */
	public int getScore() {
		return score;
	}
	
	
	/**
	 * Observer method to update the GUI's view when there has been a line removed by the user
	 * and appropriately incrementing the total lines and score count
	 * 
	 * @param o The board of this GUI
	 * @param arg The string that was notified and will return the string cleared lines, or new piece
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (arg != null) {
			// Only the game-over message is matched ignoring case; the other messages must match
			// exactly.
			if (arg.toString().equalsIgnoreCase("Game Over")) {
				gameOver();
				
				return;
			}
			
			SoundPlayer tetrisEffect = new SoundPlayer();
			if (arg.toString().equals("new piece")) {
				// Scoring: 100 per new piece, and 1000, 2500, 4000 or 10000 for one to four lines
				// cleared at once.
				score += 100;
				statPanel.updateScore();
			}
			if (arg.toString().equals("single")) {
				lines++;
				score += 1000;
				if (isFXEnabled)
					tetrisEffect.play(REG_LINE_SOUND);
			}
			else if (arg.toString().equals("double")) {
				lines += 2;
				score += 2500;
				if (isFXEnabled)
					tetrisEffect.play(REG_LINE_SOUND);
			}
			else if (arg.toString().equals("triple")) {
				lines += 3;
				score += 4000;
				if (isFXEnabled)
					tetrisEffect.play(REG_LINE_SOUND);
			}
			else if (arg.toString().equals("tetris")) {
				lines += 4;
				score += 10000;
				if (isFXEnabled) {
					tetrisEffect.play(TETRIS_SOUND);
				}
			}
			// Every non-null message, including unknown ones, refreshes the labels and checks for
			// a level up.
			statPanel.updateLines();
			statPanel.updateScore();
			checkForLevel();
		}
		repaint();
	}
	
	/**
	 * Private method to see if the user has earned a new level
	 */
	private void checkForLevel() {
		// The threshold grows with the level: 10000 points to leave level 1, 30000 to leave level
		// 3. At most one level is gained per call.
		if (score >= level * 10000) {
			level++;
			statPanel.updateLines();
			// Each level cuts the delay by a quarter with integer division: 1000, 750, 563, 423
			// milliseconds.
			int newDelay = timer.getDelay() - (timer.getDelay()/4);
			timer.setDelay(newDelay);
			statPanel.updateLevel();
		}
	}
	
	public void pauseMusic() {
		if (isBGEnabled)
			bgMusic.pause(BG_MUSIC);
	}
	
	public void resumeMusic() {
		if (isBGEnabled)
			bgMusic.play(BG_MUSIC);
	}
	public void setBGMusicEnabled() {
		if (isBGEnabled) {
			isBGEnabled = false;
			bgMusic.stop(BG_MUSIC);
		}
		else {
			isBGEnabled = true;
			// Re-enabling music while paused stays silent until resumeMusic is called.
			if (timer.isRunning()) {
				bgMusic.loop(BG_MUSIC);
			}
		}
	}
	
	public void setSoundFXEnabled() {
		// Flips the flag on each call; it is read only when a line-clear sound would play.
		if (isFXEnabled) {
			isFXEnabled = false;
		}
		else
			isFXEnabled = true;
	}
	
	
	/**
	 * Method to start a new game in the current game session, reset all number counts
	 * and game over mechanisms.
	 */
	public void newGame() {
		bgMusic.stopAll();
		// The timer stops and the counters and labels are cleared before the board restarts.
		stopTimer();
		level = 1;
		lines = 0;
		score = 0;
		isGameOver = false;
		gameBoard.resetGameStatus();
		statPanel.updateLevel();
		statPanel.updateLines();
		statPanel.updateScore();
		
		gameBoard.newGame();
		gameBoard.selectNextPiece();
		// Undoes the speed-ups from checkForLevel; restart starts the timer whether or not it was
		// running.
		timer.setDelay(DELAY);
		timer.restart();
		
		if (isBGEnabled) {
			bgMusic.loop(BG_MUSIC);
		}
	}
	
	public void setLevel(int level) {
		// Changes the level label at once, but not the timer delay.
		this.level = level;
		statPanel.updateLevel();
	}
}
