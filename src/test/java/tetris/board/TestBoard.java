package tetris.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import tetris.pieces.AbstractPiece;
import tetris.pieces.IPiece;
import tetris.pieces.JPiece;
import tetris.pieces.LPiece;
import tetris.pieces.OPiece;
import tetris.pieces.SPiece;
import tetris.pieces.ZPiece;

/**
 * Boards are rebuilt before every test, but the piece arrays are static, so all boards built from
 * one array share the same piece objects.
 */
public class TestBoard {
	private TetrisBoard board, board2, board3, board4, board5, board6;
 	private static final  AbstractPiece[] TEST_PIECES_1 = {
	new JPiece(8, 0), new LPiece(0, 0), new ZPiece(1, 0),
	new SPiece(6, 0), new OPiece(4, 0), new IPiece(3, 0),
	new IPiece(6, 0), new OPiece(1, 0), new OPiece(4, 0),
	new OPiece(7, 0), new IPiece(0, 0), new IPiece(9, 0),
	new SPiece(1, 0), new OPiece(4, 0), new ZPiece(6, 0),
	new IPiece(1, 0), new JPiece(2, 0), new LPiece(4, 0),
	new OPiece(6, 0), new IPiece(8, 0), new IPiece(0, 0),
	new IPiece(2, 0), new IPiece(5, 0), new IPiece(9, 0),
	new IPiece(1, 0), new OPiece(3, 0), new SPiece(6, 0),
	new IPiece(0, 0), new OPiece(2, 0), new OPiece(4, 0)
	};

 	private static final  AbstractPiece[] TEST_PIECES_2 = {
 	new IPiece(0, 0), new IPiece(1, 0), 
 	new IPiece(2, 0), new IPiece(3, 0),
 	new IPiece(4, 0), new IPiece(5, 0), 
 	new IPiece(6, 0), new IPiece(7, 0),
 	new IPiece(8, 0), new IPiece(0, 0)
 	};
 	
 	/**
 	 * Separate from TEST_PIECES_4, so the left and right tests do not share a piece.
 	 */
 	private static final  AbstractPiece[] TEST_PIECES_3 = {
 	new IPiece(9, 0)
 	};
 	
 	/** The I piece's cells lie one column right of its x, so x 7 leaves room for one move. */
 	private static final  AbstractPiece[] TEST_PIECES_4 = {
 	new IPiece(7, 0)
 	};

 	private static final  AbstractPiece[] TEST_PIECES_5 = {
	new IPiece(5, 0)
	};
 	
 	private static final  AbstractPiece[] TEST_PIECES_6 = {
 	new LPiece(5, 0)
 	};

	@Before
	public void buildGameElements() {
		board = new TetrisBoard(TEST_PIECES_1);
		board2 = new TetrisBoard(TEST_PIECES_2);
		board3 = new TetrisBoard(TEST_PIECES_3);
		board4 = new TetrisBoard(TEST_PIECES_4);
		board5 = new TetrisBoard(TEST_PIECES_5);
		board6 = new TetrisBoard(TEST_PIECES_6);
	}
	
	@Test
	public void testMultiPieceMovementWithSingleClears() {
		// Neither board has ticked yet, so both print only empty cells; this checks construction.
		assertEquals(board.toString(), new TetrisBoard(TEST_PIECES_1).toString()); //test correct board start
		// The default constructor picks random pieces, but no cell is marked until a tick, so this
		// board prints empty.
		TetrisBoard blankBoard = new TetrisBoard();
		
		for (int i = 0 ; i < 550; i++) {
			board.tick();			
		}
		
		assertNotEquals(blankBoard.toString(), board.toString());
	}
	
	@Test
	public void testFourLineClear() {
		assertEquals(board2.toString(), new TetrisBoard(TEST_PIECES_2).toString());  //test correct board start
		TetrisBoard blankBoard = new TetrisBoard();
		board2.getCurrPiece().moveLeft(); //IPiece(0, 0) lies in column 1; this one fills column 0
		
		// Drops the pieces as the game's timer does: 19 rows down and one collide each.
		for (int i = 0; i < 200; i++) {
			if (board2.canPass('D')) {
				board2.getCurrPiece().moveDown();
				board2.tick();
			} else {
				board2.collide();
			}
		}
		
		// Expects the ten IPiece drops to fill four rows and leave the board printing as blank.
		assertEquals(blankBoard.toString(), board2.toString());
		assertEquals(4, board2.getTotalLines());
	}	

	@Test
	public void testLeftBoardMove() {
		assertEquals(board3.toString(), new TetrisBoard(TEST_PIECES_3).toString());  //test correct board start
		String origPoints = Arrays.toString(board3.getCurrPiece().getPoints());
			
		// Runs exactly once.
		for (int i = 0 ; i < 1; i++) {
			// A blocked move is skipped, not forced.
			if (board3.canPass('L')) {
				board3.getCurrPiece().moveLeft();
			}
		}
		assertNotEquals(origPoints,
			Arrays.toString(board3.getCurrPiece().getPoints()));	
	}
	
	@Test
	public void testRightBoardMove() {
		assertEquals(board4.toString(), new TetrisBoard(TEST_PIECES_4).toString());  //test correct board start
		String origPoints = Arrays.toString(board4.getCurrPiece().getPoints());
			
		for (int i = 0 ; i < 1; i++) {
			if (board4.canPass('R')) {
				board4.getCurrPiece().moveRight();
			}				
		}
		assertNotEquals(origPoints,
			Arrays.toString(board4.getCurrPiece().getPoints()));
	}
	
	@Test
	public void testRotateOnceRight() {
		assertEquals(board5.toString(), new TetrisBoard(TEST_PIECES_5).toString());  //test correct board start
		String origPoints = Arrays.toString(board5.getCurrPiece().getPoints());
		
		// One rotation is tried before the third tick, and canRotate may refuse it.
		for (int i = 0; i < 21; i++) {
			if (i == 2) {
				if (board5.canRotate()) {
					board5.getCurrPiece().rotateRight();
				}
			}
			board5.tick();
		}

		assertNotEquals(origPoints,
			Arrays.toString(board5.getCurrPiece().getPoints()));

	}
	
	@Test
	public void testRotateFourTimesRight() {	
		assertEquals(board6.toString(), new TetrisBoard(TEST_PIECES_6).toString());  //test correct board start
		String origPoints = Arrays.toString(board6.getCurrPiece().getPoints());
		
		// A rotation is tried before each of ticks two to five, and the board is printed after
		// every tick.
		for (int i = 0; i < 20; i++) {
			if (i == 1) {
				if (board6.canRotate()) {
					board6.getCurrPiece().rotateRight();
				}
			}
			if (i == 2) {
				if (board6.canRotate()) {
					board6.getCurrPiece().rotateRight();
				}
			}
			if (i == 3) {
				if (board6.canRotate()) {
					board6.getCurrPiece().rotateRight();
				}
			}
			if (i == 4) {
				if (board6.canRotate()) {
					board6.getCurrPiece().rotateRight();
				}
			}

			board6.tick();
			System.out.println(board6.toString());
		}
		
		// Four right turns bring the piece back to its starting cells.
		assertEquals(origPoints, 
			Arrays.toString(board6.getCurrPiece().getPoints()));

	}
	

}
