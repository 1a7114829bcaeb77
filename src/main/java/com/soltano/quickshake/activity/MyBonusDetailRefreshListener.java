/*
 * On pull-to-refresh, resets paging, shows a tip, keeps the spinner running and sends a request
 * with backType 0. The scroll listener uses that same code for later pages.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class MyBonusDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MyBonusDetailActivity activity;

    MyBonusDetailRefreshListener(MyBonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        /**
         * 设置activity.page，加载刷新后第一页数据
         */

        activity.page = 1;

        ToastUtil.showTip(activity, "刷新中~~~");

        activity.swipeRefresh.setRefreshing(true);
        activity.requestBonusDetail(0);
    }
}
