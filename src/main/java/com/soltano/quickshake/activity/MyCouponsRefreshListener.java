/*
 * On pull-to-refresh, keeps the spinner on and calls requestCoupons. MyCouponsCallback turns the
 * spinner off when any reply or failure arrives.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MyCouponsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MyCouponsActivity activity;

    MyCouponsRefreshListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipeRefresh.setRefreshing(true);
        activity.requestCoupons();
    }
}
