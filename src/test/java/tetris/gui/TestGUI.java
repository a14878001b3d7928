/*
 * Plays a TetrisGUI through its own menus, key events and timer listener, and reads the game back
 * through its labels, getters and the board taken from a private field by reflection. Each test
 * starts a fresh GUI whose timer never fires by itself, so game time moves only through tick().
 * Sounds are checked from outside: clip() scans the default mixer's source lines and matches an
 * open Clip by the frame length of a sound file. Test order matters only through shared audio and
 * windows, so closeGUI ends the game and disposes every window, and startGUI waits until no source
 * line is left.
 */
package tetris.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tetris.board.TetrisBoard;
import tetris.pieces.AbstractPiece;
import tetris.pieces.IPiece;
import tetris.pieces.OPiece;
import tetris.sounds.SoundPlayer;

/**
 * Plays the game through a TetrisGUI as TetrisMain builds it: its menus, its key listener and
 * its timer's listener.  The timer's first tick is put off so that only the test ticks it.
 */
public class TestGUI {
	/**
	 * These names serve only to read a file's frame length in clip(), so two sounds of equal
	 * length could not be told apart.
	 */
	private static final String MUSIC = "TetrisSurf.aif";
	private static final String TETRIS = "super_jackpot.aif";
	private static final String LINE = "pop.aif";
	private static final String GAME_OVER = "snaggers.aif";

	private TetrisGUI gui;
	private TetrisBoard board;

	@Before
	public void startGUI() throws Exception {
		// Sounds of an earlier test close before this one starts.
		waitFor(() -> AudioSystem.getMixer(null).getSourceLines().length == 0);
		gui = new TetrisGUI();
		gui.start();
		// A first delay of Integer.MAX_VALUE milliseconds keeps the Swing timer from firing on its
		// own once it starts.
		gui.getTimer().setInitialDelay(Integer.MAX_VALUE);
		// The board is read by reflection so that tests check the cells of the board the GUI
		// plays.
		final Field field = TetrisGUI.class.getDeclaredField("gameBoard");
		field.setAccessible(true);
		board = (TetrisBoard) field.get(gui);
	}

