/*
 * Click handler on the help screen that restarts the current hint's animation and redraws the help
 * view.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class HelpPauseClickListener implements View.OnClickListener {
	final ActivityAyuda activity;
	
	HelpPauseClickListener(ActivityAyuda activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.ayudaView.animation.resetAnimation();
		activity.ayudaView.invalidate();
	}
}
