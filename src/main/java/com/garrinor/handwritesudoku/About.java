/*
 * An activity that only inflates the about layout when created; it keeps no state and reads no
 * shared values.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and a short about text. Back closes it.
 */
public class About extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
