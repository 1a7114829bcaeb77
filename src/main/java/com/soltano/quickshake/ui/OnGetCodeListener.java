/*
 * Single callback for a resend request, with no arguments or result.
 */
package com.soltano.quickshake.ui;

public interface OnGetCodeListener {
	void onResend();
}
