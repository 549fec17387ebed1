/*
 * Each click, whatever the view, calls finishAndShowAd on the Congratulations instance given at
 * construction.
 */
package com.garrinor.handwritesudoku;

import android.view.View;

class CongratulationsClickListener implements View.OnClickListener {
	
	final Congratulations ctx;
	
	CongratulationsClickListener(Congratulations ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.finishAndShowAd();
	}
}
