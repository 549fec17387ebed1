package com.garrinor.handwritesudoku;

/**
 * GameTimer calls this about every second with elapsed milliseconds.
 */
public interface TimeListener {
	/**
	 * Notifies of time elapsed
	 * @param elapsed elapsed time since start
	 */
	void onTick(long elapsed);
}
