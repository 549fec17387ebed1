package com.garrinor.handwritesudoku;

import android.view.View;
import android.widget.AdapterView;

/** flows changes into the UI when a user interacts with the list */
class NewGameSpinnerListener implements AdapterView.OnItemSelectedListener {
	/**
	 * Stats are refreshed both when an item is picked and when the selection becomes empty.
	 */
	final NewGameActivity activity;
	
	NewGameSpinnerListener(NewGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		activity.refreshStats();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		activity.refreshStats();
	}
}
