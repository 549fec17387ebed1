/*
 * Shows a rate prompt with two buttons handled by listener objects. rateApp sets the RateUsCounter
 * count to 21, opens the app's store page and closes this screen. The activity result is preset to
 * RESULT_CANCELED and is never changed here.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PleaseRateUs extends Activity {
	
	private View.OnClickListener rateListener = new RateUsLaterListener(this);
	private View.OnClickListener backListener = new RateUsDismissListener(this);

	
	public void rateApp()	{
		RateUsCounter.setRateUsCount(21, this);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garrinor.handwritesudoku")));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		
		setContentView(R.layout.pleaserateus);
		((Button) findViewById(R.id.buttonrate)).setOnClickListener(rateListener);
		((Button) findViewById(R.id.buttonbacktogame)).setOnClickListener(backListener);
	}


	
}
