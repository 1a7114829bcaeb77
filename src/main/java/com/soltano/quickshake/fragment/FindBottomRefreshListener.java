/*
 * Pull-to-refresh on the second tab turns its spinner on, resets secondPage to 1 and requests code
 * 1, the second tab's first-page load.
 */
package com.soltano.quickshake.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FindBottomRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FindFragment fragment;

    FindBottomRefreshListener(FindFragment findFragment) {
        this.fragment = findFragment;
    }

    @Override
    public void onRefresh() {
        fragment.secondRefreshLayout.setRefreshing(true);
        fragment.secondPage = 1;
        fragment.loadBonus(1);
    }
}
