/*
 * Handles double taps on the zoom view by starting a ZoomAnimator around the tap point. It zooms
 * toward DOUBLE_TAP_SCALE when the current scale is below it, and otherwise back to the view's
 * initial scale.
 */
package com.soltano.quickshake.ui.clip;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ClipZoomImageView zoomView;

	ZoomGestureListener(ClipZoomImageView view) {
		zoomView = view;
	}
	/**
	 * 双击时触发
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// While an animation runs, the tap is consumed without starting a second animator on the
		// same matrix.
		if (zoomView.isAutoScale) {
			return true;
		}
		float x = e.getX();
		float y = e.getY();
		if (zoomView.getScale() < ClipZoomImageView.DOUBLE_TAP_SCALE) {
			zoomView.postDelayed(new ZoomAnimator(zoomView, ClipZoomImageView.DOUBLE_TAP_SCALE, x, y), 16);
			zoomView.isAutoScale = true;
		} else {
			zoomView.postDelayed(new ZoomAnimator(zoomView, zoomView.initScale, x, y), 16);
			zoomView.isAutoScale = true;
		}

		return true;
	}
}
