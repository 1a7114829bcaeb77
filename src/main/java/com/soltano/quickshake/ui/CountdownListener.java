package com.soltano.quickshake.ui;

public interface CountdownListener {
	/**
	 * Called by CountdownHelper when the countdown has run out, after the button is reset.
	 */
	void onFinish();
}
