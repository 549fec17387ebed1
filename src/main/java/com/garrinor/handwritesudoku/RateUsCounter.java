package com.garrinor.handwritesudoku;

import android.content.Context;
import android.content.SharedPreferences;

/** Static class that holds utility methods used to count when to ask the user to rate */
public class RateUsCounter {

    /**
     * @return the current rate us counter value
     */
    public static int getRateUsCount(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE);
        // Defaults to 19, so the first counted game stores 20 and the next call reaches the prompt
        // check.
        return prefs.getInt("contadorPleaseEnterRate", 19);
    }

    /**
	 * Sets the rate us counter value
	 */
    public static void setRateUsCount(int count, Context context) {
    	SharedPreferences.Editor editor = context.getSharedPreferences("PreferenciasHandWriteS", Context.MODE_PRIVATE).edit();
        editor.putInt("contadorPleaseEnterRate", count);
        editor.commit();
    }

    /**
     * Counts the game and adjusts the counter
     * The user is asked to rate when the counter reaches 20
     */
    public static void countAndPrompt(Context context) {
        int counter = getRateUsCount(context);
        
        // At 20 the counter restarts from 0. showRatePrompt is set only when recognizedStrokes
        // exceeds both 300 and unrecognizedStrokes; otherwise it is left unchanged.
        if (counter == 20) {
        	setRateUsCount(0, context);
        	if (Globals.recognizedStrokes > 300 && Globals.recognizedStrokes > Globals.unrecognizedStrokes)        	
        		Globals.showRatePrompt = true;
        }
        
        if (counter < 20) {
        	Globals.showRatePrompt = false;
            counter++;
            setRateUsCount(counter, context);
        }
        
        // Values above 20 are never changed here; they only clear showRatePrompt.
        if (counter > 20)
        	Globals.showRatePrompt = false;
    }    
}
