/*
 * Builds and shows a dialog whose body is a TextView holding the message rendered from HTML, with
 * a title and one button that does nothing beyond closing it.
 */
package com.garrinor.alertlauncherhelper;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class AlertDialogHelper {
   public static void showMessageDialog(Context context, String title, String htmlMessage, String buttonText) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      TextView messageView = new TextView(context);
      messageView.setText(Html.fromHtml(htmlMessage));
      builder.setView(messageView);
      builder.setTitle(title);
      builder.setPositiveButton(buttonText, new NoOpClickListener());
      // Back presses cannot cancel it, so the button is the way out.
      builder.setCancelable(false);
      AlertDialog dialog = builder.create();
      dialog.show();
   }
}