	@After
	public void closeGUI() {
		// Ending the game stops the timer and the music, as assertGameOver checks, before every
		// window, dialogs included, is disposed.
		gui.gameOver();
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	public void testStart() {
		assertEquals("~~~~~~Chatris~~~~~~", gui.getTitle());
		assertTrue(gui.isVisible());
		final JMenuBar bar = find(gui, JMenuBar.class, null);
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals("Options", bar.getMenu(1).getText());
		assertEquals("About", bar.getMenu(2).getText());
		assertNotNull(find(gui, GameViewPanel.class, null));
		assertNotNull(find(gui, NextPiecePanel.class, null));
		// Each label text must match exactly, because find compares the whole text.
		for (String text : new String[] {"Next Piece", "Score: 0", "Level: 1", "Lines: 0",
			"Rotate = UP ARROW", "Move Left = LEFT ARROW", "Move Right = RIGHT ARROW",
			"Fast Drop = SPACE BAR", "Pause = 'P'"}) {
			assertNotNull(text, find(find(gui, GameStatsPanel.class, null), JLabel.class, text));
		}
	}

	@Test
	public void testNewGame() throws Exception {
		newGame();
		// A typed space hard-drops the piece, and the tick then sets it for 100 points, so a
		// second New Game is seen to reset the score.
		type(' ');
		tick();
		assertEquals("Score: 100", label("Score: ").getText());
		newGame();
		assertEquals("Score: 0", label("Score: ").getText());
		assertEquals("Lines: 0", label("Lines: ").getText());
		for (int y = 0; y < board.getHeight(); y++) {
			for (int x = 0; x < board.getWidth(); x++) {
				assertEquals(0, board.getClassification(x, y));
			}
		}
		assertTrue(gui.getTimer().isRunning());
		final int y = board.getCurrPiece().getY();
		tick();
		assertEquals(y + 1, board.getCurrPiece().getY());
		// The music loops, so it is still running a second after it starts, while a sound played
		// once would have closed by then.
		waitFor(() -> music() != null && music().isRunning());
		Thread.sleep(1000); // a sound played once has closed by now
		assertTrue(music().isRunning());
	}

	@Test
	public void testStartingLevel() {
		newGame();
		// The preferences window is shown without taking focus, so keys still reach the game
		// window.
		final Window window = dialog();
		assertEquals("New Game Preferences", ((NewGameOptionWindow) window).getTitle());
		assertFalse(window.isAutoRequestFocus());
		final JSlider slider = find(window, JSlider.class, null);
		slider.setValue(5);
		assertEquals("Level: 5", label("Level: ").getText());
		// While the slider is adjusting, the level keeps its old value and changes only when
		// adjusting ends.
		slider.setValueIsAdjusting(true);
		slider.setValue(3);
		assertEquals(5, gui.getLevel());
		slider.setValueIsAdjusting(false);
		assertEquals(3, gui.getLevel());
		// From starting level 3, two tetrises (8 lines) keep level 3 and a third (12 lines) raises
		// it to 4.
		gui.update(board, "tetris");
		gui.update(board, "tetris");
		assertEquals(3, gui.getLevel());
		gui.update(board, "tetris");
		assertEquals("Level: 4", label("Level: ").getText());
		// Closing the preferences window disposes only it, and the game keeps running.
		window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		assertFalse(window.isDisplayable());
		assertTrue(gui.isDisplayable());
		assertTrue(gui.getTimer().isRunning());
	}

	@Test
	public void testNewGameStartsAtLevelOne() {
		gui.update(board, "tetris");
		newGame();
		assertEquals("Level: 1", label("Level: ").getText());
		type(' ');
		tick();
		assertEquals(1, gui.getLevel());
		// After New Game the level is 1 again and the delay is 1000 ms, even though the earlier
		// tetris was scored.
		assertEquals(1000, gui.getTimer().getDelay());
	}

	@Test
	public void testBindKeys() {
		item("Bind Keys").doClick();
		final Window window = dialog();
		bind(window, "Set Move Left", KeyEvent.VK_A);
		// The binding is put back in finally, so it is restored even when an assertion fails.
		try {
			newGame();
			final int x = board.getCurrPiece().getX();
			key(KeyEvent.VK_LEFT);
			assertEquals(x, board.getCurrPiece().getX());
			key(KeyEvent.VK_A);
			assertEquals(x - 1, board.getCurrPiece().getX());
		} finally {
			bind(window, "Set Move Left", KeyEvent.VK_LEFT);
		}
	}

	@Test
	public void testBindHardDropToLetter() {
		item("Bind Keys").doClick();
		final Window window = dialog();
		bind(window, "Set Hard-Drop", KeyEvent.VK_D);
		try {
			newGame();
			type(' ');
			// Once Hard-Drop is bound to D, a typed space leaves the piece able to fall, and a
			// typed 'd' drops it.
			assertTrue(board.canPass('D'));
			type('d');
			assertFalse(board.canPass('D'));
		} finally {
			bind(window, "Set Hard-Drop", KeyEvent.VK_SPACE);
		}
	}

	@Test
	public void testMoveAndTurn() {
		newGame();
		// An O piece is swapped out because its shape string would not change when it turns.
		if (board.getCurrPiece() instanceof OPiece) {
			board.selectNextPiece(); // an O piece looks the same turned
		}
		final AbstractPiece piece = board.getCurrPiece();
		final int x = piece.getX();
		key(KeyEvent.VK_LEFT);
		assertEquals(x - 1, piece.getX());
		key(KeyEvent.VK_RIGHT);
		assertEquals(x, piece.getX());
		final String shape = piece.toString();
		key(KeyEvent.VK_UP);
		assertFalse(shape.equals(piece.toString()));
		final int y = piece.getY();
		key(KeyEvent.VK_DOWN);
		assertEquals(y + 1, piece.getY());
		// Ten presses are more than enough to reach the wall, and the extra ones leave the piece
		// at column 0.
		for (int i = 0; i < 10; i++) {
			key(KeyEvent.VK_LEFT);
		}
		assertEquals(0, left(piece));
		type(' ');
		assertFalse(board.canPass('D'));
		assertEquals(0, left(piece));
	}

	@Test
	public void testLanding() {
		newGame();
		final AbstractPiece preview = board.getNextPiece();
		type(' ');
		// The points are copied before the tick so that the cells checked are where the piece was
		// when it set.
		final Point[] cells = board.getCurrPiece().getPoints().clone();
		tick();
		for (Point cell : cells) {
			assertEquals(1, board.getClassification(cell.x, cell.y));
		}
		assertEquals("Score: 100", label("Score: ").getText());
		assertSame(preview, board.getCurrPiece());
		// The preview becomes the current piece, and the new preview is never of the same class.
		assertNotSame(preview.getClass(), board.getNextPiece().getClass());
	}

	@Test
	public void testClearFourRows() {
		// Columns 0 and 2 to 9, an O piece on top, then column 1 completes rows 19 to 22.
		final AbstractPiece[] pieces = new AbstractPiece[11];
		pieces[0] = new IPiece(0, 0);
		pieces[0].moveLeft();
		for (int i = 1; i < 9; i++) {
			pieces[i] = new IPiece(i, 0);
		}
		pieces[9] = new OPiece(2, 0);
		pieces[10] = new IPiece(0, 0);
		final TetrisBoard testBoard = new TetrisBoard(pieces);
		testBoard.addObserver(gui);
		// The loop stops once lines are counted, with 300 steps as a bound in case they never are.
		for (int i = 0; i < 300 && gui.getTotalLines() == 0; i++) {
			if (testBoard.canPass('D')) {
				testBoard.getCurrPiece().moveDown();
				testBoard.tick();
			} else {
				testBoard.collide();
			}
		}
		// A four-row clear plays only its own sound, not the one-line sound.
		assertNotNull(clip(TETRIS));
		assertNull(clip(LINE));
		assertEquals("Lines: 4", label("Lines: ").getText());
		// Eleven landings at 100 points each give 1100, plus 10000 for the tetris, which makes
		// 11100.
		assertEquals("Score: 11100", label("Score: ").getText());
		// Only the O piece is left, dropped by four rows.
		for (int y = 0; y < testBoard.getHeight(); y++) {
			for (int x = 0; x < testBoard.getWidth(); x++) {
				// The O piece set on rows 17 and 18 of columns 2 and 3 falls four rows to 21 and
				// 22.
				final boolean o = y >= 21 && y <= 22 && (x == 2 || x == 3);
				assertEquals(x + "," + y, o ? 1 : 0, testBoard.getClassification(x, y));
			}
		}
	}

	@Test
	public void testScoring() {
		final String[] cleared = {"single", "double", "triple", "tetris"};
		// One to four rows clear for 1000, 2500, 4000 and 10000 points, and the line count rises
		// by the rows cleared.
		final int[] points = {1000, 2500, 4000, 10000};
		for (int i = 0; i < cleared.length; i++) {
			final int score = gui.getScore();
			final int lines = gui.getTotalLines();
			gui.update(board, cleared[i]);
			assertEquals(score + points[i], gui.getScore());
			assertEquals(lines + i + 1, gui.getTotalLines());
		}
	}

	@Test
	public void testLevelUp() {
		gui.update(board, "triple");
		gui.update(board, "triple");
		assertEquals(1, gui.getLevel());
		gui.update(board, "double");
		assertEquals("Level: 2", label("Level: ").getText());
		// Each level multiplies the delay by 0.75 and rounds it: 1000 becomes 750, and 750 times
		// 0.75 is 562.5, which becomes 563.
		assertEquals(750, gui.getTimer().getDelay());
		gui.update(board, "tetris");
		assertEquals(3, gui.getLevel());
		assertEquals(563, gui.getTimer().getDelay());
	}

	@Test
	public void testPause() throws Exception {
		newGame();
		waitFor(() -> music() != null && music().isRunning());
		// A typed 'p' stops the timer and pauses the music in place, and arrow keys are ignored
		// until a second 'p'.
		type('p');
		assertFalse(gui.getTimer().isRunning());
		assertFalse(music().isRunning());
		final long paused = music().getLongFramePosition();
		final int x = board.getCurrPiece().getX();
		key(KeyEvent.VK_LEFT);
		assertEquals(x, board.getCurrPiece().getX());
		type('p');
		assertTrue(gui.getTimer().isRunning());
		// The frame position moving past the paused one shows the music went on from where it
		// stopped rather than restarting.
		waitFor(() -> music().getLongFramePosition() > paused); // plays on from there
	}

	@Test
	public void testGameOver() {
		newGame();
		// Hard drops with a tick each fill the board, with at most 100 tries.
		for (int i = 0; i < 100 && !gui.gameStatus(); i++) {
			type(' ');
			tick();
		}
		assertGameOver();
	}

	@Test
	public void testQuitGame() {
		newGame();
		item("Quit Game").doClick();
		assertGameOver();
	}

	@Test
	public void testSoundToggles() throws Exception {
		newGame();
		item("Turn Background Music Off").doClick();
		// Turning the music off closes its clip, and turning it on opens and plays a new one.
		assertNull(music());
		item("Turn Background Music Off").doClick();
		waitFor(() -> music() != null && music().isRunning());
		item("Turn Sound FX Off").doClick();
		gui.update(board, "single");
		assertNull(clip(LINE));
		item("Turn Sound FX Off").doClick();
		gui.update(board, "single");
		assertNotNull(clip(LINE));
	}

	@Test
	public void testAbout() throws Exception {
		// The About dialog is modal, so it is opened later on the event thread and polled for,
		// since doClick would otherwise block this thread.
		SwingUtilities.invokeLater(() -> item("About").doClick());
		waitFor(() -> dialog() != null);
		final String text = find(dialog(), JOptionPane.class, null).getMessage().toString();
		assertTrue(text, text.contains("version 1.5") && text.contains("Jane Roe"));
	}

	/** Checks what a player sees once the game is over. */
	private void assertGameOver() {
		assertTrue(gui.gameStatus());
		assertFalse(gui.getTimer().isRunning());
		assertNull(music());
		assertNotNull(clip(GAME_OVER));
		final int x = board.getCurrPiece().getX();
		key(KeyEvent.VK_RIGHT);
		assertEquals(x, board.getCurrPiece().getX());
	}

	/** Clicks File > New Game. */
	private void newGame() {
		item("New Game").doClick();
	}

	/** Fires the timer once. */
	private void tick() {
		// The listener is called directly with a null event, so the game step cannot depend on the
		// event.
		gui.getTimer().getActionListeners()[0].actionPerformed(null);
	}

	/** Presses a key in the game window. */
	private void key(final int code) {
		// Key codes arrive as KEY_PRESSED and characters as KEY_TYPED (see type), because the GUI
		// handles arrows and typed letters apart.
		gui.dispatchEvent(new KeyEvent(gui, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Presses the button of a SetKeyBindingGUI, then the key. */
	private static void bind(final Window window, final String button, final int code) {
		final AbstractButton set = find(window, AbstractButton.class, button);
		// Clicking the button first makes it wait for a key, and the key press sent to it then
		// sets the binding.
		set.doClick();
		set.dispatchEvent(new KeyEvent(set, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Types a character in the game window. */
	private void type(final char c) {
		gui.dispatchEvent(new KeyEvent(gui, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	/** The leftmost column of a piece. */
	private static int left(final AbstractPiece piece) {
		int x = Integer.MAX_VALUE;
		for (Point cell : piece.getPoints()) {
			x = Math.min(x, cell.x);
		}
		return x;
	}

	/** The label of the stats panel that starts with the text. */
	private JLabel label(final String start) {
		for (Component c : find(gui, GameStatsPanel.class, null).getComponents()) {
			// Labels are matched by their start because their text ends with the current value.
			if (c instanceof JLabel && ((JLabel) c).getText().startsWith(start)) {
				return (JLabel) c;
			}
		}
		return null;
	}

	/** The menu item with the text. */
	private AbstractButton item(final String text) {
		final JMenuBar bar = find(gui, JMenuBar.class, null);
		for (int i = 0; i < bar.getMenuCount(); i++) {
			final JMenu menu = bar.getMenu(i);
			for (Component c : menu.getMenuComponents()) {
				if (text.equals(((AbstractButton) c).getText())) {
					return (AbstractButton) c;
				}
			}
		}
		return null;
	}

	/** The first component of the type inside the container, with the text if one is given. */
	private static <T extends Component> T find(final Container parent, final Class<T> type, final String text) {
		// The search is depth-first, and text is only given for labels and buttons, whose getText
		// it reads.
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(c instanceof JLabel
				? ((JLabel) c).getText() : ((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				final T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown window other than the game, if any. */
	private static Window dialog() {
		for (Window window : Window.getWindows()) {
			// The game window is skipped, so this returns the first other window showing, which is
			// a dialog or a preferences window.
			if (window.isShowing() && !(window instanceof TetrisGUI)) {
				return window;
			}
		}
		return null;
	}

	/** The open clip of the background music, or null. */
	private static Clip music() {
		return clip(MUSIC);
	}

	/** The open clip of a sound, told by its length, or null; one played once stays open ~0.5 s. */
	private static Clip clip(final String name) {
		try {
			// The frame length is read from the file beside SoundPlayer, and each source line of
			// the default mixer is taken to be a Clip.
			final long frames = AudioSystem.getAudioFileFormat(SoundPlayer.class.getResource(name))
				.getFrameLength();
			for (Line line : AudioSystem.getMixer(null).getSourceLines()) {
				if (((Clip) line).getFrameLength() == frames) {
					return (Clip) line;
				}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits up to five seconds for the condition. */
	private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// 100 polls 50 ms apart make about five seconds, and the final assertion fails the test if
		// the condition never held.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
}
