package com.garrinor.handwritesudoku;

import android.content.Context;
import android.content.SharedPreferences;

/** Static helpers that read and write the app's shared preferences */
public class PrefsStore {
    /**
     * All helpers use the same private file (MODE_PRIVATE) as GameStats and RateUsCounter, so their keys
     * share one namespace.
     */
    public static int getInt(String pref, int defaultVal) {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE);
        return prefs.getInt(pref, defaultVal);
    }
	
	public static String getString(String pref, String defaultVal) {
		SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE);
        return prefs.getString(pref, defaultVal);
    }
	
	/**
	 * commit writes synchronously on the calling thread; its boolean result is ignored.
	 */
	public static void putInt(String pref, int valor) {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(pref, valor);
        editor.commit();
    }
	
	public static void putString(String pref, String valor) {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pref, valor);
        editor.commit();
    }
}
