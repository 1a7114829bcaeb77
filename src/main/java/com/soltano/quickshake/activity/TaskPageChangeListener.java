/*
 * Slides TaskActivity's tab indicator to the newly selected page. The scroll and scroll-state
 * callbacks are left empty.
 */
package com.soltano.quickshake.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TaskPageChangeListener
        implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final TaskActivity activity;

    TaskPageChangeListener(TaskActivity taskactivity) {
        activity = taskactivity;
    }

    @Override
    public void onPageSelected(int i) {
        // Start and end x are tab indexes times tabWidth, e.g. tabWidth 240 moving from tab 0 to
        // tab 2 animates from 0 to 480 px.
        Animation animation = new TranslateAnimation(activity.tabWidth * activity.selectedTab, activity.tabWidth * i, 0.0F, 0.0F);
        animation.setDuration(300L);
        // setFillAfter keeps the indicator at its end position once the 300 ms animation finishes.
        animation.setFillAfter(true);
        activity.tabIconView.startAnimation(animation);
        // selectedTab is updated only after the animation starts, so the next page change slides
        // from this tab.
        activity.selectedTab = i;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
