package tetris.board;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import tetris.pieces.AbstractPiece;
import tetris.pieces.IPiece;
import tetris.pieces.JPiece;
import tetris.pieces.LPiece;
import tetris.pieces.OPiece;
import tetris.pieces.SPiece;
import tetris.pieces.TPiece;
import tetris.pieces.ZPiece;

/**
 * TetrisBoard object that encapsulates the actual piece movement and
 * actions for the game.  BlockElement objects create the board, and 
 * the Tetris Board handles the individual piece movements and updates
 * the board as well.
 *
 */
public class TetrisBoard extends Observable {

	/** Board width. */
	private int BOARD_WIDTH = 10;
	
	/** Boards height. */
	private int BOARD_HEIGHT = 24;
	
	/** BlockElement matrix represents the board.*/
	private BlockElement[][] board;
	
	/** Current playing piece. */
	private AbstractPiece currPiece;
	
	/** Array of points on the board for the current piece. */
	private Point[] currPoints;
	
	/** Test array of pieces to test our board. */
	private AbstractPiece[] pieces;
	
	/** Current piece type selector. */
	private int nextPiece;
	
	/** Next piece to be put on the board to the right. */
	private AbstractPiece nextPieceView;
	
	/** Whether or not a piece has moved down on the board. */
	private boolean moved;
	
	/** Total lines cleared by the player.*/
	private int totalLines;
	
	/** Whether or not the current game is over.*/
	private boolean gameOver;
	
	/** 
	 * Default Constructor.  Constructs a new TetrisBoard instance with
     * all unique parameters being their default values.
     */
	public TetrisBoard() {
		// Indexed [x][y]: x is the column, 0..9, and y the row, 0..23, growing downward.
		board = new BlockElement[BOARD_WIDTH][BOARD_HEIGHT];
		for (int y = 0; y < BOARD_HEIGHT; y++) {
			for (int x = 0;	x < BOARD_WIDTH; x++) {
				board[x][y] = new BlockElement();
			}
		}
		
		totalLines = 0;
		// The first call leaves currPiece null and only fills the preview. Afterwards currPiece is
		// that preview and a second preview is drawn.
		selectNextPiece();
		currPiece = nextPieceView;
		selectNextPiece();
		currPoints = currPiece.getPoints();
		moved = false;
		gameOver = false;
	}

	/**
	 * Testing ctor.  Takes an array of strategic pieces to pass
	 * through for testing purposes.  Sets the current piece to be the
	 * first of the array of pieces in the string of passed in pieces
	 * per proper design.  Also, current piece points are set to be
	 *  that of the first piece to be used and dropped to the board.
	 * @param testPieces List of pieces to play with.  Cannot be null.
	 */
	public TetrisBoard(final AbstractPiece[] testPieces) {
		if (testPieces == null) {
			throw new IllegalArgumentException("No test pieces passed.");
		}
		board = new BlockElement[BOARD_WIDTH][BOARD_HEIGHT];
		for (int y = 0; y < BOARD_HEIGHT; y++) {
			for (int x = 0;	x < BOARD_WIDTH; x++) {
				board[x][y] = new BlockElement();
			}
		}
		pieces = testPieces;
		// An empty array throws here. From now on nextPiece indexes the array, starting at 1, not
		// a piece type.
		currPiece = testPieces[0];
		currPoints = testPieces[0].getPoints();
		nextPiece = 1;
		
	}
	
	/**
	 * Method for testing drops that comes after the initial piece.
	 * Must be one for the buildGameElements I created before each
	 * testing method since we don't want the objects initial piece
	 * being the next to be spawned.
	 */
	private void testDropNewPieceToBoard() {
		// Once the array is used up, the last piece stays current.
		if (nextPiece < pieces.length) {
			currPiece = pieces[nextPiece]; //one behind for testing		
			currPoints = pieces[nextPiece].getPoints();		
			nextPiece++;
		} 
	}
	
	/**
	 * Random digit selector for our next piece to be selected for the
	 * game that does not overlap with the current piece on the board,
	 * also serves as our next piece selector as to what will be dropped
	 * next to the board.
	 */
	public void selectNextPiece() {
		if (!gameOver) {
			Random randomPiece = new Random();
			int temp = nextPiece;
			// nextInt(7) + 1 gives 1..7, and the loop redraws until the value differs from the
			// last one, so one type never comes twice in a row. The starting value 0 never
			// matches.
			nextPiece = randomPiece.nextInt(7) + 1; //excluding zero	
			while (nextPiece == temp) {
				nextPiece = randomPiece.nextInt(7) + 1;
			}
			// Promotes the preview before replacing it; the preview is null on the very first
			// call.
			currPiece = nextPieceView; //Sets the first created piece to the board next spawn	
			// A collide before the next tick or hard drop now counts as a game over.
			moved = false; //setting it to remain this way to not false positive a game over 	
			switch (nextPiece) {		
				case 1: nextPieceView = new JPiece(4, 1); break;	
				case 2: nextPieceView = new LPiece(4, 1); break;		
				case 3: nextPieceView = new OPiece(4, 1); break;		
				case 4: nextPieceView = new SPiece(4, 0); break;
				case 5: nextPieceView = new ZPiece(4, 0); break;
				case 6: nextPieceView = new TPiece(4, 1); break;
				case 7: nextPieceView = new IPiece(4, 0); break;
				default: 			
			}
		}
	}
	
