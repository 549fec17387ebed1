/*
 * On a click, finishes the GooglePlayLauncher it was given, without recording anything.
 */
package com.garrinor.alertlauncherhelper;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final GooglePlayLauncher launcher;

   BackClickListener(GooglePlayLauncher launcher) {
      this.launcher = launcher;
   }

   @Override
   public void onClick(View view) {
      this.launcher.finish();
   }
}
