/*
 * On click it stops the view's animation, saves HelpLaunchedAlready as "True" through PrefsStore,
 * then calls openHelp on the MainMenu.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class HelpButtonListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	HelpButtonListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		v.clearAnimation();
		PrefsStore.putString("HelpLaunchedAlready", "True");
		ctx.openHelp();
	}
}
