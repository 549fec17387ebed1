/*
 * Keeps game statistics per difficulty level in the app's private shared preferences file.
 * recordGame reloads the stored figures for a level, folds in one finished game's time, and writes
 * them all back under keys made of a prefix plus the level number. load only reads those keys into
 * the public fields, with zero or empty defaults.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.util.Date;

/** class to hold and manage statistics for the game */
public class GameStats {
	/** number of games played at the loaded level */
	public long gamesPlayed;
	/**
	 * Running mean of all recorded times, in the units passed to recordGame.
	 */
	public long averageTime;
	public long bestTime;
	/**
	 * Equal to averageTime for the first ten games; after that a decaying average that gives each
	 * new time a weight of one tenth.
	 */
	public long recentAverage;
	public String bestDate;
	
	public GameStats() {
		gamesPlayed = 0;
		averageTime = 0;
		bestTime = 0;
		recentAverage = 0;
		bestDate = "";
	}
	
	/**
	 * Record a new game and its stats
	 * @param difficulty
	 * @param elapsedTime
	 */
	public void recordGame(int difficulty, long elapsedTime, Context context) {
		// Levels outside 0..maxLevel are ignored, and nothing is loaded or written for them.
		if (difficulty >= 0 && difficulty <= Globals.maxLevel) {
			load(difficulty, context);
			
			gamesPlayed++;
			// Incremental mean: an average of 100 over 3 games plus a time of 60 gives
			// (100*3+60)/4 = 90, and integer division truncates any remainder.
			averageTime = (averageTime * (gamesPlayed - 1) + elapsedTime) / gamesPlayed;
			if (gamesPlayed < 11) {
				recentAverage = averageTime;
			} else if (gamesPlayed >= 11) {
				// Example: a recent average of 90 and a new time of 40 gives (90*9+40)/10 = 85.
				recentAverage = (recentAverage * 9 + elapsedTime) / 10;
			}
			
			// A bestTime of 0 means no game has been recorded yet, so the first game always
			// becomes the best.
			if ((elapsedTime < bestTime) || (bestTime == 0)) {
				bestTime = elapsedTime;
				bestDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
			}
			
			SharedPreferences.Editor editor = context.getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE).edit();
			editor.putLong("number" + Globals.intToString(difficulty), gamesPlayed);
			editor.putLong("average" + Globals.intToString(difficulty), averageTime);
			editor.putLong("best" + Globals.intToString(difficulty), bestTime);
			editor.putLong("lastten" + Globals.intToString(difficulty), recentAverage);
			editor.putString("dateofbest" + Globals.intToString(difficulty), bestDate);
			
			// commit writes synchronously, so the stats are stored before the method returns.
			editor.commit();
		}
	}
	
	/**
	 * Load stats for the selected difficulty
	 * @param difficulty the difficulty level
	 */
	public void load(int difficulty, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE);
		
		gamesPlayed = prefs.getLong("number" + Globals.intToString(difficulty), 0);
		averageTime = prefs.getLong("average" + Globals.intToString(difficulty), 0);
		bestTime = prefs.getLong("best" + Globals.intToString(difficulty), 0);
		recentAverage = prefs.getLong("lastten" + Globals.intToString(difficulty), 0);
		bestDate = prefs.getString("dateofbest" + Globals.intToString(difficulty), "");
	}
}
