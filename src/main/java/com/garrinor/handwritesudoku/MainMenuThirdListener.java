/*
 * Each click calls openVideo on the MainMenu given at construction; the view is ignored.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class MainMenuThirdListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	MainMenuThirdListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.openVideo();
	}
}
