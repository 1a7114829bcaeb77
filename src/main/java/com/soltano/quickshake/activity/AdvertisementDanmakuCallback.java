package com.soltano.quickshake.activity;

/**
 * Callback for the danmaku view in the advertisement screen.
 */
class AdvertisementDanmakuCallback implements master.flame.danmaku.a.w {
    final AdvertisementActivity activity;

    AdvertisementDanmakuCallback(AdvertisementActivity advertisementActivity) {
        this.activity = advertisementActivity;
    }

    @Override
    public void a() {
        // The danmaku view's l() is called when the no-argument callback fires.
        activity.danmakuView.l();
    }

    /**
     * Ignored per-item callback.
     */
    @Override
    public void a(master.flame.danmaku.danmaku.model.e arg0) {
    }
}
