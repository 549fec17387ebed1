package com.garrinor.handwritesudoku;

/**
 * Callback for a boolean toggle
 *
 */
public interface ToggleListener {
	/**
	 * Receives the new checked state of the toggle.
	 */
	void onToggle(boolean checked);
}
