/*
 * Calls undo on the HandWriteSudoku given at construction for each click; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class SudokuFirstClickListener implements View.OnClickListener {
	
	final HandWriteSudoku ctx;
	
	SudokuFirstClickListener(HandWriteSudoku ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.undo();
	}
}
