package tetris.board;

import java.awt.Color;

/**
 * One cell of the TetrisBoard.  A cell is empty (0), holds part of a
 * set piece (permanent, 1) or part of the falling piece (temporary, 2),
 * and has the color it is drawn in.
 *
 */
public class BlockElement {

	/** Classification of the cell: 0 empty, 1 permanent, 2 temporary. */
	private int classification;
	
	/** Color of the cell; Color.WHITE when it is empty. */
	private Color color;
	
	/**
	 * Constructs a new empty, white cell.
	 */
	public BlockElement() {
		classification = 0;
		// The constant itself: GameViewPanel skips a cell by != Color.WHITE.
		color = Color.WHITE;
	}
	
	/**
	 * Gets the classification of the cell.
	 * @return 0 empty, 1 permanent or 2 temporary.
	 */
	public int getClassification() {
		return classification;
	}
	
	/**
	 * Sets the classification of the cell.
	 * @param theClassification 0 empty, 1 permanent or 2 temporary.
	 */
	public void setClassification(final int theClassification) {
		classification = theClassification;
	}
	
	/**
	 * Gets the color of the cell.
	 * @return The color of the cell.
	 */
	public Color getColor() {
		return color;
	}
	
	/**
	 * Sets the color of the cell.
	 * @param theColor The color of the cell.
	 */
	public void setColor(final Color theColor) {
		color = theColor;
	}
}
