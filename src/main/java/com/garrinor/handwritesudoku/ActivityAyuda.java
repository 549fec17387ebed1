/*
 * Help screen. onCreate inflates the layout, inserts an ActivityAyuda$AyudaView into its container
 * and sizes the text scroll area from the board and button sizes. It then loads the numbered help
 * strings into that view's renderer, shows the renderer's current text and wires the three step
 * buttons to listeners that hold this activity. An options menu returns to the game, opens the
 * about screen, or opens a YouTube video or the Wikipedia Sudoku article in a browser. The view
 * must exist before the texts are loaded, and the texts must be loaded before the first
 * getHintText call.
 */
package com.garrinor.handwritesudoku;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Method;

public class ActivityAyuda extends Activity {

  // ============================== State ==============================

  /** The options menu, set when it is created */
  public Menu menu;

  // ============================== State ==============================

  // ============================== Views ==============================

  public ScrollView textContainer;

  /**
   * Shows the renderer's current hint text, set once in onCreate from getHintText.
   */
  public TextView helpText;

  /**
   * Created in onCreate before setContentView, then added to the layout's container. loadHelpTexts
   * and the tip sizing both reach the renderer through it, so it must exist before they run.
   */
  public ActivityAyuda$AyudaView ayudaView;

  // ============================== Views ==============================

  // ============================== Buttons ==============================

  /** On click listener for the previous button */
  private View.OnClickListener previousListener = new HelpResetClickListener(this);

  /** On click listener for the repeat button */
  private View.OnClickListener repeatListener = new HelpPauseClickListener(this);

  /** On click listener for the next button */
  private View.OnClickListener nextListener = new HelpRefreshClickListener(this);

  // ============================== Buttons ==============================

  private void loadHelpTexts() {
    // Fills hintTexts slots 1 to 25 from the matching ayuda string resources, so the array needs
    // at least 26 entries.
    ayudaView.animation.hintTexts[1] = this.getText(R.string.ayuda1);
    ayudaView.animation.hintTexts[2] = this.getText(R.string.ayuda2);
    ayudaView.animation.hintTexts[3] = this.getText(R.string.ayuda3);
    ayudaView.animation.hintTexts[4] = this.getText(R.string.ayuda4);
    ayudaView.animation.hintTexts[5] = this.getText(R.string.ayuda5);
    ayudaView.animation.hintTexts[6] = this.getText(R.string.ayuda6);
    ayudaView.animation.hintTexts[7] = this.getText(R.string.ayuda7);
    ayudaView.animation.hintTexts[8] = this.getText(R.string.ayuda8);
    ayudaView.animation.hintTexts[9] = this.getText(R.string.ayuda9);
    ayudaView.animation.hintTexts[10] = this.getText(R.string.ayuda10);
    ayudaView.animation.hintTexts[11] = this.getText(R.string.ayuda11);
    ayudaView.animation.hintTexts[12] = this.getText(R.string.ayuda12);
    ayudaView.animation.hintTexts[13] = this.getText(R.string.ayuda13);
    ayudaView.animation.hintTexts[14] = this.getText(R.string.ayuda14);
    ayudaView.animation.hintTexts[15] = this.getText(R.string.ayuda15);
    ayudaView.animation.hintTexts[16] = this.getText(R.string.ayuda16);
    ayudaView.animation.hintTexts[17] = this.getText(R.string.ayuda17);
    ayudaView.animation.hintTexts[18] = this.getText(R.string.ayuda18);
    ayudaView.animation.hintTexts[19] = this.getText(R.string.ayuda19);
    ayudaView.animation.hintTexts[20] = this.getText(R.string.ayuda20);
    ayudaView.animation.hintTexts[21] = this.getText(R.string.ayuda21);
    ayudaView.animation.hintTexts[22] = this.getText(R.string.ayuda22);
    ayudaView.animation.hintTexts[23] = this.getText(R.string.ayuda23);
    ayudaView.animation.hintTexts[24] = this.getText(R.string.ayuda24);
    ayudaView.animation.hintTexts[25] = this.getText(R.string.ayuda25);
  }

