/*
 * Keeps the red-packet tab strip in step with the pager. Tabs are screenWidth/5 wide, and
 * visibleRange holds the first and last tab index on screen. Selecting a page outside that range
 * scrolls the strip and shifts the range to stay five tabs wide. Bonuses load only when the page's
 * list has no adapter or no rows.
 */
package com.soltano.quickshake.activity;

import android.widget.ListView;

import com.soltano.quickshake.util.AppState;

class WholeRedPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final WholeRedActivity activity;

    WholeRedPageChangeListener(WholeRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // An active pull-to-refresh is stopped when the page changes.
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        if (position < activity.visibleRange[0] || position > activity.visibleRange[1]) {
            // The offset uses the old selectedIndex, so this must run before selectedIndex is
            // updated. For example, with range 0 to 4, moving from 4 to 5 scrolls one tab width
            // and the range becomes 1 to 5.
            activity.tabScroll.scrollBy((position - activity.selectedIndex)
                    * (AppState.screenWidth / 5), 0);
            if (position > activity.visibleRange[1]) {
                activity.visibleRange[0] = position - 4;
                activity.visibleRange[1] = position;
            }
            if (position < activity.visibleRange[0]) {
                activity.visibleRange[0] = position;
                activity.visibleRange[1] = position + 4;
            }
        }
        activity.selectedIndex = position;
        activity.updateTabs();
        if (((ListView) activity.pageViews.get(activity.selectedIndex)).getAdapter() == null
                || ((ListView) activity.pageViews.get(activity.selectedIndex)).getAdapter().getCount() == 0) {
            activity.requestTimingBonus(activity.timingList.get(activity.selectedIndex).getId());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
