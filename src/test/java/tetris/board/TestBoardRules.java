package tetris.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import tetris.pieces.AbstractPiece;
import tetris.pieces.IPiece;
import tetris.pieces.OPiece;
import tetris.pieces.TPiece;

/**
 * Tests the rules of the board that the game rests on, with boards built from pieces.
 */
public class TestBoardRules {
	/** What the board told its observers. */
	private final List<Object> messages = new ArrayList<Object>();

	@Before
	public void clearMessages() {
		messages.clear();
	}

	@Test
	public void testPlaysGivenPiecesInOrder() {
		final AbstractPiece[] pieces = {new OPiece(0, 0), new IPiece(4, 0), new TPiece(6, 0)};
		final TetrisBoard board = board(pieces);
		assertSame(pieces[0], board.getCurrPiece());
		land(board);
		assertSame(pieces[1], board.getCurrPiece());
		land(board);
		assertSame(pieces[2], board.getCurrPiece());
		assertEquals(1, board.getClassification(0, 21));
		assertEquals(1, board.getClassification(5, 19));
	}

	@Test
	public void testNextPieceNeverRepeats() {
		final TetrisBoard board = new TetrisBoard();
		for (int i = 0; i < 200; i++) {
			board.selectNextPiece();
			assertNotSame(board.getCurrPiece().getClass(), board.getNextPiece().getClass());
		}
	}

	@Test
	public void testCanPassWallsAndSetBlocks() {
		final TetrisBoard board = board(new IPiece(0, 0), new IPiece(0, 0), new IPiece(0, 0),
			new IPiece(8, 0));
		board.getCurrPiece().moveLeft();
		assertFalse(board.canPass('L')); // column 0
		assertTrue(board.canPass('R'));
		land(board);
		board.hardDrop();
		assertFalse(board.canPass('D')); // the floor
		assertFalse(board.canPass('L')); // beside the set column 0
		land(board);
		board.hardDrop();
		assertEquals(18, board.getCurrPiece().getPoints()[3].y); // on top of the set column 1
		assertFalse(board.canPass('D'));
		land(board);
		assertFalse(board.canPass('R')); // column 9
		assertTrue(board.canPass('L'));
		assertFalse(board.canPass('U'));
	}

	@Test
	public void testCanRotate() {
		final TetrisBoard board = board(new IPiece(0, 0), new IPiece(0, 0), new IPiece(1, 0),
			new IPiece(8, 0));
		land(board);
		land(board); // column 1 is set from row 15 down
		for (int i = 0; i < 11; i++) {
			board.getCurrPiece().moveDown();
		}
		assertTrue(board.canRotate());
		board.getCurrPiece().moveDown(); // the turn would reach row 15 of column 1
		assertFalse(board.canRotate());
		land(board);
		assertFalse(board.canRotate()); // the turn would reach past column 9
		final TetrisBoard floor = board(new TPiece(4, 0));
		for (int i = 0; i < 20; i++) {
			floor.getCurrPiece().moveDown();
		}
		assertTrue(floor.canRotate()); // its grid ends on row 22, the floor canPass uses
		floor.getCurrPiece().moveDown();
		assertFalse(floor.canRotate()); // its grid would reach row 23
	}

	@Test
	public void testGameOverRules() {
		final TetrisBoard board = board(new IPiece(0, 0), new IPiece(0, 0), new IPiece(0, 0),
			new IPiece(0, 0), new IPiece(0, 0), new IPiece(0, 0));
		board.collide(); // set before it moved
		assertEquals("Game Over", messages.get(0));
		messages.clear();
		final TetrisBoard board2 = board(new IPiece(0, 0), new IPiece(0, 0), new IPiece(0, 0),
			new IPiece(0, 0), new IPiece(0, 0), new IPiece(0, 0));
		for (int i = 0; i < 5; i++) {
			assertFalse(messages.contains("Game Over"));
			land(board2);
		}
		assertEquals("Game Over", messages.get(messages.size() - 1)); // set in rows 3 to 6
	}

	/** A board of the pieces that tells this test what it notifies. */
	private TetrisBoard board(final AbstractPiece... pieces) {
		final TetrisBoard board = new TetrisBoard(pieces);
		board.addObserver((o, arg) -> messages.add(arg));
		return board;
	}

	/** Drops the current piece as the game's timer does until it is set. */
	private static void land(final TetrisBoard board) {
		while (board.canPass('D')) {
			board.getCurrPiece().moveDown();
			board.tick();
		}
		board.collide();
	}
}
