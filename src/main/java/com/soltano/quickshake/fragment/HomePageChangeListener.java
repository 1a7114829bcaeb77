/*
 * Records the home pager's selected page in timingIndex, which HomeClickListener sends to
 * WholeRedActivity as the index extra; the scroll callbacks do nothing.
 */
package com.soltano.quickshake.fragment;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.timingIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
