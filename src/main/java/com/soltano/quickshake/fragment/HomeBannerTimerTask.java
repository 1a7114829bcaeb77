package com.soltano.quickshake.fragment;

import java.util.TimerTask;

/**
 * Keeps a strong reference to the fragment for as long as the Timer keeps this task scheduled.
 */
class HomeBannerTimerTask extends TimerTask {

    final HomeFragment fragment;

    HomeBannerTimerTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the banner update is posted to the handler as message 6
        // rather than done here.
        fragment.sendHandlerMessage(6, null, fragment.handler);
    }
}
