/*
 * Pager listener that passes the selected page index to activity.updateTabs. The scroll-progress
 * and scroll-state callbacks are left empty.
 */
package com.soltano.quickshake.activity;

import android.support.v4.view.ViewPager;

class RankingPageListener implements ViewPager.OnPageChangeListener {

    final RankingListActivity activity;

    RankingPageListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int position) {

        activity.updateTabs(position);

    }
}
