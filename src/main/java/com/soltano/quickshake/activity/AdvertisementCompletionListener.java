package com.soltano.quickshake.activity;

import android.media.MediaPlayer;

/**
 * Restarts the video when it finishes, so it plays in a loop, and restarts the danmaku view with start().
 */
class AdvertisementCompletionListener implements MediaPlayer.OnCompletionListener {

    final AdvertisementActivity activity;

    AdvertisementCompletionListener(AdvertisementActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        activity.videoView.start();
        activity.danmakuView.start();

    }
}
