/*
 * Keeps MyAccountActivity's three tabs in step with the ViewPager. When a page is selected, that
 * page's tab gets the down image, the other two get the up images, and the refresh spinners of the
 * two lists not on screen stop. Scroll progress and scroll state changes are ignored.
 */
package com.soltano.quickshake.activity;

import android.support.v4.view.ViewPager;

import com.soltano.quickshake.R;

class MyAccountPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyAccountActivity activity;

    MyAccountPageChangeListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            // Page 0 is cash, 1 is point and 2 is charity, matching the indexes
            // MyAccountClickListener passes to setCurrentItem.
            case 0:
                // The selected page's own spinner is left as it is, so a refresh already running
                // there keeps showing.
                activity.pointRefresh.setRefreshing(false);
                activity.charityRefresh.setRefreshing(false);
                activity.cashTab.setBackgroundResource(R.mipmap.my_account_left_down);
                activity.pointTab.setBackgroundResource(R.mipmap.my_account_midle_up);
                activity.charityTab.setBackgroundResource(R.mipmap.my_account_right_up);
                break;
            case 1:
                activity.cashRefresh.setRefreshing(false);
                activity.charityRefresh.setRefreshing(false);
                activity.cashTab.setBackgroundResource(R.mipmap.my_account_left_up);
                activity.pointTab.setBackgroundResource(R.mipmap.my_account_midle_down);
                activity.charityTab.setBackgroundResource(R.mipmap.my_account_right_up);
                break;
            case 2:
                activity.cashRefresh.setRefreshing(false);
                activity.pointRefresh.setRefreshing(false);
                activity.cashTab.setBackgroundResource(R.mipmap.my_account_left_up);
                activity.pointTab.setBackgroundResource(R.mipmap.my_account_midle_up);
                activity.charityTab.setBackgroundResource(R.mipmap.my_account_right_down);
                break;
            // Any other position changes nothing.
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
