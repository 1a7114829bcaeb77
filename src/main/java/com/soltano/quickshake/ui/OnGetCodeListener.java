package com.soltano.quickshake.ui;

public interface OnGetCodeListener {
	/**
	 * Callback taking no arguments; it receives no count or state.
	 */
	void onFinish();
}
