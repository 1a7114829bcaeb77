/*
 * Starts the advertisement's danmaku view once the danmaku library reports its content ready; the
 * activity's danmakuView must be set before prepared() is called.
 */
package com.soltano.quickshake.activity;

class AdvertisementDanmakuCallback implements master.flame.danmaku.controller.DrawHandler.Callback {
    final AdvertisementActivity activity;

    AdvertisementDanmakuCallback(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void prepared() {
        // Once the danmakus are prepared, the danmaku view is started.
        activity.danmakuView.start();
    }

    @Override
    public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {
    }
}
