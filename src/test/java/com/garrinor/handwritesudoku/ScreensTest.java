/*
 * Checks the secondary screens: Settings and how Globals.applySettings reads its values back, help
 * with its hint pages, animation and menu, About, and the strategy tutorial. Help and the tutorial
 * both wrap from the first page to the last.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings, help, about and the strategy tutorial */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	@SuppressWarnings("deprecation")
	public void settingsAreReadBackIntoTheGame() {
		Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
		String[] keys = {"trivial_error", "timer", "tamano_margen", "background", "modo_noche", "thick_lines",
				"simetria", "auto_annotations", "force_clear", "button_panel"};
		for (String key : keys) {
			assertTrue(key, screen.findPreference(key) != null);
		}
		assertEquals(7, ((ListPreference) screen.findPreference("background")).getEntries().length);

		((CheckBoxPreference) screen.findPreference("modo_noche")).setChecked(true);
		((CheckBoxPreference) screen.findPreference("force_clear")).setChecked(true);
		((ListPreference) screen.findPreference("tamano_margen")).setValue("8");
		((ListPreference) screen.findPreference("background")).setValue("6");
		((ListPreference) screen.findPreference("simetria")).setValue("2");
		// button_panel is written straight into the default preferences, the same file the
		// preference widgets write to.
		PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("button_panel", false).commit();
		// applySettings reads everything back. For the keys left untouched, the asserts expect
		// trivial errors and thick lines on and auto annotations off.
		Globals.applySettings(screen);

		// force_clear on turns repeatRestoresValue off, and night mode makes the given numbers
		// white.
		assertTrue(Globals.darkTheme && !Globals.repeatRestoresValue && !Globals.buttonPanel);
		assertEquals(8, Globals.marginSize);
		// Background entry 6 maps to the bambu drawable.
		assertEquals(R.drawable.bambu, Globals.backgroundId);
		assertEquals(2, Globals.symmetry);
		assertEquals(0xFFFFFFFF, Globals.givenNumberColor);
		assertTrue(Globals.showTrivialErrors && Globals.thickLines && !Globals.autoAnnotations);
		Globals.setupLayout(300, 400);
		// With an 8 percent margin, a 300 px width loses 24 px on each side and leaves 252 px,
		// which is 28 px per cell.
		assertEquals("margin of 8 percent", (300 - 2 * 24) / 9, Globals.cellSize);
	}

	@Test
	public void helpStepsThroughItsHintsAndMenu() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		menu.findViewById(R.id.helpButton).performClick();
		ActivityAyuda help = Robolectric.buildActivity(ActivityAyuda.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertEquals(help.getText(R.string.ayuda1).toString(), help.helpText.getText().toString());
		help.findViewById(R.id.button_next).performClick();
		assertEquals(help.getText(R.string.ayuda2).toString(), help.helpText.getText().toString());
		help.findViewById(R.id.button_previous).performClick();
		// Two steps back from the second hint wrap past the first hint to the last one, ayuda25.
		help.findViewById(R.id.button_previous).performClick();
		assertEquals("wraps to the last", help.getText(R.string.ayuda25).toString(), help.helpText.getText().toString());
		// Repeat restarts the hint animation, taking animStep from 40 back to 2.
		help.ayudaView.animation.animStep = 40;
		help.findViewById(R.id.button_repeat).performClick();
		assertEquals(2, help.ayudaView.animation.animStep);

		shadowOf(help).clickMenuItem(ActivityAyuda.MENU_YOUTUBE);
		assertEquals("http://www.youtube.com/watch?v=xfgzbU2woBk", shadowOf(help).getNextStartedActivity().getDataString());
		shadowOf(help).clickMenuItem(ActivityAyuda.MENU_SUDOPEDIA);
		assertEquals("http://en.wikipedia.org/wiki/Sudoku", shadowOf(help).getNextStartedActivity().getDataString());
		shadowOf(help).clickMenuItem(ActivityAyuda.MENU_ABOUT);
		assertEquals(About.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		shadowOf(help).clickMenuItem(ActivityAyuda.MENU_BACK);
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutShowsTheAppAndBackClosesIt() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		String shown = "";
		android.view.ViewGroup root = (android.view.ViewGroup) about.findViewById(android.R.id.content);
		android.view.ViewGroup layout = (android.view.ViewGroup) root.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			// Every child of the layout is cast to TextView. Their texts are joined, and the
			// result must include the app name.
			shown += ((TextView) layout.getChildAt(i)).getText() + "\n";
		}
		assertTrue(shown.contains(about.getString(R.string.app_name)));
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}

	@Test
	public void strategyTutorialStepsBothWaysAndWraps() {
		SudokuStrategy tutorial = Robolectric.buildActivity(SudokuStrategy.class).setup().get();
		String[] strategies = tutorial.getResources().getStringArray(R.array.strategies);
		TextView text = (TextView) tutorial.findViewById(R.id.strategyText);
		assertEquals(strategies[0], text.getText().toString());
		tutorial.findViewById(R.id.button_next).performClick();
		assertEquals(strategies[1], text.getText().toString());
		tutorial.findViewById(R.id.button_previous).performClick();
		// Two steps back from the second strategy wrap to the last one.
		tutorial.findViewById(R.id.button_previous).performClick();
		assertEquals(strategies[strategies.length - 1], text.getText().toString());
	}
}
