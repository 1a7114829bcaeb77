package com.soltano.quickshake.ui;

import java.util.TimerTask;

class SingleTapTask extends TimerTask {
	final ZoomImageView zoomImageView;

	SingleTapTask(ZoomImageView owner) {
		this.zoomImageView = owner;
	}

	@Override
	public void run() {
		// Runs on the Timer's thread, so the click is handed to the UI thread.
		zoomImageView.post(new Runnable() {
			@Override
			public void run() {
				if (zoomImageView.clickListener != null) {
					zoomImageView.clickListener.onImageClick(zoomImageView);
				}
			}
		});
	}

}
