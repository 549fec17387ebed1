/*
 * An activity that shows a message asking the user to rate an app, with a rate button and a back
 * button. onCreate reads the text, HTML, message ID and store package from intent extras and falls
 * back to built-in defaults where they are missing. It then wires the buttons to the two listeners
 * created with the activity. RateClickListener reads messageId and calls openStore, which opens
 * the store page and finishes; BackClickListener only finishes.
 */
package com.garrinor.alertlauncherhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrinor.handwritesudoku.R;

public class GooglePlayLauncher extends Activity {
   /**
    * Package-private so that RateClickListener can read it; it is null when the extra is absent.
    */
   String messageId = "";
   private String storeUri = "";
   private int textResource = 0;
   private String textContent = "";
   private String htmlContent = "";
   private int hideRateButton = 0;
   private TextView messageView;
   private static String defaultAppId = "com.coolandroidappzfree.media";
   private static String defaultMessage = "Would you like to insert or update your rating of this app in Google Play?";
   private View.OnClickListener rateClickListener = new RateClickListener(this);
   private View.OnClickListener backClickListener = new BackClickListener(this);

   public void openStore() {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.storeUri));
      this.startActivity(intent);
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.googleplaylauncher);
      // AlertHelper does not set these two int extras, so on that path both are 0.
      this.textResource = this.getIntent().getIntExtra("com.coolandroidappzfree.addedfeatures.textresource", 0);
      this.hideRateButton = this.getIntent().getIntExtra("com.coolandroidappzfree.addedfeatures.hideratebutton", 0);
      this.textContent = this.getIntent().getStringExtra("com.coolandroidappzfree.addedfeatures.stringtextresource");
      if (this.textContent == null || this.textContent.isEmpty()) {
         this.textContent = defaultMessage;
      }

      this.htmlContent = this.getIntent().getStringExtra("com.coolandroidappzfree.addedfeatures.stringhtmlresource");
      this.messageId = this.getIntent().getStringExtra("com.coolandroidappzfree.addedfeatures.msgid");
      this.storeUri = this.getIntent().getStringExtra("com.coolandroidappzfree.addedfeatures.uristring");
      if (this.storeUri == null || this.storeUri.isEmpty()) {
         this.storeUri = defaultAppId;
      }

      this.messageView = (TextView)this.findViewById(R.id.textView2);
      // Priority runs from a string resource ID, to non-empty HTML, to plain text, which itself
      // falls back to the default question.
      if (this.textResource != 0) {
         this.messageView.setText(this.textResource);
      } else if (this.htmlContent != null && !this.htmlContent.isEmpty()) {
         this.messageView.setText(Html.fromHtml(this.htmlContent));
      } else {
         this.messageView.setText(this.textContent);
      }

      Button button = (Button)this.findViewById(R.id.buttonrate);
      // Only the value 1 hides the rate button, and a hidden button gets no listener.
      if (this.hideRateButton == 1) {
         button.setVisibility(View.GONE);
      } else {
         button.setOnClickListener(this.rateClickListener);
      }

      button = (Button)this.findViewById(R.id.buttonbacktogame);
      button.setOnClickListener(this.backClickListener);
   }
}
