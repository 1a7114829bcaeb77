/*
 * Starts the activity's video as soon as the MediaPlayer reports it is prepared, stores its
 * duration on the activity, then posts message 1000 to the activity's main handler.
 */
package com.soltano.quickshake.activity;

import android.media.MediaPlayer;

/**
 * 视频播放
 */
class AdvertisementPreparedListener implements MediaPlayer.OnPreparedListener {

    final private AdvertisementActivity activity;

    AdvertisementPreparedListener(AdvertisementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.start();
        activity.videoDuration = activity.videoView.getDuration();
        activity.mainHandler.sendEmptyMessage(1000);
    }
}
