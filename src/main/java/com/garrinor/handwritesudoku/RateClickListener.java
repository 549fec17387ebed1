/*
 * Holds the main menu activity and, on any click, asks it to start an ACTION_VIEW intent for this
 * package's market URI, so a store app can open the page.
 */
package com.garrinor.handwritesudoku;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Any click on the attached view opens the app's store page, like the game's Rate menu item.
 */
class RateClickListener implements View.OnClickListener {
	
	final MainMenu ctx;
	
	RateClickListener(MainMenu ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public void onClick(View v) {
		
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garrinor.handwritesudoku")));
	}
}
