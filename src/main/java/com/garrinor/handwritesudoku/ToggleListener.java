package com.garrinor.handwritesudoku;

/**
 * Callback for the end of a game
 *
 */
public interface ToggleListener {
	/**
	 * Receives whether the player has just solved the puzzle.
	 */
	void onToggle(boolean solved);
}
