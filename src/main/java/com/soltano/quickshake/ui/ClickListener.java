/*
 * Handles taps on a countdown button: while no countdown is running, a tap asks the button's start
 * listener to resend.
 */
package com.soltano.quickshake.ui;

import android.view.View;

class ClickListener implements View.OnClickListener {
	final CountDownButtonView countDownButton;

	ClickListener(CountDownButtonView owner) {
		this.countDownButton = owner;
	}

	@Override
	public void onClick(View view) {
		if (!countDownButton.running) {
			countDownButton.timeStartListener.onResend();
		}
	}
};
