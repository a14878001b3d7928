package tetris.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;

import tetris.board.TetrisBoard;
import tetris.listeners.KeyBindAction;

/**
 * Main Game panel for the TetrisGUI. 
 *
 */
public class GameViewPanel extends JPanel {

	
	//Instance variables
	private TetrisBoard gameBoard;
	private TetrisGUI gui;
	/**
	 * 363 x 642 gives cells of 36 x 32 pixels after integer division by 10 columns and 20 rows.
	 */
	private static final Dimension DIMENSION = new Dimension(363, 642);
	private static final int KEY_UP = KeyEvent.VK_UP;

	/**
	 * Constructor for the GameViewPanel that builds the panel and adds a new keyHandler.
	 * 
	 * @param gameBoard The board of the game the GUI is playing
	 * @param gui The Tetris GUI that this game is being played in
	 */
	public GameViewPanel(TetrisBoard gameBoard, TetrisGUI gui) {
		// Both arguments must be non-null; otherwise nothing is stored or registered and an
		// IllegalArgumentException is thrown.
		if (gameBoard != null && gui != null) {
			this.gameBoard = gameBoard;
			this.gui = gui;
			setPreferredSize(DIMENSION);
			// The key listener is registered on the frame gui, not on this panel.
			gui.addKeyListener(new MyKeyAdapter());
			setOpaque(false);
		}
		else {
			throw new IllegalArgumentException();
		}
	}

		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);

			Graphics2D g2d = (Graphics2D)g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			double cellX = 0;
			double cellY = 0;

			g2d.setColor(Color.WHITE);
			// Drawing starts at board row 3, so rows 0 to 2 are never shown and row 3 is drawn at
			// the top edge.
			for (int y = 3; y < gameBoard.getHeight(); y++) {
				for (int x = 0; x < gameBoard.getWidth(); x++) {

					// Cells holding the Color.WHITE constant are not drawn, so the background
					// shows through.
					if (gameBoard.getColor(x, y) != Color.WHITE) {
						g2d.setPaint(gameBoard.getColor(x, y));
						g2d.fill(new RoundRectangle2D.Double(cellX, cellY, getWidth()/10,
								getHeight()/20, 8, 8));

						g2d.setPaint(Color.BLACK);
						g2d.setStroke(new BasicStroke(3));
						g2d.draw(new RoundRectangle2D.Double(cellX, cellY, getWidth()/10,
								getHeight()/20, 8, 8));

						// draw light patch
						g2d.setPaint(Color.WHITE);
						g2d.fill(new Rectangle2D.Double(cellX + 5, cellY + 5, 8, 5));
						g2d.fill(new Rectangle2D.Double(cellX + 5, cellY + 5, 5, 8));
					}
					// Integer division: at 363 pixels wide each step is 36, leaving 3 pixels
					// unused on the right.
					cellX += getWidth()/10;
				}
				cellX = 0;
				cellY += getHeight()/20;
			}
			if (gui.gameStatus()) {
				g2d.setColor(Color.BLACK);
				g2d.setFont(new Font(Font.SERIF, Font.BOLD, 56));
				// At 363 x 642 the text starts at x 40 and baseline y 214.
				g2d.drawString("Game Over!", getWidth()/9, getHeight()/3);
			}
		}
		
		
		/**
		 * Private class to compact the size of the GUI file by building a listener to handle
		 * user input via the Keyboard
		 *
		 */
		private class MyKeyAdapter extends KeyAdapter {
			
			@Override
			public void keyPressed(KeyEvent e) {
				// Once the game is over every key is ignored. Arrow moves act only while the timer
				// runs, so nothing moves while paused.
				if(!gui.gameStatus()) {
					if (e.getKeyCode() == KeyBindAction.getKey("Set Rotate", KEY_UP)
						&& gui.getTimer().isRunning()) {
						if (gameBoard.canRotate()) {
							gameBoard.getCurrPiece().rotateRight();
						}
					}
					else if (e.getKeyCode() == KeyBindAction.getKey("Set Move Left", KeyEvent.VK_LEFT)
						&& gui.getTimer().isRunning()) {
						if (gameBoard.canPass('L')) {
							gameBoard.getCurrPiece().moveLeft();
						}
					}
					else if (e.getKeyCode() == KeyBindAction.getKey("Set Move Right", KeyEvent.VK_RIGHT)
						&& gui.getTimer().isRunning()) {
						if (gameBoard.canPass('R')) {
							gameBoard.getCurrPiece().moveRight();
						}
					}
					else if (e.getKeyCode() == KeyEvent.VK_DOWN && gui.getTimer().isRunning()) {
						if (gameBoard.canPass('D'))
							gameBoard.getCurrPiece().moveDown();
					}
					// tick runs after every key press while the game is not over, even for keys
					// that matched no branch.
					gameBoard.tick();
					repaint();
				}
			}
			
			@Override
			public void keyTyped(KeyEvent e) {
				if(!gui.gameStatus()) {
					if (e.getKeyCode() == KeyEvent.VK_UP && gui.getTimer().isRunning()) {
						if (gameBoard.canRotate()) {
							gameBoard.getCurrPiece().rotateRight();
						}
					}
					//Drop Piece
					// A typed character is matched by its key, so a key bound as D drops on a plain d.
					else if (KeyEvent.getExtendedKeyCodeForChar(e.getKeyChar())
						== KeyBindAction.getKey("Set Hard-Drop", KeyEvent.VK_SPACE)
						&& gui.getTimer().isRunning())
						gameBoard.hardDrop();
					else if (e.getKeyCode() == KeyEvent.VK_LEFT && gui.getTimer().isRunning()) {
						if (gameBoard.canPass('L')) {
							gameBoard.getCurrPiece().moveLeft();
						}
					}
					else if (e.getKeyCode() == KeyEvent.VK_RIGHT && gui.getTimer().isRunning()) {
						if (gameBoard.canPass('R')) {
							gameBoard.getCurrPiece().moveRight();
						}
					}
					//pause the game if the pause key ('p') was typed
					else if (KeyEvent.getExtendedKeyCodeForChar(e.getKeyChar())
						== KeyBindAction.getKey("SetPause", KeyEvent.VK_P)) {
						if (gui.getTimer().isRunning()) {
							gui.stopTimer();
							gui.pauseMusic();
						}
						else {
							gui.startTimer();
							gui.resumeMusic();
						}
					}
					gameBoard.tick();
					repaint();
				}
			}
		}
	}
