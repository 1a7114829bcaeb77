/*
 * Counts the button's seconds down once per timer run and reports each tick to its handler.
 */
package com.soltano.quickshake.ui;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
	final CountDownButtonView countDownButton;

	CountdownTask(CountDownButtonView owner) {
		this.countDownButton = owner;
	}

	@Override
	public void run() {
		countDownButton.remainingSeconds --;
		// Starting from 2 seconds, the runs show 1 and then 0, and the third run reaches -1 and
		// finishes the countdown.
		if (countDownButton.remainingSeconds < 0) {
			countDownButton.helper.sendEmptyMessage(-100);
		} else {
			countDownButton.helper.sendEmptyMessage(100);
		}
	}

}
