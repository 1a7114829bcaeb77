/*
 * On pull-to-refresh, resets page to 1 so the scroll listener counts from the first page again. It
 * then requests with backType 0, whose reply replaces the shown list.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class MyMessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MyMessageActivity activity;

    MyMessageRefreshListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        ToastUtil.showTip(activity, "下拉刷新");
        activity.swipeRefresh.setRefreshing(true);
        activity.requestMessages(0);
    }
}
