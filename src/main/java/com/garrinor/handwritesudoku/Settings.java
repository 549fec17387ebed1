/*
 * Reads the user's preferences from the default shared preferences through static getters. Each
 * getter returns a fixed default when its key is absent. The class also shows the editing screen
 * built from the settings XML resource. String-valued choices become numbers: margin size and
 * symmetry are parsed with Globals.parseIntValue, while the background choice is matched against
 * the indexes of a drawable table.
 */
package com.garrinor.handwritesudoku;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Settings extends PreferenceActivity {
    
	/**
	 * @return which background to show
	 */
	private static int getBackgroundDrawable(String ID) {
		// The order matters, because a stored index string selects the drawable at that position.
		int backgroundDrawablesArray [] = {	R.drawable.fondoblanco,
											R.drawable.fondonegro, 
											R.drawable.fondomarmol, 
											R.drawable.papertexturenewpeque, 
											R.drawable.darkrock, 
											R.drawable.starfield, 
											R.drawable.bambu};
		int i=0;
		
		// Compares ID with each index written as a decimal string, so "3" picks the fourth
		// drawable, while any other value, such as "7", falls back to the first.
		for(i=0;i<backgroundDrawablesArray.length;i++){
			if(ID.equals(String.valueOf(i))){
				return backgroundDrawablesArray[i];
			}
		}
		return backgroundDrawablesArray[0];
	}
	
	/**
	 * @return whether to show trivial errors
	 */
	public static boolean isTrivialErrorShown(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Defaults to true, so trivial errors are shown until the user turns them off.
		boolean show = settings.getBoolean("trivial_error", true);
		return show;
	}
	
	/**
	 * @return whether to show the timer
	 */
	public static boolean isTimerEnabled(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The timer is off unless the user enables it.
		boolean show = settings.getBoolean("timer", false);
		return show;
	}
	
	/**
	 * @return the size of the margin
	 */
	public static int getMarginSize(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The margin is kept as a string and parsed into an int, with "4" as the default.
		String size = settings.getString("tamano_margen", "4");
		
		int marginSize = Globals.parseIntValue(size);
		
		return marginSize;
	}
	
	/**
	 * @return the drawable ID for the background
	 */
	public static int getBackgroundId(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The default "0" maps to the first drawable in the table.
		String drawableID = settings.getString("background", "0");
		int drawResourceID = getBackgroundDrawable(drawableID);
		return drawResourceID;
	}
	
	/**
	 * @return whether to use the dark theme
	 */
	public static boolean isNightMode(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Night mode is off by default.
		boolean show = settings.getBoolean("modo_noche", false);
		return show;
	}
	
	/**
	 * @return whether to draw thick lines
	 */
	public static boolean isThickLines(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Defaults to true, so thick lines are drawn until the user turns them off.
		boolean show = settings.getBoolean("thick_lines", true);
		return show;
	}
	
	/**
	 * @return the symmetry type
	 */
	public static int getSymmetry(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Kept as a string and parsed into an int, with "1" as the default.
		String type = settings.getString("simetria", "1");
		int symmetryType = Globals.parseIntValue(type);
		return symmetryType;
	}
	
	/**
	 * @return whether to enter annotations automatically
	 */
	public static boolean isAutoAnnotations(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Automatic annotations are off by default.
		boolean automatic = settings.getBoolean("auto_annotations", false);
		return automatic;
	}
	
	/**
	 * @return whether to force clearing
	 */
	public static boolean isForceClear(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		boolean automatic = settings.getBoolean("force_clear", false);
		return automatic;
	}
	
	/**
	 * @return whether to show the button panel
	 */
	public static boolean isButtonPanel(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Defaults to true, so the button panel is shown until the user hides it.
		boolean show = settings.getBoolean("button_panel", true);
		return show;
	}

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the preference screen from R.xml.settings. The call is deprecated on
        // PreferenceActivity, which is why the method carries the suppression.
        addPreferencesFromResource(R.xml.settings);
    }
}
