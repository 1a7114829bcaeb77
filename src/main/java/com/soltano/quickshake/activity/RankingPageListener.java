package com.soltano.quickshake.activity;

import android.support.v4.view.dw;

/**
 * Pager listener on RankingListActivity. Only the page-selected callback updates the tab headers.
 */
class RankingPageListener implements dw {

    final RankingListActivity activity;

    RankingPageListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void a(int position) {

        activity.updateTabs(position);

    }
}
