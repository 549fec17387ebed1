/*
 * Each click calls openNewGame on the MainMenu given at construction; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class MainMenuFirstListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	MainMenuFirstListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.openNewGame();
	}
}
