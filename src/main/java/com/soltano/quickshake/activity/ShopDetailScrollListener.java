/*
 * Sends ShopDetailActivity's comment pager back to page 0 whenever the list's scroll state changes
 * while the pager is on the reply page (index 1). Per-frame scroll callbacks do nothing.
 */
package com.soltano.quickshake.activity;

import android.widget.AbsListView;

class ShopDetailScrollListener implements AbsListView.OnScrollListener {

    final ShopDetailActivity activity;

    ShopDetailScrollListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, after the comment button moves the pager to page 1, starting to scroll the
        // list returns it to page 0 and resets the index.
        if (activity.pagerIndex == 1) {
            activity.pagerIndex = 0;
            activity.commentPager.setCurrentItem(activity.pagerIndex);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
