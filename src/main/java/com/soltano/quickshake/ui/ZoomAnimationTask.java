/*
 * Animates the owner's zoom toward a target scale around a focus point. Each run multiplies the
 * image matrix by 1.07 or 0.93, recenters the image, and reposts itself 16 ms later until the
 * scale reaches or passes the target. It then rescales by target over current to land exactly on
 * the target and clears the owner's isAnimating flag.
 */
package com.soltano.quickshake.ui;

class ZoomAnimationTask implements Runnable {
	final ZoomImageView zoomImageView;

	private final float zoomInFactor;
	private final float zoomOutFactor;
	private float targetScale;
	private float focusX;
	private float focusY;
	private float stepFactor;

	public ZoomAnimationTask(ZoomImageView owner, float scale, float x,
			float y) {
		this.zoomImageView = owner;
		zoomInFactor = 1.07f;
		zoomOutFactor = 0.93f;
		targetScale = scale;
		focusX = x;
		focusY = y;
		if (owner.getCurrentScale() < scale) {
			stepFactor = zoomInFactor;
		} else if (owner.getCurrentScale() > scale) {
			stepFactor = zoomOutFactor;
		}
	}

	@Override
	public void run() {
		zoomImageView.imageMatrix.postScale(stepFactor, stepFactor, focusX, focusY);
		zoomImageView.centerImage();
		zoomImageView.setImageMatrix(zoomImageView.imageMatrix);
		float currentScale = zoomImageView.getCurrentScale();
		// Going from scale 1 to 2, 1.07^10 ≈ 1.967 is still short. The eleventh step reaches about
		// 2.105, and the correction then multiplies by 2/2.105 ≈ 0.95.
		boolean shortOfTarget = (stepFactor > 1.0f && currentScale < targetScale)
				|| (stepFactor < 1.0f && (currentScale > targetScale));
		if (shortOfTarget) {
			zoomImageView.postDelayed(this, 16);
		} else {
			// 校准
			float deltaScale = targetScale / currentScale;
			zoomImageView.imageMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
			zoomImageView.centerImage();
			zoomImageView.setImageMatrix(zoomImageView.imageMatrix);
			zoomImageView.isAnimating = false;
		}
	}
}
