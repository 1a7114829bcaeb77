/*
 * When the countdown view reaches its end, the listener calls the home fragment's
 * requestBonusPage.
 */
package com.soltano.quickshake.fragment;

import cn.iwgang.countdownview.CountdownView;

class HomeCountdownListener implements CountdownView.OnCountdownEndListener {

    final HomeFragment fragment;

    HomeCountdownListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        fragment.requestBonusPage();
    }
}
