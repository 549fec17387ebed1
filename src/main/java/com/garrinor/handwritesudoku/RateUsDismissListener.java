/*
 * Click handler that closes the rate prompt screen by finishing its activity.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class RateUsDismissListener implements View.OnClickListener {
	final PleaseRateUs activity;
	
	RateUsDismissListener(PleaseRateUs activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
