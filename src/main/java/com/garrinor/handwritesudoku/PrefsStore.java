package com.garrinor.handwritesudoku;

import android.content.SharedPreferences;

/** Static helpers that read and write the app's shared preferences */
public class PrefsStore {
    /**
     * All helpers use the same private file (mode 0) as GameStats and RateUsCounter, so their keys
     * share one namespace.
     */
    public static int getInt(String pref, int defaultVal) {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", 0);
        return prefs.getInt(pref, defaultVal);
    }
	
	public static String getString(String pref, String defaultVal) {
		SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", 0);
        String resultado = new String();
        return prefs.getString(pref, defaultVal);
    }
	
	/**
	 * commit writes synchronously on the calling thread; its boolean result is ignored.
	 */
	public static void putInt(String pref, int valor) {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", 0);//0 = mode private
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(pref, valor);
        editor.commit();
    }
	
	public static void putString(String pref, String valor) {
        SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("PreferenciasHandWriteS", 0);//0 = mode private
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pref, valor);
        editor.commit();
    }
}
