/*
 * Slides the tab cursor under the selected pager page. onPageSelected animates cursorView sideways
 * from selectedTab * cursorWidth to position * cursorWidth over 300 ms and keeps it there with
 * fillAfter. It then records the new selectedTab, where the next animation starts.
 */
package com.soltano.quickshake.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class FindPageChangeListener implements ViewPager.OnPageChangeListener {

    final FindFragment fragment;

    FindPageChangeListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = new TranslateAnimation(fragment.selectedTab * fragment.cursorWidth,
                position * fragment.cursorWidth, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        fragment.cursorView.startAnimation(animation);
        fragment.selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
