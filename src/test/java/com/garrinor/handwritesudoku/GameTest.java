/*
 * Exercises the game screen end to end under Robolectric. Each test launches HandWriteSudoku
 * through GameDriver and plays on the static Globals board with strokes, taps and menu clicks. It
 * then checks Globals, the views, toasts, started intents and the saved preferences. Settings go
 * into the default preferences either before launch or followed by Globals.applySettings. Because
 * board and solution live in static fields, tests that act out a fresh process replace both boards
 * before relaunching.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.garrinor.alertlauncherhelper.GooglePlayLauncher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game screen: HandWriteSudoku with MyView, NumberPad, SudokuBoard and PuzzleGenerator */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The game's own preference file, which holds the last level, the pen colour, the timer and
	 * the counters; the Settings screen writes to the default preferences instead.
	 */
	private static SharedPreferences gamePrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasHandWriteS", 0);
	}

	private static SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static int solution(int[] at) {
		return Globals.solution.cells[at[0] + 1][at[1] + 1].getSingleValue();
	}

	/** Fills every empty cell with its solution but the given one */
	private static void fillAllBut(int[] open) {
		// Givens and cells that already hold a digit read a non-zero single value and are left
		// alone. Every other cell except the open one gets its solution digit, leaving exactly one
		// move to finish the puzzle.
		for (int c = 1; c < 10; c++) {
			for (int r = 1; r < 10; r++) {
				if ((c != open[0] + 1 || r != open[1] + 1) && Globals.board.cells[c][r].getSingleValue() == 0) {
					Globals.board.setNumber(Globals.solution.cells[c][r].getSingleValue(), false, c, r);
				}
			}
		}
	}

	@Test
	public void levelLoadsShuffledPuzzleWithItsSolution() {
		HandWriteSudoku game = GameDriver.start(2);

		assertEquals("Hard", game.leftText.getText().toString());
		// Starting a level saves it as the last one played.
		assertEquals(2, gamePrefs().getInt("ultimoJuegoNivelInt", -1));
		int givens = 0;
		for (int c = 1; c < 10; c++) {
			boolean[] inColumn = new boolean[10];
			for (int r = 1; r < 10; r++) {
				int value = Globals.solution.cells[c][r].getSingleValue();
				// Only columns are checked for a full set: each value must be non-zero and not yet
				// seen in that column.
				assertTrue("solution is a full grid", value > 0 && !inColumn[value]);
				inColumn[value] = true;
				Cell cell = Globals.board.cells[c][r];
				if (cell.fixed) {
					givens++;
					assertEquals(value, cell.getSingleValue());
				}
			}
		}
		assertTrue(givens >= 28 && givens <= 30);
		assertTrue(Globals.puzzleGenerator.loaded);
	}

	@Test
	public void strokeEntersDigitMarksConflictsAndUpdatesPeers() {
		// Written before launch so the game starts with auto annotations on.
		settings().edit().putBoolean("auto_annotations", true).commit();
		HandWriteSudoku game = GameDriver.start(0);
		int[] at = GameDriver.editableCell();
		// A peer in the same row holds pencil marks 1 and 2
		Cell peer = null;
		// Looks along the target's row for another editable empty cell to act as the peer.
		for (int c = 1; c < 10 && peer == null; c++) {
			Cell cell = Globals.board.cells[c][at[1] + 1];
			if (c != at[0] + 1 && !cell.fixed && cell.countCandidates() == 0) {
				peer = cell;
			}
		}
		peer.applyNumber(1, false);
		peer.applyNumber(2, false);

		// A straight downward stroke, three cells long from the cell centre, is expected to read
		// as a 1.
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);

		assertEquals(1, GameDriver.cell(at).getSingleValue());
		// Candidates are indexed by digit: entering 1 removes pencil mark 1 from a peer in the
		// row, while mark 2 stays.
		assertFalse(peer.candidates[1]);
		assertTrue(peer.candidates[2]);
		// conflict must be set exactly when another cell in the same column or row already holds
		// 1; the box is not checked here.
		boolean clash = false;
		for (int k = 1; k < 10; k++) {
			clash |= k != at[1] + 1 && Globals.board.cells[at[0] + 1][k].getSingleValue() == 1;
			clash |= k != at[0] + 1 && Globals.board.cells[k][at[1] + 1].getSingleValue() == 1;
		}
		assertEquals(clash, GameDriver.cell(at).conflict);
	}

	@Test
	public void sameDigitAgainTogglesPencilMarkOrClearsPerSetting() {
		HandWriteSudoku game = GameDriver.start(0);
		int[] at = GameDriver.editableCell();
		Cell cell = GameDriver.cell(at);

		// Writing the digit a cell already holds turns it into pencil marks, with candidates[0]
		// and candidates[1] set and no single value. A third stroke brings the value back.
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);
		assertTrue("pencil mark", cell.candidates[0] && cell.candidates[1] && cell.getSingleValue() == 0);
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);
		assertEquals("back to the value", 1, cell.getSingleValue());

		// force_clear makes the repeat that would restore the value empty the cell instead: value,
		// then marks, then nothing.
		settings().edit().putBoolean("force_clear", true).commit();
		Globals.applySettings(game);
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);
		assertEquals("force clear empties it", 0, cell.countCandidates());
	}

	@Test
	public void tapOpensNumberPadAndStrayStrokesAreHandled() {
		HandWriteSudoku game = GameDriver.start(0);
		MyView view = game.gameView;
		int[] at = GameDriver.editableCell();

		// A tap on a cell opens the number pad, and pad keys then write into that cell; C empties
		// it.
		GameDriver.tapCell(view, at);
		assertTrue(view.numberPad.isSelected());
		GameDriver.tapPad(view, 5);
		assertEquals(5, GameDriver.cell(at).getSingleValue());
		GameDriver.tapCell(view, at);
		GameDriver.tapPad(view, 10);
		assertEquals(0, GameDriver.cell(at).countCandidates());

		// A small unrecognised stroke shows the "write bigger" popup, at most three times a day
		for (int i = 1; i <= 4; i++) {
			// Up one cell, diagonally down to the right, then up again: a one-cell shape that is
			// expected to go unrecognised.
			GameDriver.stroke(view, at, 0, 1, 0, 0, 1, 1, 1, 0);
			// Resets the pad selection so every pass starts from the same state.
			view.numberPad.setSelected(false);
			// getNextStartedActivity removes the intent it returns, so each pass sees only what
			// its own stroke started.
			Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i <= 3) {
				assertEquals(GooglePlayLauncher.class.getName(), popup.getComponent().getClassName());
				assertEquals(1, popup.getIntExtra("com.coolandroidappzfree.addedfeatures.hideratebutton", 0));
			} else {
				assertNull(popup);
			}
		}
		assertEquals(0, GameDriver.cell(at).countCandidates());

		// Without the button panel a long unrecognised stroke is only erased
		settings().edit().putBoolean("button_panel", false).commit();
		Globals.applySettings(game);
		// The same shape three cells tall: without the panel the pad stays closed and the cell
		// stays empty.
		GameDriver.stroke(view, at, 0, 3, 0, 0, 3, 3, 3, 0);
		assertFalse(view.numberPad.isSelected());
		assertEquals(0, GameDriver.cell(at).countCandidates());
	}

	@Test
	public void symmetrySettingKeepsOrBreaksTheLayoutOfTheGivens() {
		for (String mode : new String[] {"1", "2"}) {
			settings().edit().putString("simetria", mode).commit();
			HandWriteSudoku game = GameDriver.start(0);
			int symmetric = 0;
			// After each click on items 18 to 23, the givens are tested for point symmetry. Cell
			// (c, r) and cell (10-c, 10-r) must agree on being fixed, e.g. (1,2) with (9,8), while
			// (5,5) pairs with itself.
			for (int item = 18; item <= 23; item++) {
				shadowOf(game).clickMenuItem(item);
				boolean mirrored = true;
				for (int c = 1; c < 10; c++) {
					for (int r = 1; r < 10; r++) {
						mirrored &= Globals.board.cells[c][r].fixed == Globals.board.cells[10 - c][10 - r].fixed;
					}
				}
				symmetric += mirrored ? 1 : 0;
			}
			// Mode 1 must give six symmetric layouts. Mode 2 may give one, since an unconstrained
			// layout can still come out symmetric.
			assertTrue("mode " + mode + ": " + symmetric, mode.equals("1") ? symmetric == 6 : symmetric <= 1);
		}
	}

	@Test
	public void undoCheckAndMenuButtons() {
		HandWriteSudoku game = GameDriver.start(0);
		int[] at = GameDriver.editableCell();
		// solution % 9 + 1 is always a different digit in 1-9: 9 gives 1, and 4 gives 5.
		int wrong = solution(at) % 9 + 1;
		Globals.board.setNumber(wrong, false, at[0] + 1, at[1] + 1);

		// Check reports the error in a toast and highlights the wrong cell.
		game.checkButton.performClick();
		assertEquals(game.getString(R.string.hayerrores), ShadowToast.getTextOfLatestToast());
		assertTrue(GameDriver.cell(at).highlighted);

		// Undo takes back the wrong entry, after which check finds nothing wrong.
		game.undoButton.performClick();
		assertEquals(0, GameDriver.cell(at).countCandidates());
		assertEquals(game.getString(R.string.undo), ShadowToast.getTextOfLatestToast());
		game.checkButton.performClick();
		assertEquals(game.getString(R.string.todocorrecto), ShadowToast.getTextOfLatestToast());

		game.menuButton.performClick();
		assertNotNull(game.menu);
	}

	@Test
	public void optionsMenuChangesTheBoard() {
		HandWriteSudoku game = GameDriver.start(0);
		int[] at = GameDriver.editableCell();

		// Item 21 switches to level 5, shown as Hard+. The editable cell is then looked up again
		// on the board that the switch leaves.
		shadowOf(game).clickMenuItem(21);
		assertEquals("Hard+", game.leftText.getText().toString());
		assertEquals(5, gamePrefs().getInt("ultimoJuegoNivelInt", -1));

		at = GameDriver.editableCell();
		Globals.board.setNumber(solution(at), false, at[0] + 1, at[1] + 1);
		// Items 10 and 11 act as save and restore: clearing the cell between them does not survive
		// the restore.
		shadowOf(game).clickMenuItem(10);
		Globals.board.clearCell(at[0] + 1, at[1] + 1);
		shadowOf(game).clickMenuItem(11);
		assertEquals("back to checkpoint", solution(at), GameDriver.cell(at).getSingleValue());

		int[] other = GameDriver.editableCell();
		// Item 4 writes several candidates into an empty cell, and item 25 removes them again
		// while leaving entered values in place.
		shadowOf(game).clickMenuItem(4);
		assertTrue("annotations written", GameDriver.cell(other).countCandidates() > 1);
		shadowOf(game).clickMenuItem(25);
		assertEquals("annotations deleted", 0, GameDriver.cell(other).countCandidates());
		assertEquals(solution(at), GameDriver.cell(at).getSingleValue());

		// Item 7 fills the board to the solution. The menu is then built by hand so
		// onPrepareOptionsMenu can be checked on a solved board.
		shadowOf(game).clickMenuItem(7);
		assertTrue(Globals.puzzleGenerator.boardsEqual(Globals.board, Globals.solution));
		Menu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		game.onPrepareOptionsMenu(menu);
		assertFalse("board items off once solved", menu.findItem(7).isEnabled());
		GameDriver.stroke(game.gameView, other, 0, 0, 0, 3);
		assertEquals("a solved board takes no strokes", solution(other), GameDriver.cell(other).getSingleValue());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse("rate hidden before enough play", menu.findItem(12).isVisible());
		// Counters are set directly to a level at which item 12 shows.
		Globals.recognizedStrokes = 600;
		Globals.unrecognizedStrokes = 299;
		game.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(12).isVisible());
	}

	@Test
	public void optionsMenuOpensScreensAndAppliesSettingsOnReturn() {
		HandWriteSudoku game = GameDriver.start(0);

		// Items 6, 16 and 12 open help, About and this app's store page.
		shadowOf(game).clickMenuItem(6);
		assertEquals(ActivityAyuda.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		shadowOf(game).clickMenuItem(16);
		assertEquals(About.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		shadowOf(game).clickMenuItem(12);
		assertEquals("market://details?id=com.garrinor.handwritesudoku", shadowOf(game).getNextStartedActivity().getDataString());

		shadowOf(game).clickMenuItem(8);
		// Item 8 opens Settings for a result. The settings written meanwhile are read again on
		// return, even with a cancelled result.
		Intent settingsIntent = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(Settings.class.getName(), settingsIntent.getComponent().getClassName());
		settings().edit().putBoolean("modo_noche", true).putString("background", "1").putBoolean("timer", true).commit();
		shadowOf(game).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
		assertTrue(Globals.darkTheme);
		assertEquals(R.drawable.fondonegro, Globals.backgroundId);
		assertEquals(View.VISIBLE, game.findViewById(R.id.labelTimer).getVisibility());
	}

	@Test
	public void penColourPickedOnTheWheelIsSaved() {
		HandWriteSudoku game = GameDriver.start(0);
		shadowOf(game).clickMenuItem(9);
		// Item 9 shows the colour dialog, and its wheel view is the first child of the content
		// frame.
		ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View wheel = dialog.findViewById(android.R.id.content);
		wheel = ((android.view.ViewGroup) wheel).getChildAt(0);
		// The wheel's centre sits at (colorWheelRadius, colorWheelRadius) in view coordinates, so
		// the touches below are offsets from that point.
		int centre = Globals.colorWheelRadius;
		int ring = centre - Globals.colorWheelCenterRadius / 2;
		// Touch the ring straight below the centre, then press and release the centre
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre, centre + ring, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, centre, centre + ring, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_DOWN, centre, centre, 0));
		wheel.onTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_UP, centre, centre, 0));

		// Pressing the centre confirms the choice: the dialog closes, the pen paint takes the
		// picked colour, and the colour is stored under colorDelLapiz.
		assertFalse(dialog.isShowing());
		int picked = game.gameView.strokePaint.getColor();
		assertTrue(picked != 0xFFFF0000);
		assertEquals(picked, gamePrefs().getInt("colorDelLapiz", 0));
	}

	@Test
	public void completingThePuzzleOpensCongratulations() throws InterruptedException {
		ActivityController<HandWriteSudoku> controller = GameDriver.launch(1);
		HandWriteSudoku game = controller.get();
		int[] at = GameDriver.editableCell();
		// Only one empty cell is left, so entering its solution from the pad completes the puzzle.
		fillAllBut(at);

		GameDriver.tapCell(game.gameView, at);
		GameDriver.tapPad(game.gameView, solution(at));

		Intent won = shadowOf(game).getNextStartedActivity();
		assertEquals(Congratulations.class.getName(), won.getComponent().getClassName());
		// Congratulations receives the level played and the time taken.
		assertEquals(1, won.getIntExtra("com.garrinor.congratulations.level", -1));
		assertTrue(won.hasExtra("com.garrinor.congratulations.time"));
		assertFalse("the finished board takes no more strokes", Globals.puzzleGenerator.loaded);

		// Back from Congratulations the finished game's timer counts no more (it reads the wall clock)
		android.widget.TextView timer = (android.widget.TextView) game.findViewById(R.id.labelTimer);
		String shown = timer.getText().toString();
		controller.pause().resume();
		// A real pause longer than a second, followed by three seconds of looper time, would move
		// any timer that was still running.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(shown, timer.getText().toString());
	}

	@Test
	public void gameIsSavedOnPauseAndRestoredOnResume() {
		ActivityController<HandWriteSudoku> controller = GameDriver.launch(3);
		HandWriteSudoku game = controller.get();
		int[] at = GameDriver.editableCell();
		GameDriver.stroke(game.gameView, at, 0, 0, 0, 3);
		// Also sets a pen colour so that its saving can be checked.
		game.onColorSelected(0xFF00AA00);
		// The full teardown is what saves the game, timer included.
		controller.pause().stop().destroy();
		assertTrue(gamePrefs().contains("timerMilis"));

		// A new process: the boards are gone, only the saved preferences remain
		Globals.board = new SudokuBoard(0, 0, 1);
		Globals.solution = new SudokuBoard(0, 0, 1);
		// 65000 ms is 1 min 5 s, so the timer should read 01:05 or slightly later, which is why
		// only the 01:0 prefix is checked.
		gamePrefs().edit().putLong("timerMilis", 65000).commit();
		settings().edit().putBoolean("timer", true).commit();
		// With no difficulty extra, the activity resumes the saved game.
		HandWriteSudoku resumed = Robolectric.buildActivity(HandWriteSudoku.class).setup().get();

		assertEquals(1, GameDriver.cell(at).getSingleValue());
		assertEquals("Harder", resumed.leftText.getText().toString());
		assertEquals(0xFF00AA00, resumed.gameView.strokePaint.getColor());
		assertTrue(((android.widget.TextView) resumed.findViewById(R.id.labelTimer)).getText().toString().startsWith("01:0"));
		assertEquals(View.VISIBLE, resumed.findViewById(R.id.labelTimer).getVisibility());
	}

	@Test
	public void resumeWithoutSavedGameStartsAnEasyPuzzle() {
		Globals.board = new SudokuBoard(0, 0, 1);
		// -1 is what the main menu's resume button sends. With no saved game, an Easy puzzle with
		// givens is expected.
		HandWriteSudoku game = GameDriver.start(-1);
		assertEquals("Easy", game.leftText.getText().toString());
		assertFalse(Globals.board.hasNoFixedCells());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.labelTimer).getVisibility());
	}

	@Test
	public void rateUsOpensAfterTwentyCountedGames() {
		SharedPreferences.Editor prefs = gamePrefs().edit();
		// A rate counter of 20 with these stroke counts makes the game start PleaseRateUs on
		// launch.
		prefs.putInt("contadorPleaseEnterRate", 20).putLong("trazosReconocidos", 400).putLong("trazosNoReconocidos", 10).commit();
		HandWriteSudoku game = GameDriver.start(0);
		Intent rate = shadowOf(game).getNextStartedActivity();
		assertEquals(PleaseRateUs.class.getName(), rate.getComponent().getClassName());

		PleaseRateUs prompt = Robolectric.buildActivity(PleaseRateUs.class, rate).setup().get();
		// The rate button raises the counter to 21, opens the store page and closes the prompt.
		prompt.findViewById(R.id.buttonrate).performClick();
		assertEquals(21, RateUsCounter.getRateUsCount(prompt));
		assertEquals("market://details?id=com.garrinor.handwritesudoku", shadowOf(prompt).getNextStartedActivity().getDataString());
		assertTrue(prompt.isFinishing());

		// A prompt started without an intent still closes through its back-to-game button.
		PleaseRateUs later = Robolectric.buildActivity(PleaseRateUs.class).setup().get();
		later.findViewById(R.id.buttonbacktogame).performClick();
		assertTrue(later.isFinishing());
	}

	@Test
	public void bannerLoadsFromTheThirdLaunchOn() {
		// Preferences persist across launches within one test, so the launch count builds up. The
		// AdView tag appears only on the third pass, after each pass clears the log.
		for (int launch = 1; launch <= 3; launch++) {
			ShadowLog.clear();
			GameDriver.launch(0).pause().stop().destroy();
			assertEquals("launch " + launch, launch == 3, !ShadowLog.getLogsForTag("AdView").isEmpty());
		}
	}
}
