/*
 * A Handler that applies countdown messages on the looper thread it was created on. Message -100
 * resets the button and reports the finish. Message 100 writes the remaining seconds into the
 * button's text using its format string.
 */
package com.soltano.quickshake.ui;

import android.os.Handler;
import android.os.Message;

class CountdownHelper extends Handler {
	private CountDownButtonView countDownButton;
	public CountdownHelper(CountDownButtonView button) {
		this.countDownButton = button;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -100:
			countDownButton.reset();
			countDownButton.timeOverListener.onFinish();
			break;
		case 100:
			countDownButton.setText(String.format(countDownButton.countdownFormat, countDownButton.remainingSeconds));
			break;
		}
	};
}