  /**
   * Calls View.setScrollbarFadingEnabled(false) through reflection so the scroll bar stays
   * visible. Any failure, such as a missing method, is swallowed, and the scroll bar keeps its
   * default fading.
   */
  public static void disableScrollbarFading(ScrollView scroll) {
    try {
      Method method = View.class.getDeclaredMethod("setScrollbarFadingEnabled", new Class[] { boolean.class });
      method.setAccessible(true);
      method.invoke(scroll, Boolean.valueOf(false));
    } catch (Exception e) {
      // at least, I've tried...
    }
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.ayudaView = new ActivityAyuda$AyudaView(this, this);
    this.setContentView(R.layout.ayuda);

    LinearLayout layout = (LinearLayout) this.findViewById(R.id.ayudaViewContainerXML);
    layout.addView(ayudaView);

    this.textContainer = (ScrollView) this.findViewById(R.id.ayudaTextContainerXML);
    disableScrollbarFading(textContainer);

    final Resources resources = getResources();
    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // Converts 40 dp to pixels, e.g. 60 px at density 1.5. This value sizes both the finger tip
    // and the space left for the buttons.
    final float defaultButtonHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);

    // With a 60 px button height this gives a tip half-size of 20 px.
    ayudaView.animation.tipHalfSize = defaultButtonHeight / 3;
    // The height is the last screen height minus 8.5 cells minus one button, using integer halving
    // of the cell. For example, 800 - 400 - 25 - 60 = 315 px.
    textContainer.getLayoutParams().height = Globals.lastScreenHeight - Globals.cellSize * 8 - Globals.cellSize / 2
        - (int) defaultButtonHeight;

    // Build the help texts
    this.loadHelpTexts();

    // The TextView that will contain the text
    this.helpText = (TextView) this.findViewById(R.id.ayudaTexto);
    this.helpText.setTextColor(Color.BLACK);
    // Needs loadHelpTexts to have run first, or the renderer has no strings to return.
    this.helpText.setText(this.ayudaView.animation.getHintText());
    // Without LinkMovementMethod, links in the help text would show but could not be tapped.
    this.helpText.setMovementMethod(LinkMovementMethod.getInstance());

    final Button buttonPrevious = (Button) this.findViewById(R.id.button_previous);
    buttonPrevious.setOnClickListener(this.previousListener);
    final Button buttonRepeat = (Button) this.findViewById(R.id.button_repeat);
    buttonRepeat.setOnClickListener(this.repeatListener);
    final Button buttonNext = (Button) this.findViewById(R.id.button_next);
    buttonNext.setOnClickListener(this.nextListener);
  }

  /* ===================================================================================== */
  /* ========================================= Menu ====================================== */
  /* ===================================================================================== */
  // Menu item ids
  protected static final int MENU_BACK = Menu.FIRST;
  /**
   * The ids start at Menu.FIRST so they do not collide with Menu.NONE, and onOptionsItemSelected
   * switches on them.
   */
  protected static final int MENU_ABOUT = Menu.FIRST + 1;
  protected static final int MENU_SUDOPEDIA = Menu.FIRST + 2;
  protected static final int MENU_YOUTUBE = Menu.FIRST + 3;

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);

    this.menu = menu;

    // The third add argument sets display order, not add order. The menu therefore shows back (2),
    // YouTube (3), Wikipedia (4) and about (5).
    this.menu.add(Menu.NONE, ActivityAyuda.MENU_BACK, 2, this.getResources().getString(R.string.backtogame));
    // findItem looks the item up again by the id just used in add, so each id must stay unique.
    this.menu.findItem(ActivityAyuda.MENU_BACK).setIcon(android.R.drawable.ic_menu_revert);

    this.menu.add(Menu.NONE, ActivityAyuda.MENU_YOUTUBE, 3, this.getResources().getString(R.string.youtube));
    this.menu.findItem(ActivityAyuda.MENU_YOUTUBE).setIcon(R.drawable.youtube1);

    this.menu.add(Menu.NONE, ActivityAyuda.MENU_ABOUT, 5, this.getResources().getString(R.string.about));
    this.menu.findItem(ActivityAyuda.MENU_ABOUT).setIcon(android.R.drawable.ic_menu_info_details);

    this.menu.add(Menu.NONE, ActivityAyuda.MENU_SUDOPEDIA, 4, this.getResources().getString(R.string.sudopedia));
    this.menu.findItem(ActivityAyuda.MENU_SUDOPEDIA).setIcon(android.R.drawable.ic_menu_compass);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Each handled id returns true. Any other item goes to the superclass.
    switch (item.getItemId()) {
    case MENU_ABOUT:
      final Intent intent = new Intent(this, About.class);
      startActivity(intent);
      return true;
    case MENU_BACK:
      // Closing this activity returns to whatever screen started it.
      this.finish();
      return true;
    case MENU_SUDOPEDIA:
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/Sudoku")));
      return true;
    case MENU_YOUTUBE:
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=xfgzbU2woBk")));
      return true;
    }
    // Reached only for ids this activity did not add.
    return super.onOptionsItemSelected(item);
  }
}
