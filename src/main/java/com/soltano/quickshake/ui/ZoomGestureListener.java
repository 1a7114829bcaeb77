/*
 * Turns double taps into animated zooms, and delays single taps so that a double tap can cancel
 * them.
 */
package com.soltano.quickshake.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.base.util.Logger;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView zoomImageView;

	ZoomGestureListener(ZoomImageView owner) {
		this.zoomImageView = owner;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Logger.log("GestureDetector", "onDoubleTap");
		// A double tap is ignored while an animation runs, so two tasks never scale the matrix at
		// once.
		if (zoomImageView.isAnimating) {
			return true;
		}
		float x = e.getX();
		float y = e.getY();
		// Below midScale, the view zooms in to midScale; at or above it, the view zooms back out
		// to minScale.
		if (zoomImageView.getCurrentScale() < zoomImageView.midScale) {
			zoomImageView.postDelayed(new ZoomAnimationTask(zoomImageView, zoomImageView.midScale ,x, y), 16);
			zoomImageView.isAnimating = true;
		} else {
			zoomImageView.postDelayed(new ZoomAnimationTask(zoomImageView, zoomImageView.minScale , x, y), 16);
			zoomImageView.isAnimating = true;
		}
		zoomImageView.doubleTapped = true;
		// Cancels the single-tap task scheduled when the first tap of the pair came up, so no
		// click is reported.
		zoomImageView.singleTapTask.cancel();
		return true;
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Logger.log("GestureDetector", "onSingleTapUp");
		zoomImageView.singleTapTask = new SingleTapTask(zoomImageView);
		// The click is reported 1000 ms later on the view's timer thread, unless a double tap
		// cancels it first.
		zoomImageView.timer.schedule(zoomImageView.singleTapTask, 1000);
		return super.onSingleTapUp(e);
	}
}
