/*
 * A dialog button listener with an empty body; the click only closes the dialog.
 */
package com.garrinor.alertlauncherhelper;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
