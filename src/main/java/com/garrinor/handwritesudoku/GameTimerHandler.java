/*
 * Drives GameTimer's once-a-second tick. Each message 0 reports the elapsed time to the listener
 * and posts itself again, so the loop runs until the timer removes message 0.
 */
package com.garrinor.handwritesudoku;

import android.os.Handler;
import android.os.Message;

class GameTimerHandler extends Handler {
	final GameTimer timer;

	GameTimerHandler(GameTimer timer) {
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
		case 0:
			// Aims about 10 ms past the next whole second: 2345 ms elapsed gives a delay of
			// 1000-345+10 = 665 ms.
			final int delay = 1000 - (int)(timer.notifyElapsed() % 1000) + 10;
			timer.handler.sendMessageDelayed(timer.handler.obtainMessage(0), delay);
			break;

		default:
			super.handleMessage(m);
		}
	}
}