	/** Gives the next created piece that will be the next on the board. */
	public AbstractPiece getNextPiece() {
		return nextPieceView;
	}
	
	/**
	 * Method checks if a block can actually move in a specified direction
	 * by checking if we will hit a wall, another point on the board, or
	 * the bottom of the board.
	 * @param direction Direction for the current piece to move.
	 * @return true if it can pass over the board in the desired direction.
	 * false otherwise.
	 */
	public boolean canPass(final char direction) {
		// Points are refreshed because the piece may have moved or rotated since the last call.
		currPoints = currPiece.getPoints();
		switch(direction) {
			case 'D':
				for (int i = 0; i < currPoints.length; i++) {
					// The bound test comes first so the short-circuit skips the y + 1 index.
					// Pieces stop at row BOARD_HEIGHT - 2 = 22, so row 23 never holds a piece
					// cell. Only permanent cells (1) block; temporary ones, including the piece's
					// own, do not.
					if ((currPoints[i].y >= BOARD_HEIGHT - 2) //board - 1 index
					|| (board[currPoints[i].x][currPoints[i].y + 1]
					.getClassification() == 1)) {
						return false;
					}
				}
				return true;
							
			case 'L': 
				for (int i = 0; i < currPoints.length; i++) {
					if ((currPoints[i].x <= 0) ||
					(board[currPoints[i].x - 1][currPoints[i].y]
					.getClassification() == 1)) {
						return false;
					}
				}
				return true;
			case 'R':
				for (int i = 0; i < currPoints.length; i++) {
					if ((currPoints[i].x >= BOARD_WIDTH - 1) ||
					(board[currPoints[i].x + 1][currPoints[i].y]
					.getClassification() == 1)) {
						return false;
					}
				}
				return true;
			default: 
				// Unknown directions count as blocked.
				return false;
		}
	}
	
	/**
	 * Timer method that perform pertinent game actions at every time
	 * tick.  Updates board state according to a default down movement
	 * of the current piece.
	 */
	public void tick() {	
		// tick redraws the piece; it does not move it down.
		if (currPoints != null) {
			// Old temporary cells are cleared before the piece is drawn, so its previous position
			// does not linger.
			updateBoardState();
			setTempPieceInBoard();
			moved = true;
		}
		
	}
	
	/**
	 * Method sets any current temp pieces in the board to empty.  We
	 * must check for this every tick due to bugs where certain board
	 * pieces might not be updated correctly upon game actions.
	 */
	private void updateBoardState() {
		for (int i = 0; i < BOARD_HEIGHT; i++) {
			for (int j = 0; j < BOARD_WIDTH; j++) {
				// Classification 2 is temporary, 1 permanent and 0 empty.
				if (board[j][i].getClassification() == 2) {
					board[j][i].setClassification(0);
					board[j][i].setColor(Color.WHITE);
				}
			}
		}
	}
	
	/**
	 * Method sets present piece to the board and sets a new piece
	 * on the board, or informs the GUI that the game is over if we've
	 * created a game over board state.  A piece is set when it collides
	 * with another point on the board where another piece already is.
	 * There is a boolean to avoid false game overs if a collide occurs
	 * when the current piece has not moved.
	 */
	public void collide() {
		// A collision with no tick or hard drop since the spawn ends the game. The piece is still
		// set and rows cleared, but selectNextPiece then does nothing. A testing board takes the
		// next piece of its array instead.
		if (!moved) {
			setChanged();
			notifyObservers("Game Over");
			clearChanged();
			gameOver = true;
		}
		// The piece must be permanent before clearLines so its cells count toward full rows.
		setPermanentPieceInBoard();
		clearLines();
		if (pieces == null) {
			selectNextPiece(); //update next piece
		} else {
			testDropNewPieceToBoard();
		}
	}
	
	/**
	 * Method resets a lost game's status to allow for a new game to
	 * be started.
	 */
	public void resetGameStatus() {
		gameOver = false;
	}
	
