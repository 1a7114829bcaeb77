/*
 * Restarts the cash list from page 1 on pull-to-refresh, shows only the cash spinner and requests
 * that page; MyAccountFirstScrollListener later raises cashPage.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class MyAccountFirstRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyAccountActivity activity;

    MyAccountFirstRefreshListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onRefresh() {
        activity.cashPage = 1;
        ToastUtil.showTip(activity, "刷新中~~~");
        activity.cashRefresh.setRefreshing(true);
        // The other two lists' spinners are stopped so only one shows.
        activity.pointRefresh.setRefreshing(false);
        activity.charityRefresh.setRefreshing(false);
        activity.requestCashPage();
    }
}
