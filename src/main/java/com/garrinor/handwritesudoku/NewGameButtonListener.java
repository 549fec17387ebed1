package com.garrinor.handwritesudoku;

import android.view.View;

/** Notifies the new game screen of a button click */
class NewGameButtonListener implements View.OnClickListener {
	final NewGameActivity activity;
	
	NewGameButtonListener(NewGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Any click on the attached view starts the game through onStartClicked.
		activity.onStartClicked();
	}
}
