/*
 * Covers the difficulty spinner of NewGameActivity and the level number its start button sends. It
 * also covers the round trip of a finished game: Congratulations shows and records the level and
 * time, and NewGameActivity then shows them as stats for that level. A spinner selection reaches
 * its listener through the main looper, so every selection is followed by idling it.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.appbrain.AppBrain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The new game screen, and the stats a completed game leaves there through Congratulations */
@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

	private static String text(NewGameActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void spinnerShowsStatsAndStartMapsTheLevel() {
		NewGameActivity screen = Robolectric.buildActivity(NewGameActivity.class).setup().get();
		Spinner spinner = (Spinner) screen.findViewById(R.id.difficultySpinner);
		assertEquals(6, spinner.getCount());
		assertEquals("Hard+", spinner.getItemAtPosition(3).toString());
		assertEquals(screen.getString(R.string.no_puzzles_solved_yet), text(screen, R.id.miniStatsNumber));

		spinner.setSelection(3);
		// Lets the selection listener run before the start button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.startNewGameButton).performClick();
		Intent start = shadowOf(screen).getNextStartedActivity();
		assertEquals(HandWriteSudoku.class.getName(), start.getComponent().getClassName());
		// Spinner positions are not level numbers: position 3, Hard+, starts level 5.
		assertEquals(5, start.getIntExtra("com.garrinor.handwritesudoku.selecteddifficulty", -1));
	}

	@Test
	public void congratulationsRecordsTheGameAndNewGameShowsIt() {
		Globals.levelName = "Harder";
		AppBrain.getSettings().put("show_ad_congratulations", "showInterstitial");
		Intent won = new Intent().putExtra("com.garrinor.congratulations.level", 3)
				.putExtra("com.garrinor.congratulations.time", 125000L);
		Congratulations congrats = Robolectric.buildActivity(Congratulations.class, won).setup().get();
		assertTrue(((TextView) congrats.findViewById(R.id.currentLevelCongratulations)).getText().toString().endsWith("Harder"));
		assertTrue(((TextView) congrats.findViewById(R.id.resolutionTimeCongratulations)).getText().toString().endsWith("02:05"));
		congrats.findViewById(R.id.okButtonCongratulations).performClick();
		assertTrue(congrats.isFinishing());
		// OK closes the screen and asks for the interstitial named by show_ad_congratulations; the
		// setting is changed afterwards.
		assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.startsWith("showInterstitial"));
		AppBrain.getSettings().put("show_ad_congratulations", "test");

		ActivityController<NewGameActivity> controller = Robolectric.buildActivity(NewGameActivity.class).setup();
		NewGameActivity screen = controller.get();
		((Spinner) screen.findViewById(R.id.difficultySpinner)).setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		// Position 4 holds the level-3 game just recorded: one puzzle solved, with a best time of
		// 02:05.
		assertTrue(text(screen, R.id.miniStatsNumber).endsWith("   1"));
		assertTrue(text(screen, R.id.miniStatsBest).endsWith("02:05"));
	}
}
