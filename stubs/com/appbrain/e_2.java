/*
 * Stand-in for the AppBrain ad SDK as called under its other names (an ad service, not rebuilt):
 * b(Context) is init, b() the remote settings, a() the ads. Everything hands on to AppBrain.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class e_2 {
    public static void b(Context context) {
        AppBrain.init(context);
    }

    public static Settings b() {
        return new Settings();
    }

    public static Ads a() {
        return new Ads();
    }

    public static class Settings {
        public String a(String key, String defaultValue) {
            return AppBrain.getSettings().get(key, defaultValue);
        }
    }

    public static class Ads {
        public boolean b(Activity activity) {
            return AppBrain.getAds().maybeShowInterstitial(activity);
        }

        public boolean c(Activity activity) {
            return AppBrain.getAds().showInterstitial(activity);
        }
    }
}
