/*
 * Each click calls openSettings on the MainMenu given at construction; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class MainMenuFourthListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	MainMenuFourthListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
	
		ctx.openSettings();
	
	}
}
