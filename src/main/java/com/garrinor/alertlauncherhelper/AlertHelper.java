/*
 * Decides whether to show remotely configured messages and shows them: a question in a simple
 * dialog, or a rating prompt by starting GooglePlayLauncher. Settings come from AppBrain and are
 * matched against the caller's location string. Both decision paths read and write shared
 * preferences: the last shown date and ID for each kind, a per-ID flag that RateClickListener sets
 * to yes, and a daily-use counter. Every call to a should-show method also moves that counter and
 * records a positive result as shown. So these methods should run only when the message will
 * really be displayed.
 */
package com.garrinor.alertlauncherhelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.appbrain.AppBrain;
import com.garrinor.handwritesudoku.PrefsStore;
import com.garrinor.handwritesudoku.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlertHelper {
   // Counts the days on which the app was used, capped at 32000.
   public static int recordDailyLaunch() {
      Calendar now = Calendar.getInstance();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // Calendar and SimpleDateFormat both use the default time zone, so a new day starts at local
      // midnight; dates compare as yyyy-MM-dd strings.
      String today = dateFormat.format(now.getTime());
      String lastEntry = PrefsStore.getString("ultimaEntrada", "");
      int useCount = PrefsStore.getInt("numeroDeUsos", 0);
      // Only the first call on a new day writes: a stored 5 with yesterday's date becomes 6, and
      // later calls today return 6 unchanged.
      if (!today.equals(lastEntry)) {
         // At 32000 the count stays put, but the date is still updated.
         if (useCount < 32000) {
            useCount++;
         }

         PrefsStore.putString("ultimaEntrada", today);
         PrefsStore.putInt("numeroDeUsos", useCount);
      }

      return useCount;
   }

   public static boolean tryLaunchGooglePlayPrompt(Context context, String location) {
      // With these empty defaults, a failed settings read ends in false, because
      // shouldShowGooglePlayPrompt needs non-empty text or HTML, URI and ID.
      String text = "";
      String html = "";
      String uri = "";
      String frequency = "";
      String id = "";
      String cancelIf = "";
      String messageLocation = "";
      String minUses = "";
      String maxUses = "";

      // Any exception is printed and the values read before it are kept.
      try {
         text = AppBrain.getSettings().get("OGP_Text", "");
         html = AppBrain.getSettings().get("OGP_HTML", "");
         uri = AppBrain.getSettings().get("OGP_URI", "");
         frequency = AppBrain.getSettings().get("OGP_Frequency", "");
         id = AppBrain.getSettings().get("OGP_ID", "");
         cancelIf = AppBrain.getSettings().get("OGP_CancelIf", "");
         messageLocation = AppBrain.getSettings().get("OGP_MessageLocation", "");
         minUses = AppBrain.getSettings().get("OGP_OnlyIfUsedMoreThan", "");
         maxUses = AppBrain.getSettings().get("OGP_OnlyIfUsedLessThan", "");
      } catch (Exception e) {
         e.printStackTrace();
      }

      // shouldShowGooglePlayPrompt runs before the cancel check, so it records the show date and
      // ID even when the installed-package check then keeps the prompt from launching.
      if (messageLocation.equals(location)) {
         boolean show = shouldShowGooglePlayPrompt(text, html, uri, frequency, id, minUses, maxUses);
         boolean cancel = false;
         // Only the exact value yes enables this check; it treats the configured URI as a package
         // name and suppresses the prompt if that package is installed.
         if (cancelIf.compareTo("yes") == 0) {
            cancel = isPackageInstalled(uri, context);
         }

         if (show && !cancel) {
            // GooglePlayLauncher reads these extras in onCreate; the message ID becomes the key
            // RateClickListener sets to yes.
            Intent intent = new Intent(context, GooglePlayLauncher.class);
            intent.putExtra("com.coolandroidappzfree.addedfeatures.stringtextresource", text);
            intent.putExtra("com.coolandroidappzfree.addedfeatures.stringhtmlresource", html);
            intent.putExtra("com.coolandroidappzfree.addedfeatures.uristring", uri);
            intent.putExtra("com.coolandroidappzfree.addedfeatures.msgid", id);
            context.startActivity(intent);
            return true;
         }
      }

      return false;
   }

   public static boolean isPackageInstalled(String packageName, Context context) {
      PackageManager packageManager = context.getPackageManager();

      try {
         // Any name the package manager can resolve counts as installed; NameNotFoundException
         // means it is not.
         packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
         return true;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }

   public static boolean shouldShowQuestion(String text, String frequency, String id, String minUses, String maxUses) {
      String lastDate = PrefsStore.getString("lastdateQAdone", "");
      String lastId = PrefsStore.getString("lastQAID", "");
      String okClicked = "";
      // The preference keyed by the message ID holds yes once the message was acknowledged; an
      // empty ID skips the lookup.
      if (id.compareTo("") != 0) {
         okClicked = PrefsStore.getString(id, "");
      }

      Calendar now = Calendar.getInstance();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      String today = dateFormat.format(now.getTime());
      boolean show = false;
      // Text and ID are both required. Each frequency mode is tested on its own and an unknown
      // value leaves show false: Once a day compares with the last shown date, Just Once with the
      // last shown ID, and Until OK Clicked with the per-ID flag.
      if (text.compareTo("") != 0 && id.compareTo("") != 0) {
         if (frequency.compareTo("Once a day") == 0 && lastDate.compareTo(today) != 0) {
            show = true;
         }

         if (frequency.compareTo("Always") == 0) {
            show = true;
         }

         if (frequency.compareTo("Just Once") == 0 && lastId.compareTo(id) != 0) {
            show = true;
         }

         if (frequency.compareTo("Until OK Clicked") == 0 && okClicked.compareTo("yes") != 0) {
            show = true;
         }
      }

      // Runs even when show is already false, so this check alone can advance the daily count.
      int useCount = recordDailyLaunch();
      // -10 marks "no bound"; an unparsable value such as abc also keeps it and so disables that
      // bound.
      int minUsesValue = -10;

      try {
         if (minUses != "") {
            minUsesValue = Integer.parseInt(minUses);
         } else {
            minUsesValue = -10;
         }
      } catch (NumberFormatException e) {
         ;
      }

      int maxUsesValue = -10;

      try {
         if (maxUses != "") {
            maxUsesValue = Integer.parseInt(maxUses);
         } else {
            maxUsesValue = -10;
         }
      } catch (NumberFormatException e) {
         ;
      }

      // Both bounds are inclusive: with min 3 and max 10, counts 3 through 10 pass, while 2 or 11
      // hide the message.
      if (minUses != "" && minUsesValue != -10 && useCount < minUsesValue) {
         show = false;
      }

      if (maxUses != "" && maxUsesValue != -10 && useCount > maxUsesValue) {
         show = false;
      }

      // Only a shown message records today and its ID, which the Once a day and Just Once checks
      // read next time.
      if (show) {
         PrefsStore.putString("lastdateQAdone", today);
         PrefsStore.putString("lastQAID", id);
      }

      return show;
   }

   public static boolean shouldShowGooglePlayPrompt(String text, String html, String uri, String frequency, String id, String minUses, String maxUses) {
      // These keys differ from the question's, so the two kinds of message are throttled apart
      // while sharing one daily count.
      String lastDate = PrefsStore.getString("lastdateOGPdone", "");
      String lastId = PrefsStore.getString("lastOGPID", "");
      String okClicked = "";
      if (id.compareTo("") != 0) {
         okClicked = PrefsStore.getString(id, "");
      }

      Calendar now = Calendar.getInstance();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      String today = dateFormat.format(now.getTime());
      boolean show = false;
      // Needs text or HTML, plus a store URI and an ID.
      if ((text.compareTo("") != 0 || html.compareTo("") != 0) && uri.compareTo("") != 0 && id.compareTo("") != 0) {
         if (frequency.compareTo("Once a day") == 0 && lastDate.compareTo(today) != 0) {
            show = true;
         }

         if (frequency.compareTo("Always") == 0) {
            show = true;
         }

         if (frequency.compareTo("Just Once") == 0 && lastId.compareTo(id) != 0) {
            show = true;
         }

         if (frequency.compareTo("Until OK Clicked") == 0 && okClicked.compareTo("yes") != 0) {
            show = true;
         }
      }

      // Whichever check first runs on a new day does the increment; the other then sees the same
      // count.
      int useCount = recordDailyLaunch();
      int minUsesValue = -10;

      try {
         if (minUses != "") {
            minUsesValue = Integer.parseInt(minUses);
         } else {
            minUsesValue = -10;
         }
      } catch (NumberFormatException e) {
         ;
      }

      int maxUsesValue = -10;

      try {
         if (maxUses != "") {
            maxUsesValue = Integer.parseInt(maxUses);
         } else {
            maxUsesValue = -10;
         }
      } catch (NumberFormatException e) {
         ;
      }

      if (minUses != "" && minUsesValue != -10 && useCount < minUsesValue) {
         show = false;
      }

      if (maxUses != "" && maxUsesValue != -10 && useCount > maxUsesValue) {
         show = false;
      }

      if (show) {
         PrefsStore.putString("lastdateOGPdone", today);
         PrefsStore.putString("lastOGPID", id);
      }

      return show;
   }

   public static boolean showQuestionIfDue(Context context, String location) {
      String text = "";
      String frequency = "";
      String id = "";
      String messageLocation = "";
      String minUses = "";
      String maxUses = "";

      // Any exception is printed and the empty defaults remain, which makes shouldShowQuestion
      // return false.
      try {
         text = AppBrain.getSettings().get("QA_Text", "");
         frequency = AppBrain.getSettings().get("QA_Frequency", "");
         id = AppBrain.getSettings().get("QA_ID", "");
         messageLocation = AppBrain.getSettings().get("QA_MessageLocation", "");
         minUses = AppBrain.getSettings().get("QA_OnlyIfUsedMoreThan", "");
         maxUses = AppBrain.getSettings().get("QA_OnlyIfUsedLessThan", "");
      } catch (Exception e) {
         e.printStackTrace();
      }

      boolean shown;
      // The location test short-circuits, so the preference writes and counter update in
      // shouldShowQuestion happen only for a matching location.
      if (messageLocation.equals(location) && shouldShowQuestion(text, frequency, id, minUses, maxUses)) {
         shown = true;
         // The question text is shown as HTML, under the app name, with a close button.
         AlertDialogHelper.showMessageDialog(context, context.getText(R.string.app_name).toString(), text, context.getText(R.string.close).toString());
      } else {
         shown = false;
      }

      return shown;
   }
}
