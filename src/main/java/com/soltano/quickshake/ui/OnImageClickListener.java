/*
 * Called by ZoomImageView's delayed single-tap task, with the tapped view passed in.
 */
package com.soltano.quickshake.ui;

import android.view.View;

public interface OnImageClickListener {
	void onImageClick(View view);
}
