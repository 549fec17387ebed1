package com.garrinor.handwritesudoku;

import android.os.Handler;

/**
 * Keeps track of the game's elapsed time
 */
public class GameTimer {
	private static final String TAG = GameTimer.class.getName();
	
	/** whether the timer is in running state */
	private boolean running = false;


	/**
	 * Elapsed time in milliseconds while the timer is stopped
	 */
	private long elapsedWhenPaused = 0;

	/** Real time in milliseconds at which the current running instance started */
	private long startTime;

	/**
	 * Handler posts to the looper of the thread that creates the timer, so onTick runs there.
	 */
	final Handler handler = new GameTimerHandler(this);
	final TimeListener listener;
	
	public GameTimer(TimeListener listener) {
		this.listener = listener;
	}
	
	private void scheduleTick() {
		handler.removeMessages(0);
		// Aims just past the next whole second: at 2350 ms elapsed the delay is 1000-350+10 = 660,
		// firing near 3010.
		final int delay = 1000 - (int)(notifyElapsed() % 1000) + 10;
		handler.sendMessageDelayed(handler.obtainMessage(0), delay);
	}

	private void cancelTick() {
		handler.removeMessages(0);
		// Reports the final value once so listeners show the stopped time.
		notifyElapsed();
	}

	final long notifyElapsed() {
		final long elapsed = elapsed();

		listener.onTick(elapsed);
		return elapsed;
	}

	/**
	 * reset the timer
	 */
	public void reset() {
		running = false;
		elapsedWhenPaused = 0;
		cancelTick();
	}
	
	/**
	 * set the elapsed time
	 * @param elapsed
	 */
	public void setElapsed(long elapsed) {
		if (running) {
			// While running, the start point shifts so that elapsed() continues from the new
			// value.
			startTime = System.currentTimeMillis() - elapsed;
		} else {
			elapsedWhenPaused = elapsed;
		}
		notifyElapsed();
	}

	/**
	 * start the timer
	 */
	public void start() {
		if (!running) {
			startTime = System.currentTimeMillis() - elapsedWhenPaused;
			running = true;

			scheduleTick();
		}
	}
	
	/**
	 * stop the timer
	 */
	public void stop() {
		if (running) {
			elapsedWhenPaused = System.currentTimeMillis() - startTime;
			running = false;

			cancelTick();
		}
	}
	
	/**
	 * @return the elapsed time for current session
	 */
	public long elapsed() {
		return running ? (System.currentTimeMillis() - startTime) : elapsedWhenPaused;
	}
	
	@Override
	public String toString() {
		return (running ? "R:" : "S:") + elapsed();
	}
}
