/*
 * Single-method callback, onSuccess, taking no arguments and returning nothing.
 */
package com.soltano.quickshake.ui;

public interface OnPuzzleSuccessListener {
	void onSuccess();
}
