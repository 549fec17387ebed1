/*
 * Click handler that moves the strategy display forward with nextStrategy and then shows it again.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class StrategyUndoListener implements View.OnClickListener {
	final SudokuStrategy strategy;
	
	StrategyUndoListener(SudokuStrategy strategy) {
		this.strategy = strategy;
	}
	
	@Override
	public void onClick(View v) {
		strategy.nextStrategy();
		strategy.showStrategy();
	}
}
