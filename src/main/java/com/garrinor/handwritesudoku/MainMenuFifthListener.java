/*
 * Each click calls openStrategy on the MainMenu given at construction; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class MainMenuFifthListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	MainMenuFifthListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.openStrategy();
	}
}
