/*
 * Calls openMenu on the HandWriteSudoku given at construction for each click; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class SudokuThirdClickListener implements View.OnClickListener {
	
	final HandWriteSudoku ctx;
	
	SudokuThirdClickListener(HandWriteSudoku ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.openMenu();
	}
}
