package com.soltano.quickshake.ui;

public interface CountdownListener {
	/**
	 * Called by ClickListener when clicked while no countdown runs.
	 */
	void onResend();
}
