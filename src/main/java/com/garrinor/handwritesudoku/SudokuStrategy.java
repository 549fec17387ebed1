/*
 * Keeps the strategy texts and an index into them. The two button listeners get this activity;
 * changing the index does not update the screen until showStrategy runs.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * Strategy tutorial: steps through the basic solving strategies of R.array.strategies, wrapping
 * at both ends. The first one is shown on open.
 */
public class SudokuStrategy extends Activity {
	
	private String[] strategies;
	
	private int current = 0;
	
	private TextView strategyText;
	
	void previousStrategy() {
		// Adding length - 1 instead of subtracting 1 keeps the operand non-negative: with five
		// strategies, 0 becomes (0 + 4) % 5 = 4.
		current = (current + strategies.length - 1) % strategies.length;
	}
	
	void nextStrategy() {
		current = (current + 1) % strategies.length;
	}
	
	void showStrategy() {
		strategyText.setText(strategies[current]);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strategy);
		
		// The array must not be empty, because both steps take a remainder by its length and
		// showStrategy reads the entry at current.
		strategies = getResources().getStringArray(R.array.strategies);
		strategyText = (TextView) findViewById(R.id.strategyText);
		
		((Button) findViewById(R.id.button_previous)).setOnClickListener(new StrategyStepListener(this));
		((Button) findViewById(R.id.button_next)).setOnClickListener(new StrategyUndoListener(this));
		
		showStrategy();
	}
}
