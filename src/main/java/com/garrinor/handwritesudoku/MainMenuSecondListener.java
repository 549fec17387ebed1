/*
 * Each click calls startGame(-1) on the MainMenu given at construction; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class MainMenuSecondListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	MainMenuSecondListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.startGame(-1);
	}
}
