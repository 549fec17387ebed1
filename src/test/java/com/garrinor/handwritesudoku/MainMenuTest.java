/*
 * Checks the main menu under Robolectric: its buttons and what they start, the animated board and
 * logo, and the pulsing help button. It also covers the interstitial chosen by a remote setting
 * and the remote prompts whose text, frequency and place come from AppBrain settings. Answers to
 * prompts are kept in PrefsStore. The remote settings are reached through a static accessor, so
 * the @After step blanks every key the tests set.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.garrinor.alertlauncherhelper.GooglePlayLauncher;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The main menu, its buttons and the remote prompts of MainMenu and NewGameActivity */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Every remote prompt key a test may set; the cleanup blanks each one so a prompt from one
	 * test does not show in another.
	 */
	private static final String[] PROMPT_KEYS = {"OGP_Text", "OGP_URI", "OGP_Frequency", "OGP_ID",
			"OGP_MessageLocation", "OGP_OnlyIfUsedMoreThan", "QA_Text", "QA_Frequency", "QA_ID", "QA_MessageLocation"};

	@After
	public void restoreRemoteSettings() {
		for (String key : PROMPT_KEYS) {
			AppBrain.getSettings().put(key, "");
		}
		AppBrain.getSettings().put("show_ad", "n.a.");
	}

	private static MainMenu open() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	/**
	 * Clicks a button and names what it started: the class for an explicit intent, or the data
	 * string for an intent with no component.
	 */
	private static String started(MainMenu menu, int button) {
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	@Test
	public void opensWithButtonsAnimatedBoardAndPulsingHelp() {
		MainMenu menu = open();
		int[] buttons = {R.id.playButton, R.id.resumeButton, R.id.youtubeButton, R.id.settingsButton,
				R.id.helpButton, R.id.strategyTutorialButton, R.id.botonrate};
		for (int id : buttons) {
			assertTrue(((Button) menu.findViewById(id)).getText().length() > 0);
		}
		// The play button's grandparent is the board layout.
		View board = (View) menu.findViewById(R.id.playButton).getParent().getParent();
		assertTrue(board instanceof customLayout);
		// Drawing once into a bitmap of the board's size must leave Globals with a cell size and a
		// board bitmap.
		Bitmap frame = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(frame));
		assertTrue("the board is laid out", Globals.cellSize > 0 && Globals.boardBitmap != null);
		ImageView logo = (ImageView) ((customLayout) board).getChildAt(0);
		// Each draw of the logo raises its image alpha.
		int alpha = logo.getImageAlpha();
		logo.draw(new Canvas(frame));
		assertTrue("the logo fades in", logo.getImageAlpha() > alpha);
		assertNotNull(menu.findViewById(R.id.helpButton).getAnimation());

		menu.findViewById(R.id.helpButton).performClick();
		// Opening help stops the pulse for good: a newly opened menu shows the help button without
		// animation.
		assertNull("help stops pulsing once opened", open().findViewById(R.id.helpButton).getAnimation());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainMenu menu = open();
		assertEquals(NewGameActivity.class.getName(), started(menu, R.id.playButton));
		menu.findViewById(R.id.resumeButton).performClick();
		Intent resume = shadowOf(menu).getNextStartedActivity();
		assertEquals(HandWriteSudoku.class.getName(), resume.getComponent().getClassName());
		// Resume passes -1 as the difficulty.
		assertEquals(-1, resume.getIntExtra("com.garrinor.handwritesudoku.selecteddifficulty", 0));
		assertEquals("http://www.youtube.com/watch?v=xfgzbU2woBk", started(menu, R.id.youtubeButton));
		assertEquals("market://details?id=com.garrinor.handwritesudoku", started(menu, R.id.botonrate));
		assertEquals(Settings.class.getName(), started(menu, R.id.settingsButton));
		assertEquals(ActivityAyuda.class.getName(), started(menu, R.id.helpButton));
		assertEquals(SudokuStrategy.class.getName(), started(menu, R.id.strategyTutorialButton));
	}

	@Test
	public void backShowsTheInterstitialTheRemoteSettingAsksFor() {
		// Without show_ad set, back followed by pause logs nothing under the AppBrain tag.
		ActivityController<MainMenu> plain = Robolectric.buildActivity(MainMenu.class).setup();
		plain.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		plain.pause();
		assertTrue(ShadowLog.getLogsForTag("AppBrain").isEmpty());

		AppBrain.getSettings().put("show_ad", "maybeShowInterstitial");
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		// With the interstitial asked for, a pause without a preceding back key logs nothing. Only
		// back followed by pause logs the call.
		controller.pause().resume();
		assertTrue("no ad when leaving for another screen", ShadowLog.getLogsForTag("AppBrain").isEmpty());
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause();
		assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.startsWith("maybeShowInterstitial"));
	}

	@Test
	public void remotePromptOpensTheStorePromptUntilRated() {
		AppBrain.getSettings().put("OGP_Text", "Try our other game");
		AppBrain.getSettings().put("OGP_URI", "com.example.other");
		AppBrain.getSettings().put("OGP_Frequency", "Until OK Clicked");
		AppBrain.getSettings().put("OGP_ID", "msg7");
		AppBrain.getSettings().put("OGP_MessageLocation", "MainMenu");

		Intent prompt = shadowOf(open()).getNextStartedActivity();
		assertEquals(GooglePlayLauncher.class.getName(), prompt.getComponent().getClassName());
		GooglePlayLauncher launcher = Robolectric.buildActivity(GooglePlayLauncher.class, prompt).setup().get();
		assertEquals("Try our other game", ((TextView) launcher.findViewById(R.id.textView2)).getText().toString());
		// Back closes the prompt without storing an answer. With Until OK Clicked, the prompt
		// therefore comes again on the next open.
		launcher.findViewById(R.id.buttonbacktogame).performClick();
		assertTrue(launcher.isFinishing());
		assertEquals("Back stores nothing", "", PrefsStore.getString("msg7", ""));

		launcher = Robolectric.buildActivity(GooglePlayLauncher.class, shadowOf(open()).getNextStartedActivity()).setup().get();
		// The rate button stores yes under the prompt's OGP_ID and opens the store page for
		// OGP_URI. After that the prompt stays hidden.
		launcher.findViewById(R.id.buttonrate).performClick();
		assertEquals("yes", PrefsStore.getString("msg7", ""));
		assertEquals("market://details?id=com.example.other", shadowOf(launcher).getNextStartedActivity().getDataString());
		assertNull("rated: not shown again", shadowOf(open()).getNextStartedActivity());
	}

	@Test
	public void daysOfUseCountTowardsTheRemotePrompt() {
		AppBrain.getSettings().put("OGP_Text", "Try our other game");
		AppBrain.getSettings().put("OGP_URI", "com.example.other");
		AppBrain.getSettings().put("OGP_Frequency", "Always");
		AppBrain.getSettings().put("OGP_ID", "msg8");
		AppBrain.getSettings().put("OGP_MessageLocation", "MainMenu");
		AppBrain.getSettings().put("OGP_OnlyIfUsedMoreThan", "2");
		TimeZone zone = TimeZone.getDefault();
		try {
			// 26 hours apart: the same instant falls on two different local dates
			TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
			assertNull("first day", shadowOf(open()).getNextStartedActivity());
			assertNull("same day", shadowOf(open()).getNextStartedActivity());
			// numeroDeUsos counts days of use, not launches: two opens on one local date count
			// once.
			assertEquals(1, PrefsStore.getInt("numeroDeUsos", 0));
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
			// Under the new zone it is another day, so the count reaches 2 and the prompt opens.
			Intent prompt = shadowOf(open()).getNextStartedActivity();
			assertEquals(GooglePlayLauncher.class.getName(), prompt.getComponent().getClassName());
			assertEquals(2, PrefsStore.getInt("numeroDeUsos", 0));
		} finally {
			// The default zone is shared by the whole JVM, so it is put back even when an
			// assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void remoteQuestionShowsOnItsScreenOnly() {
		AppBrain.getSettings().put("QA_Text", "Do you like <b>puzzles</b>?");
		AppBrain.getSettings().put("QA_Frequency", "Always");
		AppBrain.getSettings().put("QA_ID", "q1");
		AppBrain.getSettings().put("QA_MessageLocation", "NewGameActivity");

		// The question is placed on NewGameActivity: the main menu shows no dialog, while
		// NewGameActivity shows it and records its QA_ID as lastQAID.
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.buildActivity(NewGameActivity.class).setup();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		assertEquals("q1", PrefsStore.getString("lastQAID", ""));
	}
}
