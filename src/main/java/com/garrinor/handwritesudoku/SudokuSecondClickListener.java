/*
 * Calls checkSolution on the HandWriteSudoku given at construction for each click; the view is
 * ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class SudokuSecondClickListener implements View.OnClickListener {
	
	final HandWriteSudoku ctx;
	
	SudokuSecondClickListener(HandWriteSudoku ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.checkSolution();
	}
}
