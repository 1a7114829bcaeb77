/*
 * Pull-to-refresh on the first tab turns its spinner on, resets firstPage to 1 and requests code
 * 0, the first tab's first-page load.
 */
package com.soltano.quickshake.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FindTopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FindFragment fragment;

    FindTopRefreshListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onRefresh() {
        fragment.firstRefreshLayout.setRefreshing(true);
        fragment.firstPage = 1;
        fragment.loadBonus(0);
    }
}
