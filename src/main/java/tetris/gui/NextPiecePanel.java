package tetris.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;

import tetris.board.TetrisBoard;

/**
 * Panel within the GameStatsPanel of Tetris GUI. This shows the
 * next piece on the right hand side.
 *
 */
public class NextPiecePanel extends JPanel {
	
	//instance variables
	private static final Dimension DIMENSION = new Dimension(150,150);
	private TetrisBoard board;
		
		/**
		 * Constructor for the next piece panel which sets the dimension and
		 * sets the board that the panel is paint
		 * 
		 * @param board The board of the TetrisGUI object
		 */
		public NextPiecePanel(TetrisBoard board) {
			this.board = board;
			setPreferredSize(DIMENSION);
			setOpaque(false);
		}
		
		
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


			// Each cell is 150 / 5 = 30 pixels, and drawing starts one cell in, leaving a 30-pixel
			// margin at the top and left.
			double cellX = DIMENSION.getWidth() / 5;
			double cellY = DIMENSION.getHeight() / 5;
	
			// The shape array is taken to be square: its length bounds both indexes.
			for (int y = 0; y < board.getNextPiece().getShape().length; y++) {
				for (int x = 0; x < board.getNextPiece().getShape().length; x++) {
					// The first index x picks the drawn row and y the column, because cellX, which
					// advances with x, is passed as the vertical coordinate.
					if (board.getNextPiece().getShape()[x][y] == 1) {
						g2d.setColor(board.getNextPiece().getColor());
						g2d.fill(new RoundRectangle2D.Double(cellY, cellX, DIMENSION.getWidth() / 5,
								DIMENSION.getHeight() / 5, 5, 5));
						g2d.setColor(Color.BLACK);
						g2d.setStroke(new BasicStroke(3));
						g2d.draw(new RoundRectangle2D.Double(cellY, cellX, DIMENSION.getWidth() / 5,
								DIMENSION.getHeight() / 5, 5, 5));
						
						// draw light patch
						g2d.setPaint(Color.WHITE);
						g2d.fill(new Rectangle2D.Double(cellY + 5, cellX + 5, 5, 2));
						g2d.fill(new Rectangle2D.Double(cellY + 5, cellX+ 5, 2, 5));
					}

					cellX += DIMENSION.getWidth() / 5;
				}

				// A four-cell shape spans 30 to 150 pixels, ending exactly at the panel edge.
				cellX = DIMENSION.getWidth() / 5;
				cellY += DIMENSION.getHeight() / 5;
			}
		}
		
}
