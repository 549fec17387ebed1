/*
 * Click handler that moves the strategy display back one step with previousStrategy and then shows
 * it again.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class StrategyStepListener implements View.OnClickListener {
	final SudokuStrategy strategy;
	
	StrategyStepListener(SudokuStrategy strategy) {
		this.strategy = strategy;
	}
	
	@Override
	public void onClick(View v) {
		strategy.previousStrategy();
		strategy.showStrategy();
	}
}
