/*
 * Shows the start screen. Each button hands its clicks to a listener object built with this
 * activity, and that listener calls back into the open methods or startGame. The help button
 * pulses while the HelpLaunchedAlready preference still reads "false". onCreate reads the ad
 * library's show_ad setting into pendingAd, and an interstitial matching it is shown in onPause
 * only when the back key caused the exit.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.appbrain.AppBrain;
import com.garrinor.alertlauncherhelper.AlertHelper;

public class MainMenu extends Activity {

	/**
	 * Only maybeShowInterstitial and showInterstitial lead to an ad. Any other value, including
	 * the initial one or the n.a. fallback, shows nothing.
	 */
	private String pendingAd = "";
	/**
	 * Set by the back key and cleared in showPendingAd, so an ad is tried only for a pause that
	 * follows back.
	 */
	public boolean backPressed = false;

	private View.OnClickListener rateListener = new RateClickListener(this);

	private View.OnClickListener playListener = new MainMenuFirstListener(this);

	private View.OnClickListener resumeListener = new MainMenuSecondListener(this);

	private View.OnClickListener youtubeListener = new MainMenuThirdListener(this);

	private View.OnClickListener settingsListener = new MainMenuFourthListener(this);

	private View.OnClickListener helpListener = new HelpButtonListener(this);

	private View.OnClickListener strategyListener = new MainMenuFifthListener(this);

	final void openHelp() {
		Intent intent = new Intent(this, ActivityAyuda.class);
		startActivity(intent);
	}

	final void openStrategy() {
		Intent intent = new Intent(this, SudokuStrategy.class);
		startActivity(intent);
	}

	final void openNewGame() {
		Intent intent = new Intent(this, NewGameActivity.class);
		startActivity(intent);
	}

	final void openVideo() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://www.youtube.com/watch?v=xfgzbU2woBk"));
		startActivity(intent);
	}

	final void openSettings() {
		Intent intent = new Intent(this, Settings.class);
		startActivity(intent);
	}

	private void showPendingAd() {
		backPressed = false;
		if (pendingAd.equals("maybeShowInterstitial")) {
			AppBrain.getAds().maybeShowInterstitial(this);
		} else if (pendingAd.equals("showInterstitial")) {
			AppBrain.getAds().showInterstitial(this);
		}
	}

	/**
	 * Passes the difficulty id in the extra that HandWriteSudoku.onCreate reads.
	 */
	public void startGame(int difficulty) {
		Intent intent = new Intent(this, HandWriteSudoku.class);
		intent.putExtra("com.garrinor.handwritesudoku.selecteddifficulty", difficulty);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad library is initialised before its settings are read further down.
		AppBrain.init(this);
		Globals.updateMaxDimension(this);
		setContentView(R.layout.mainmenu);

		((Button) findViewById(R.id.playButton)).setOnClickListener(playListener);
		((Button) findViewById(R.id.botonrate)).setOnClickListener(rateListener);
		((Button) findViewById(R.id.resumeButton)).setOnClickListener(resumeListener);
		((Button) findViewById(R.id.youtubeButton)).setOnClickListener(youtubeListener);
		((Button) findViewById(R.id.settingsButton)).setOnClickListener(settingsListener);
		Button helpButton = (Button) findViewById(R.id.helpButton);
		helpButton.setOnClickListener(helpListener);
		if (PrefsStore.getString("HelpLaunchedAlready", "false")
				.equals("false")) {
			// Fades the alpha from 1.0 to 0.3 over 500 ms and back, repeating without end.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
			alphaAnimation.setDuration(500);
			alphaAnimation.setInterpolator(new LinearInterpolator());
			alphaAnimation.setRepeatCount(Animation.INFINITE);
			alphaAnimation.setRepeatMode(Animation.REVERSE);

			helpButton.startAnimation(alphaAnimation);
		}
		((Button) findViewById(R.id.strategyTutorialButton))
				.setOnClickListener(strategyListener);

		// If reading the setting fails, the exception is printed and pendingAd keeps its previous
		// value, which shows no ad.
		try {
			pendingAd = AppBrain.getSettings().get("show_ad", "n.a.");
		} catch (Exception e) {
			e.printStackTrace();
		}

		AlertHelper.tryLaunchGooglePlayPrompt(this, "MainMenu");
		AlertHelper.showQuestionIfDue(this, "MainMenu");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the back key but still hands it to the superclass for normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (backPressed) {
			showPendingAd();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
