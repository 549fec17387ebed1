/*
 * End-of-game dialog. onCreate sizes the window to the screen, reads the finished level and time
 * from intent extras and fills seven text views with them and with GameStats figures for that
 * level, which are reloaded on every resume. finishAndShowAd records the game, shows an
 * interstitial ad and closes. Pressing back instead sets a flag, and onPause then shows the ad.
 * Which ad call is used depends on an AppBrain setting read at creation.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.appbrain.AppBrain;

/**
 * Shown after a puzzle is solved. The OK button's listener receives this activity.
 */
public class Congratulations extends Activity {

  // Internal
  private int playedLevel = -1;
  /**
   * The elapsed time in milliseconds from the intent, passed unchanged to TimeFormatter and
   * GameStats.
   */
  private long playedTime = 0;
  /**
   * Holds the AppBrain ad mode read in onCreate. Only the two exact strings checked in
   * showInterstitialAd lead to an ad.
   */
  private String showAdCongrats = "";
  /**
   * Set by the back key and checked in onPause; nothing in this class clears it.
   */
  private boolean backPressedCongrats = false;

  // Views
  private TextView currentLevelView;
  private TextView resolutionTimeView;
  private TextView solvedCountView;
  private TextView averageTimeView;
  private TextView lastTenAverageView;
  private TextView bestTimeView;
  private TextView bestDateView;

  /** Update the stats area of the view */
  private void refreshStats() {
    // Update the numbers
    this.currentLevelView.setText(this.getResources().getString(R.string.congratulations_level_played) + "   " + Globals.levelName);
    // Shows this game's time; the stats below come from storage for the same level.
    this.resolutionTimeView.setText(this.getResources().getString(R.string.congratulations_time) + "   " + TimeFormatter.formatElapsedMillis(this.playedTime));

    final GameStats stats = new GameStats();
    // The -1 default from a missing level extra is passed to load unchanged.
    stats.load(this.playedLevel, this);

    // With no games recorded, only the count line gets text and the other four lines are blanked,
    // so values from an earlier refresh do not linger.
    if (stats.gamesPlayed == 0) {
      this.solvedCountView.setText(this.getResources().getString(R.string.no_puzzles_solved_yet));
      this.averageTimeView.setText("");
      this.lastTenAverageView.setText("");
      this.bestTimeView.setText("");
      this.bestDateView.setText("");
    } else {
      this.solvedCountView.setText(this.getResources().getString(R.string.total_puzzles_solved) + "   " + Long.toString(stats.gamesPlayed));
      this.averageTimeView.setText(this.getResources().getString(R.string.average_time) + "   " + TimeFormatter.formatElapsedMillis(stats.averageTime));
      this.lastTenAverageView.setText(this.getResources().getString(R.string.last10_average_time) + "   " + TimeFormatter.formatElapsedMillis(stats.recentAverage));
      this.bestTimeView.setText(this.getResources().getString(R.string.best_time) + "   " + TimeFormatter.formatElapsedMillis(stats.bestTime));
      this.bestDateView.setText(this.getResources().getString(R.string.date_of_best_time) + "   " + stats.bestDate);
    }
  }

  private void showInterstitialAd() {
    // "maybeShowInterstitial" leaves the decision to AppBrain, while "showInterstitial" asks for
    // an ad every time. The fallback "test" matches neither, so it shows nothing.
    if (showAdCongrats.equals("maybeShowInterstitial")) {
        AppBrain.getAds().maybeShowInterstitial(this);
    } else if (showAdCongrats.equals("showInterstitial")) {
        AppBrain.getAds().showInterstitial(this);
    }
  }

  /** Save the result, show an ad if configured and close */
  void finishAndShowAd() {
    // Recording comes before finish so the game is stored before the activity ends.
    saveResult();
    showInterstitialAd();
    finish();
  }

  /** Save the result of the last completed game */
  void saveResult() {
    final GameStats stats = new GameStats();
    stats.recordGame(this.playedLevel, this.playedTime, this);
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // AppBrain is initialised before the settings lookup at the end of onCreate.
    AppBrain.init(this);
    this.setContentView(R.layout.congrats);

    final Button okButton = (Button) this.findViewById(R.id.okButtonCongratulations);
    okButton.setOnClickListener(new CongratulationsClickListener(this));

    // Create a dialog sized depending on the screen
    final Position screenSize = Globals.getScreenSize(this);
    final WindowManager.LayoutParams params = this.getWindow().getAttributes();
    // The dialog is the screen width less 10 px wide, e.g. 480 gives 470.
    params.width = screenSize.x - 10;
    params.horizontalMargin = 5f;

    this.getWindow().setAttributes(params);

    // The keys must match the extras set by the starting activity; a missing level gives -1 and a
    // missing time gives 0.
    this.playedLevel = this.getIntent().getIntExtra("com.garrinor.congratulations.level", -1);
    this.playedTime = this.getIntent().getLongExtra("com.garrinor.congratulations.time", 0);

    this.currentLevelView = (TextView) this.findViewById(R.id.currentLevelCongratulations);
    this.resolutionTimeView = (TextView) this.findViewById(R.id.resolutionTimeCongratulations);
    this.solvedCountView = (TextView) this.findViewById(R.id.miniStatsNumberCongratulations);
    this.averageTimeView = (TextView) this.findViewById(R.id.miniStatsAverageCongratulations);
    this.lastTenAverageView = (TextView) this.findViewById(R.id.miniStatsLastTenAverageCongratulations);
    this.bestTimeView = (TextView) this.findViewById(R.id.miniStatsBestCongratulations);
    this.bestDateView = (TextView) this.findViewById(R.id.miniStatsDateCongratulations);

    // Runs before the ad setting is read; the setting is only needed later, when an ad is shown.
    this.refreshStats();

    // Appbrain - load ad preferences
    try {
        // If this throws, the stack trace is printed and the field keeps its previous value.
        showAdCongrats = AppBrain.getSettings().get("show_ad_congratulations", "test");
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
          // Only flags the press; the superclass handles the key, and onPause shows the ad.
          backPressedCongrats = true;
      }
      return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
      super.onPause();

      if (backPressedCongrats) {
          // Only the back key route reaches here, and this path does not call saveResult.
          showInterstitialAd();
      }
  }

  /** Refresh the stats after resuming */
  @Override
  protected void onResume() {
    super.onResume();

    // Reloads GameStats so the dialog reflects changes made while it was hidden.
    this.refreshStats();
  }

}
