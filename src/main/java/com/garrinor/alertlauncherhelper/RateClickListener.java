/*
 * On a rate click, marks the launcher's message ID as yes in the preferences, which ends Until OK
 * Clicked repeats, then opens the store.
 */
package com.garrinor.alertlauncherhelper;

import android.view.View;

import com.garrinor.handwritesudoku.PrefsStore;

class RateClickListener implements View.OnClickListener {
   final GooglePlayLauncher launcher;

   RateClickListener(GooglePlayLauncher launcher) {
      this.launcher = launcher;
   }

   @Override
   public void onClick(View view) {
      // A null or empty ID is skipped rather than stored as a key.
      if (this.launcher.messageId != null && !this.launcher.messageId.equals("")) {
         PrefsStore.putString(this.launcher.messageId, "yes");
      }

      this.launcher.openStore();
   }
}
