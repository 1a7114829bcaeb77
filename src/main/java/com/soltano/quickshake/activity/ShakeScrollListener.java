package com.soltano.quickshake.activity;

import android.widget.AbsListView;

/**
 * Returns the pager to page 0 on any scroll-state change, but only when pagerIndex is 1.
 */
class ShakeScrollListener implements AbsListView.OnScrollListener {
    final ShakeActivity activity;

    //REGION Init
        /*Constructor*/
    ShakeScrollListener(ShakeActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.pagerIndex == 1) {
            // The index is reset before the page is switched, so later scrolls do nothing until it
            // is 1 again.
            activity.pagerIndex = 0;
            activity.viewPager.setCurrentItem(activity.pagerIndex);
        }
    }
}
