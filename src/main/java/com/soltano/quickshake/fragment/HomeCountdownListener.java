package com.soltano.quickshake.fragment;

import cn.iwgang.countdownviewdemo.CountdownView;
import cn.iwgang.countdownviewdemo.b;

class HomeCountdownListener implements b {

    final HomeFragment fragment;

    HomeCountdownListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Called when the countdown ends; reloads the bonus page so the next round shows.
     */
    @Override
    public void a(CountdownView countdownView) {
        fragment.requestBonusPage();
    }
}
