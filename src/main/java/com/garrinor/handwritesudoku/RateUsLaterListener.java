/*
 * Click handler that passes a click to the rate prompt screen's rateApp method.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class RateUsLaterListener implements View.OnClickListener {
	final PleaseRateUs activity;
	
	RateUsLaterListener(PleaseRateUs activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.rateApp();
	}
}
