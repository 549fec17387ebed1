/*
 * Stand-in for the AppBrain ad SDK (an ad service with remote settings, not rebuilt).
 * init only marks it ready; the remote settings answer the default given unless a test has put
 * a value for that key; an interstitial request is only logged under the tag "AppBrain".
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppBrain {
    private static boolean ready = false;
    private static final Settings SETTINGS = new Settings();
    private static final Ads ADS = new Ads();

    public static void init(Context context) {
        ready = true;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static Ads getAds() {
        return ADS;
    }

    public static class Settings {
        private final Map<String, String> values = new HashMap<String, String>();

        public String get(String key, String defaultValue) {
            String value = values.get(key);
            return value != null ? value : defaultValue;
        }

        /** Only a test calls this, to stand for a value set on the remote side. */
        public void put(String key, String value) {
            values.put(key, value);
        }
    }

    public static class Ads {
        /**
         * Always returns false and shows nothing, whereas the AppBrain SDK returns true when it
         * shows an interstitial.
         */
        public boolean maybeShowInterstitial(Context context) {
            Log.i("AppBrain", "maybeShowInterstitial requested, ready=" + ready);
            return false;
        }

        public boolean showInterstitial(Context context) {
            Log.i("AppBrain", "showInterstitial requested, ready=" + ready);
            return false;
        }
    }
}
