/*
 * Lets the player pick a difficulty from a spinner, start a game and see solve statistics for that
 * difficulty. Spinner positions are translated through levelIds into level ids before stats are
 * loaded or HandWriteSudoku is started. Stats are refreshed on create, on every resume and through
 * refreshStats. The start button and the spinner hand their events to listener objects built with
 * this activity.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrinor.alertlauncherhelper.AlertHelper;

public class NewGameActivity extends Activity {

	private TextView bestStat;

	private TextView averageStat;

	private TextView last10Stat;

	private TextView dateStat;

	private TextView numberStat;

	private Spinner difficultySpinner;

	// Maps spinner positions to level ids
	private int[] levelIds = { 0, 1, 2, 5, 3, 4 };

	/**
	 * levelIds maps spinner positions to level ids. For example, position 3 maps to 5 (Hard+).
	 * levelIds has six entries, so the maxLevel bound must stay at most 5. Positions
	 * outside the range are passed through unchanged.
	 */
	private void updateStats(){
		GameStats gs = new GameStats();
		int level = ((difficultySpinner.getSelectedItemPosition() >= 0) && (difficultySpinner.getSelectedItemPosition() <= Globals.maxLevel)) ? levelIds[difficultySpinner
						.getSelectedItemPosition()]
				: difficultySpinner.getSelectedItemPosition();
		gs.load(level, this);
		// With zero games played, only the none-solved message is shown and the other four lines
		// are blanked. Otherwise each line is a label, three spaces and the formatted value.
		if (gs.gamesPlayed == 0) {
			numberStat.setText(getResources().getString(
					R.string.no_puzzles_solved_yet));
			averageStat.setText("");
			last10Stat.setText("");
			bestStat.setText("");
			dateStat.setText("");
		} else {
			numberStat.setText(getResources().getString(
					R.string.total_puzzles_solved)
					+ "   " + Long.toString(gs.gamesPlayed));
			averageStat.setText(getResources()
					.getString(R.string.average_time)
					+ "   "
					+ TimeFormatter.formatElapsedMillis(gs.averageTime));
			last10Stat.setText(getResources().getString(
					R.string.last10_average_time)
					+ "   "
					+ TimeFormatter.formatElapsedMillis(gs.recentAverage));
			bestStat.setText(getResources().getString(R.string.best_time)
					+ "   "
					+ TimeFormatter.formatElapsedMillis(gs.bestTime));
			dateStat.setText(getResources().getString(
					R.string.date_of_best_time)
					+ "   " + gs.bestDate);
		}
	}
	
	void refreshStats() {
		updateStats();
	}
	
	/**
	 * Sends the level id, not the spinner position, in the extra that HandWriteSudoku reads.
	 */
	public void startGame(int level) {
		Intent intent = new Intent(this, HandWriteSudoku.class);
		intent.putExtra("com.garrinor.handwritesudoku.selecteddifficulty", level);
		startActivity(intent);
	}
	
	void onStartClicked() {
		int selectedIndex = difficultySpinner.getSelectedItemPosition();
		// Ignores an empty selection (position -1) or a position above Globals.maxLevel. Any other
		// position is mapped through levelIds, so position 3 starts level 5.
		if ((selectedIndex != -1) && (selectedIndex >= 0)
				&& (selectedIndex <= Globals.maxLevel)) {
			startGame(levelIds[selectedIndex]);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newgame);

		((Button) findViewById(R.id.startNewGameButton))
				.setOnClickListener(new NewGameButtonListener(this));

		difficultySpinner = ((Spinner) findViewById(R.id.difficultySpinner));

		// The entries come from difficulty_list, and levelIds is indexed by their positions.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.difficulty_list,
						android.R.layout.simple_spinner_item);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		difficultySpinner.setAdapter(adapter);

		numberStat = ((TextView) findViewById(R.id.miniStatsNumber));
		averageStat = ((TextView) findViewById(R.id.miniStatsAverage));
		last10Stat = ((TextView) findViewById(R.id.miniStatsLastTenAverage));
		bestStat = ((TextView) findViewById(R.id.miniStatsBest));
		dateStat = ((TextView) findViewById(R.id.miniStatsDate));

		updateStats();

		NewGameSpinnerListener listener = new NewGameSpinnerListener(this);
		difficultySpinner.setOnItemSelectedListener(listener);

		AlertHelper.tryLaunchGooglePlayPrompt(this, "NewGameActivity");
		AlertHelper.showQuestionIfDue(this, "NewGameActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads stats on every resume, so a game solved in HandWriteSudoku shows up after
		// returning here.
		updateStats();
	}
}
