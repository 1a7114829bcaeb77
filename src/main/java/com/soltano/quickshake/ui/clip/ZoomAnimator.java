/*
 * Animates the zoom view's scale toward a target around a fixed pivot, one step about every 16 ms.
 * It reposts itself until the scale reaches or passes the target, then applies one exact
 * correction. It works directly on the view's shared scale matrix and clears the view's auto-scale
 * flag when it finishes.
 */
package com.soltano.quickshake.ui.clip;

class ZoomAnimator implements Runnable {
	final ClipZoomImageView zoomView;

	private float targetScale;
	private float pivotX;
	private float pivotY;
	private float scaleStep;

	public ZoomAnimator(ClipZoomImageView view, float targetScale, float pivotX, float pivotY) {
		zoomView = view;
		this.targetScale = targetScale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		// The direction is chosen once: grow by 7% per step when below the target, otherwise
		// shrink by 7%.
		if (view.getScale() < this.targetScale) {
			scaleStep = 1.07f;
		} else {
			scaleStep = 0.93f;
		}
	}

	@Override
	public void run() {
		zoomView.scaleMatrix.postScale(scaleStep, scaleStep, pivotX, pivotY);
		zoomView.checkBorder();
		zoomView.setImageMatrix(zoomView.scaleMatrix);
		final float currentScale = zoomView.getScale();
		// Example: going from 1 to 2 gives 1.07^10 ≈ 1.967, which is still below, so it reposts;
		// then 1.07^11 ≈ 2.105 overshoots, and the delta 2 / 2.105 ≈ 0.95 lands exactly on 2.
		if (scaleStep > 1f && currentScale < targetScale || scaleStep < 1f && targetScale < currentScale) {
			zoomView.postDelayed(this, 16);
		} else {
			final float deltaScale = targetScale / currentScale;
			zoomView.scaleMatrix.postScale(deltaScale, deltaScale, pivotX, pivotY);
			zoomView.checkBorder();
			zoomView.setImageMatrix(zoomView.scaleMatrix);
			zoomView.isAutoScale = false;
		}
	}
}
