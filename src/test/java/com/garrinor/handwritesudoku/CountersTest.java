/*
 * Robolectric tests for the counters that persist in shared preferences. They cover per-level game
 * statistics, the rate-us counter and its stroke check, AlertHelper's frequency, launch count and
 * range rules for questions and store prompts, GameTimer's running and stopped behaviour, and
 * TimeFormatter. The preferences file opened by prefs lets a test plant a value, such as an old
 * best date, and count keys to show that nothing was written.
 */
package com.garrinor.handwritesudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garrinor.alertlauncherhelper.AlertHelper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		return context.getSharedPreferences("PreferenciasHandWriteS", 0);
	}

	@Test
	public void recordGameKeepsAveragesAndBestPerLevel() {
		Globals.maxLevel = 5;
		GameStats stats = new GameStats();
		// After 300 and 100 seconds, both averages are 200 and the best is 100.
		stats.recordGame(2, 300, context);
		stats.recordGame(2, 100, context);
		assertEquals(200, stats.averageTime);
		assertEquals(200, stats.recentAverage);
		assertEquals(100, stats.bestTime);
		assertFalse(stats.bestDate.isEmpty());

		// A planted date for level 2's best shows later whether an equal time replaces it.
		prefs().edit().putString("dateofbest2", "old").commit();
		for (int game = 3; game <= 10; game++) {
			stats.recordGame(2, 200, context);
			assertEquals(200, stats.recentAverage);
		}
		stats.recordGame(2, 500, context); // game 11
		// 11 games total 2500, so the average is 2500 / 11 = 227. The recent average gives the new
		// time a tenth of the weight: (200 * 9 + 500) / 10 = 230.
		assertEquals(2500 / 11, stats.averageTime);
		assertEquals((200 * 9 + 500) / 10, stats.recentAverage);
		stats.recordGame(2, 100, context); // game 12
		// The average is rebuilt from the stored, already truncated value: (227 * 11 + 100) / 12 =
		// 216. The recent average is (230 * 9 + 100) / 10 = 217.
		assertEquals((227 * 11 + 100) / 12, stats.averageTime);
		assertEquals((230 * 9 + 100) / 10, stats.recentAverage);

		GameStats loaded = new GameStats();
		loaded.load(2, context);
		assertEquals(12, loaded.gamesPlayed);
		assertEquals(216, loaded.averageTime);
		assertEquals(217, loaded.recentAverage);
		assertEquals(100, loaded.bestTime);
		assertEquals("old", loaded.bestDate); // a tie is not a new best

		stats.recordGame(2, 50, context);
		assertEquals(50, stats.bestTime);
		assertNotEquals("old", stats.bestDate);

		// Levels are separate; 5 is the highest accepted, 6 and -1 record nothing.
		stats.recordGame(5, 400, context);
		loaded.load(5, context);
		assertEquals(1, loaded.gamesPlayed);
		assertEquals(400, loaded.averageTime);
		loaded.load(2, context);
		assertEquals(13, loaded.gamesPlayed);
		int keys = prefs().getAll().size();
		// Levels above maxLevel or below 0 are ignored, so the number of preference keys stays the
		// same.
		stats.recordGame(6, 400, context);
		stats.recordGame(-1, 400, context);
		assertEquals(keys, prefs().getAll().size());
	}

	@Test
	public void rateUsCounterPromptsAtTwenty() {
		Globals.showRatePrompt = true;
		// Counting from 19 to 20 with no strokes recognised clears the prompt flag.
		RateUsCounter.countAndPrompt(context); // default 19 counts to 20
		assertEquals(20, RateUsCounter.getRateUsCount(context));
		assertFalse(Globals.showRatePrompt);

		// At a count of 20, 301 recognised strokes against 100 unrecognised ones set the prompt.
		// The count then goes back to 0.
		Globals.recognizedStrokes = 301;
		Globals.unrecognizedStrokes = 100;
		RateUsCounter.countAndPrompt(context);
		assertEquals(0, RateUsCounter.getRateUsCount(context));
		assertTrue(Globals.showRatePrompt);

		// 300 against 100 and 400 against 400 both fall short, yet the count still resets to 0.
		long[][] noPrompt = { { 300, 100 }, { 400, 400 } }; // recognizedStrokes, unrecognizedStrokes
		for (long[] times : noPrompt) {
			RateUsCounter.setRateUsCount(20, context);
			Globals.showRatePrompt = false;
			Globals.recognizedStrokes = times[0];
			Globals.unrecognizedStrokes = times[1];
			RateUsCounter.countAndPrompt(context);
			assertEquals(0, RateUsCounter.getRateUsCount(context));
			assertFalse(Globals.showRatePrompt);
		}

		// A count of 21 neither changes nor prompts, however many strokes were recognised.
		RateUsCounter.setRateUsCount(21, context); // after rating
		Globals.showRatePrompt = true;
		Globals.recognizedStrokes = 1000;
		Globals.unrecognizedStrokes = 0;
		RateUsCounter.countAndPrompt(context);
		assertEquals(21, RateUsCounter.getRateUsCount(context));
		assertFalse(Globals.showRatePrompt);
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
	}

	@Test
	public void questionFrequencyRules() {
		// Once a day shows the first time and then not again on the same day under the same id.
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Once a day", "d1", "", ""));
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Once a day", "d1", "", ""));

		assertTrue(AlertHelper.shouldShowQuestion("Q", "Always", "a1", "", ""));
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Always", "a1", "", ""));

		// Just Once is tracked per id, so a new id shows again.
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Just Once", "j1", "", ""));
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Just Once", "j1", "", ""));
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Just Once", "j2", "", ""));

		assertTrue(AlertHelper.shouldShowQuestion("Q", "Until OK Clicked", "u1", "", ""));
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Until OK Clicked", "u1", "", ""));
		// Until OK Clicked stops once the id's stored value is 'yes'.
		PrefsStore.putString("u1", "yes");
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Until OK Clicked", "u1", "", ""));

		// An unknown frequency, an empty question or an empty id never shows.
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Sometimes", "s1", "", ""));
		assertFalse(AlertHelper.shouldShowQuestion("", "Always", "a1", "", ""));
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Always", "", "", ""));
	}

	@Test
	public void googlePlayPromptNeedsAUriAndKeepsItsOwnSchedule() {
		// The prompt's last date and id do not hold back the question, and the other way round.
		assertTrue(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Once a day", "p2", "", ""));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Once a day", "p2", "", ""));
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Once a day", "p2", "", ""));
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Just Once", "j", "", ""));
		assertTrue(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Just Once", "j", "", ""));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Just Once", "j", "", ""));

		assertTrue(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Until OK Clicked", "u", "", ""));
		PrefsStore.putString("u", "yes");
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Until OK Clicked", "u", "", ""));

		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "", "Always", "p1", "", ""));
		// Either a title or an HTML text is enough, but the URI is required.
		assertTrue(AlertHelper.shouldShowGooglePlayPrompt("", "<b>H</b>", "market://x", "Always", "p1", "", ""));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("", "", "market://x", "Always", "p1", "", ""));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Always", "", "", ""));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Sometimes", "p1", "", ""));
	}

	@Test
	public void useCountBoundsAreInclusive() {
		// The first launch counts as 1. An old stored date then lets the count of 4 rise to 5, and
		// a second call on the same day leaves it unchanged while storing today's date.
		assertEquals(1, AlertHelper.recordDailyLaunch()); // the first day counts
		PrefsStore.putString("ultimaEntrada", "2000-01-01");
		PrefsStore.putInt("numeroDeUsos", 4);
		assertEquals(5, AlertHelper.recordDailyLaunch());
		assertEquals(5, AlertHelper.recordDailyLaunch()); // once per day
		assertEquals(today(), PrefsStore.getString("ultimaEntrada", ""));

		// Both bounds are inclusive: a count of 5 passes a minimum of 5 and a maximum of 5, but
		// fails a minimum of 6 or a maximum of 4. Bounds that are not numbers are ignored.
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Always", "a", "5", "5"));
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Always", "a", "6", ""));
		assertFalse(AlertHelper.shouldShowQuestion("Q", "Always", "a", "", "4"));
		assertTrue(AlertHelper.shouldShowQuestion("Q", "Always", "a", "abc", "x"));
		assertTrue(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Always", "p", "5", "5"));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Always", "p", "6", ""));
		assertFalse(AlertHelper.shouldShowGooglePlayPrompt("T", "", "market://x", "Always", "p", "", "4"));

		PrefsStore.putString("ultimaEntrada", "2000-01-01");
		PrefsStore.putInt("numeroDeUsos", 32000);
		// On a new day the count stays at 32000 instead of growing past it.
		assertEquals(32000, AlertHelper.recordDailyLaunch());
	}

	@Test
	public void gameTimerCountsOnlyWhileRunning() throws InterruptedException {
		final List<Long> ticks = new ArrayList<Long>();
		GameTimer timer = new GameTimer(new TimeListener() {
			@Override
			public void onTick(long elapsed) {
				ticks.add(elapsed);
			}
		});
		// setElapsed sends a tick with the new value at once, and while the timer is stopped the
		// value does not move with wall time.
		timer.setElapsed(5000);
		assertEquals(5000, timer.elapsed());
		assertEquals(Long.valueOf(5000), ticks.get(ticks.size() - 1));
		Thread.sleep(30);
		assertEquals(5000, timer.elapsed());

		// Elapsed time follows the wall clock; the tick messages follow the looper's clock.
		timer.start();
		int ticksAtStart = ticks.size();
		Thread.sleep(50);
		// Elapsed time is measured on the wall clock, so the 50 ms sleep accounts for the lower
		// bound of 5050. Idling the looper for 2.5 s delivers the tick messages.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		long running = timer.elapsed();
		assertTrue(running >= 5050 && running < 65000);
		assertTrue(ticks.size() >= ticksAtStart + 2);

		// Stopping sends one last tick with the frozen value, and no more ticks follow.
		timer.stop();
		long stopped = timer.elapsed();
		assertEquals(Long.valueOf(stopped), ticks.get(ticks.size() - 1));
		int ticksAtStop = ticks.size();
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(stopped, timer.elapsed());
		assertEquals(ticksAtStop, ticks.size());

		timer.start();
		// While running, setElapsed moves the base, so the time continues from 10000.
		timer.setElapsed(10000);
		long moved = timer.elapsed();
		assertTrue(moved >= 10000 && moved < 70000);

		// reset also stops the timer: after wall time passes and the looper idles, the value is
		// still 0.
		timer.reset();
		assertEquals(0, timer.elapsed());
		assertEquals(Long.valueOf(0), ticks.get(ticks.size() - 1));
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, timer.elapsed());
	}

	@Test
	public void formatElapsedMillis() {
		// 725000 ms is 725 s, which is 12 min 5 s. Hours appear only from one hour on, as in
		// 3725000 ms = 1:02:05 and 4325000 ms = 1:12:05.
		assertEquals("12:05", TimeFormatter.formatElapsedMillis(725000));
		assertEquals("1:02:05", TimeFormatter.formatElapsedMillis(3725000)); // 1 h 2 min 5 s
		assertEquals("1:12:05", TimeFormatter.formatElapsedMillis(4325000));
		// Without hours the minutes are still padded to two digits.
		assertEquals("00:00", TimeFormatter.formatElapsedMillis(0));
	}
}
