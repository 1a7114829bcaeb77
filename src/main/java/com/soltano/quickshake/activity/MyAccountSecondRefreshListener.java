/*
 * Restarts the point list from page 1 on pull-to-refresh, shows only the point spinner and
 * requests that page; MyAccountSecondScrollListener later raises pointPage.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class MyAccountSecondRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyAccountActivity activity;

    MyAccountSecondRefreshListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onRefresh() {
        activity.pointPage = 1;
        ToastUtil.showTip(activity, "刷新中~~~");
        activity.pointRefresh.setRefreshing(true);
        // The other two lists' spinners are stopped so only one shows.
        activity.cashRefresh.setRefreshing(false);
        activity.charityRefresh.setRefreshing(false);
        activity.requestPointPage();
    }
}
