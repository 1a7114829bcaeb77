package com.soltano.quickshake.ui;

import java.util.TimerTask;

class SingleTapTask extends TimerTask {
	final ZoomImageView zoomImageView;

	SingleTapTask(ZoomImageView owner) {
		this.zoomImageView = owner;
	}

	@Override
	public void run() {
		// Runs on the Timer's thread, not the UI thread.
		zoomImageView.clickListener.onImageClick(zoomImageView);
	}

}
