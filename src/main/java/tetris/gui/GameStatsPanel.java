package tetris.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tetris.board.TetrisBoard;

/**
 * Panel on the right side of the GUI Game display. This panel will hold
 * information on the next piece, score, level, lines, and key-bindings
 *
 */
public class GameStatsPanel extends JPanel {
	
	//instance variables
	private NextPiecePanel nextPieceView;
	private JLabel nextPiece;
	private static final String NEXT_PIECE = "Next Piece";
	
	private JLabel score;
	private static final String SCORE = "Score: ";
	
	private JLabel level;
	private static final String LEVEL = "Level: ";
	
	private JLabel lines;
	private static final String LINES = "Lines: ";
	
	/**
	 * Height 642 matches the game view and the 642-pixel divider bar drawn in paintComponent.
	 */
	private static final Dimension DIMENSION = new Dimension(200, 642);
	private TetrisGUI gui;
	
	/**
	 * Constructor for the GameStatsPanel that builds the preferences of the panel 
	 * and the components
	 * 
	 * @param board The board for the respective Tetris GUI
	 * @param gui The Tetris GUI that this panel belongs to
	 */
	public GameStatsPanel(TetrisBoard board, TetrisGUI gui) {
		// The constructor reads the score, level and line counts from gui, so gui must have set
		// them before this panel is built.
		this.gui = gui;
		setPreferredSize(DIMENSION);
		// Not opaque, so the parent's background shows behind the labels.
		setOpaque(false);
		add(nextPieceView = new NextPiecePanel(board));
		
		
		add(nextPiece = new JLabel(NEXT_PIECE));
		nextPiece.setFont(new Font(Font.SERIF, Font.BOLD, 32));
		
		add(score = new JLabel(SCORE + gui.getScore()));
		score.setFont(new Font(Font.SERIF, Font.BOLD, 32));
		
		add(level = new JLabel(LEVEL + gui.getLevel()));
		level.setFont(new Font(Font.SERIF, Font.BOLD, 32));
		
		add(lines = new JLabel(LINES + gui.getTotalLines()));
		lines.setFont(new Font(Font.SERIF, Font.BOLD, 32));
		
		add(new JLabel("Rotate = UP ARROW"));
		add(new JLabel("Move Left = LEFT ARROW"));
		add(new JLabel("Move Right = RIGHT ARROW"));
		add(new JLabel("Fast Drop = SPACE BAR"));
		add(new JLabel("Pause = 'P'"));
		
		setVisible(true);
	}
		/**
		 * Method to update the JLabel representing the current level of the game
		 */
		public void updateLevel() {
			// Rebuilds the text from the same prefix the constructor used, so the label format
			// stays the same after updates.
			level.setText(LEVEL + gui.getLevel());
			repaint();
		}
		
		/**
		 * Method to update the JLabel representing the current number of lines the user has
		 * completed
		 */
		public void updateLines() {
			lines.setText(LINES + gui.getTotalLines());
			repaint();
		}
		
		/**
		 * Method to update the JLabel representing the users current score
		 */
		public void updateScore() {
			score.setText(SCORE + gui.getScore());
			repaint();
		}
		
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D)g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Draws a 5-pixel bar down the left edge in the current graphics colour, dividing this
			// panel from the game view to its west.
			g2d.fill(new Rectangle(0, 0, 5, 642));
		}
	}