	/** 
	 * Sets the current piece as a temporary piece on the game board.
	 * Each BlockElement covered by the piece is marked as temporary
	 * and given the piece's color.  The board must be updated with another
	 * functional call we created at every call, in order to make sure
	 * that piece turns empty after the piece moves.
	  */
	
	private void setTempPieceInBoard() {
		currPoints = currPiece.getPoints();
		for (int i = 0; i < currPoints.length; i++) { //build the temp piece
			board[currPoints[i].x][currPoints[i].y]
				.setClassification(2);
			board[currPoints[i].x][currPoints[i].y]
			    .setColor(currPiece.getColor());
		}
		
		setChanged();
		notifyObservers();
		clearChanged();
	}
	
	/**
	 * Sets the current piece as a permanent piece on the game board.
	 * Each BlockElement covered by the piece is marked as permanent
	 * and given the piece's color.  A piece set in the top rows
	 * ends the game.
	  */
	private void setPermanentPieceInBoard() {
		currPoints = currPiece.getPoints();
		
		for (int i = 0; i < currPoints.length; i++) { //build the perm piece
			board[currPoints[i].x][currPoints[i].y] 
				.setClassification(1);
			board[currPoints[i].x][currPoints[i].y]
			    .setColor(currPiece.getColor());
			// Each cell in rows 0..3 sends its own "Game Over".
			if (currPoints[i].y <= 3) { //If a piece was set above the game
										//it is an automatic game over
				gameOver = true;				
				setChanged();
				notifyObservers("Game Over");
				clearChanged();
			}
		}
		// gameOver may already be true from collide.
		if (!gameOver) {
			setChanged();
			notifyObservers("new piece");
			clearChanged();
		}
	}
	
	/** 
	 * Iterates over the board and checks for a horizontal line.  A
	 * horizontal line is indicated by the width of the board having
	 * full permanent board pieces all across a single width.  If this
	 * is present, it will subsequently be cleared by this method, all
	 * subsequent points on the board will be traversed in the shift
	 * lines method.
	 */
	private void clearLines() {
		List<Integer> fullLines = new ArrayList<Integer>();
		boolean cleared = false;
		int lines = 0;
		// Scanning top to bottom leaves fullLines in ascending y.
		for (int y = 0; y < BOARD_HEIGHT; y++) {
			for (int x = 0; x < BOARD_WIDTH; x++) {
				if (board[x][y].getClassification() == 1) {
					lines++;
				}
			}
			// A row is full only when every cell is permanent.
			if (lines == BOARD_WIDTH) {
				fullLines.add(y);
			}
			lines = 0;
		}
		totalLines += fullLines.size();
		
		String linesCleared = null;
		if (fullLines.size() == 1) {
			linesCleared = "single";
		} else if (fullLines.size() == 2) {
			linesCleared = "double";
		} else if (fullLines.size() == 3) {
			linesCleared = "triple";
		} else if (fullLines.size() == 4) { 
			linesCleared = "tetris";
		}
		
		if (linesCleared != null) {
			setChanged();
			
		}
		// Observable only delivers after setChanged, so nothing is sent when no row is full or
		// more than four rows are full.
		notifyObservers(linesCleared);
		clearChanged();
		
		
		
		// Full rows are handled top first. A shift only moves rows at or above the cleared one, so
		// lower full rows keep their index. With full rows 20 and 22, clearing 20 moves rows 0..19
		// into 1..20, and row 22 is still full at 22.
		for (int i = 0; i < fullLines.size(); i++) {
			for (int j = 0; j < BOARD_WIDTH; j++) {
				board[j][fullLines.get(i)]
					.setClassification(0);
				board[j][fullLines.get(i)].setColor(Color.WHITE);
				cleared = true;
			}
			// cleared stays true once the first row is emptied.
			if (cleared) { //a match was observed, additional points will be gained.
				shiftRemainingBoardPieces(fullLines.get(i));
				setChanged();
				notifyObservers("cleared line");
				clearChanged();
			}
		}			
	}
	
