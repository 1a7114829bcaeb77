/*
 * Restarts the charity list from page 1 on pull-to-refresh, shows only the charity spinner and
 * requests that page; MyAccountThirdScrollListener later raises charityPage.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class MyAccountThirdRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyAccountActivity activity;

    MyAccountThirdRefreshListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onRefresh() {
        activity.charityPage = 1;
        ToastUtil.showTip(activity, "刷新中~~~");
        activity.charityRefresh.setRefreshing(true);
        // The other two lists' spinners are stopped so only one shows.
        activity.cashRefresh.setRefreshing(false);
        activity.pointRefresh.setRefreshing(false);
        activity.requestCharityPage();
    }
}