	/** 
	 * After a full line on the board is cleared, the surrounding 
	 * pieces must shift down one (if one is present).  The pieces then
	 * be correctly in a proper spot to allow for more clearing of a 
	 * line if need be.  The pieces are moved down by one space directly,
	 * until the emptyBoard board scenario has been attained.
	 * @param clearedY The height of the line that was cleared and needs
	 * to be shifted.
	 */
	private void shiftRemainingBoardPieces(final int clearedY) {
		if (clearedY < 0 || clearedY > BOARD_HEIGHT) {
			throw new IllegalArgumentException("Invalid line clear call.");
		}
		// Starts at the just-emptied row and pulls each row above down one. With clearedY = 5,
		// rows 4..1 move into 5..2, and row 0 is never a source.
		for (int y = clearedY; y > 0; y--) {
			for (int x = 0; x < BOARD_WIDTH; x++) {
				// Only permanent cells are moved; temporary cells are wiped by the
				// updateBoardState call after each row.
				if (board[x][y].getClassification() == 1) {
					board[x][y + 1].setClassification(1);
					board[x][y + 1].setColor(board[x][y].getColor());
					board[x][y].setClassification(0);
					board[x][y].setColor(Color.WHITE);
				}		
			}
			updateBoardState();
		}
		setChanged();
		// Sent once per cleared row.
		notifyObservers("100");
		clearChanged();
	}

	/** 
	 * Gets the total lines cleared by the player for the current round
	 * of the game so points can be tallied.
	 * @return The total amount of lines cleared.
	 */
	public int getTotalLines() {
		return totalLines;
	}
	
	/**
	 * Checks if a certain AbstractPiece can rotate over the board
	 * without phasing through another piece.  It does this by checking
	 * every point of the current qualities of the current piece,
	 * (x, y, and shapeSize) as to not check any points beyond the 
	 * piece grid size.
	 * @return Whether or not the current piece can rotate.
	 */
	public boolean canRotate() {
		currPoints = currPiece.getPoints();
		// Scans the piece's whole square grid at its current x and y, not the rotated cells. Any
		// grid cell off the board or over a permanent cell refuses rotation, even if that cell of
		// the shape is empty. A side of 3 at x = 8 reaches column 10 and is refused.
		for (int y = 0; y < currPiece.getShape().length; y++) {
			for (int x = 0; x < currPiece.getShape().length; x++) {
				if ((x + currPiece.getX() > 9) || (x + currPiece.getX() < 0)
				|| (y + currPiece.getY() > BOARD_HEIGHT - 2) ||
				board[x + currPiece.getX()][y + currPiece.getY()]
					.getClassification() == 1) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns the current AbstractPiece of the board, used for
	 * testing purposes.
	 * @return The current AbstractPiece of the board.
	 */
	public AbstractPiece getCurrPiece() {
		return currPiece;
	}

	/**
	 * Gets the height of the board.
	 * @return The height of the board.
	 */
	public int getHeight() {
		return BOARD_HEIGHT;
	}
	
	/**
	 * Gets the width of the board.
	 * @return Width of the board.
	 */
	public int getWidth() {
		return BOARD_WIDTH;
	}
	
	/**
	 * Gets the color of a respective board element.
	 * @param x Row position of the element.
	 * @param y Column position of the element.
	 * @return The color of the element.
	 */
	public Color getColor(final int x, final int y) {
		// x selects the column, 0..9, and y the row, 0..23.
		return board[x][y].getColor();
	}
	
	/**
	 * Gets the classification of a respective board element.
	 * @param x Row position of the element.
	 * @param y Column position of the element.
	 * @return The classification of the element.
	 */
	public int getClassification(final int x, final int y) {
		return board[x][y].getClassification();
	}
	
	/**
	 * Method provides the hard drop function for the the game.  Pieces
	 * are dropped directly down until a piece collides with another 
	 * piece on the board.
	 */
	public void hardDrop() {
		// Stops at the first blocked step; setting the piece is left to collide.
		while (canPass('D')) {
			currPiece.moveDown();
			moved = true;
		}
	}
	
	/**
	 * Sets the moved variable to be true, reserved for a single use
	 * case when a new piece is set to be spawned from the GUI.
	 */
	public void setHasMoved() {
		moved = true;
	}
	
	/**
	 * Sets the current board back to an empty one.  The board gets
	 * re-populated after a game over with any current piece actions.
	 */
	public void newGame() {
		// Rows 0..22 are emptied; gameOver is left as is and needs resetGameStatus.
		for (int i = 0; i < BOARD_HEIGHT - 1; i++) {
			for (int j = 0; j < BOARD_WIDTH; j++) {
				board[j][i].setClassification(0);
				board[j][i].setColor(Color.WHITE);
			}
		}
		totalLines = 0;
	}

	/**
     * Returns a String representation of the current tetris board.
   
     * @return A string representation of the current tetris board.
     */
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Prints 23 rows of 10 cells, with temporary and permanent cells both shown as X.
		for (int i = 0; i < BOARD_HEIGHT - 1; i++) {
			for (int j = 0; j < BOARD_WIDTH; j++) {
				if (board[j][i].getClassification() == 1 
					|| board[j][i].getClassification() == 2) {
					sb.append("[X]");
				} else {
					sb.append("[ ]");
				}
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
