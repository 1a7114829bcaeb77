/*
 * On a pull-to-refresh gesture, sets the activity's page back to 1, shows a toast, keeps the
 * spinner visible and asks the activity to request the list again.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class MyRedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final private MyRedActivity activity;

    MyRedRefreshListener(MyRedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;

        ToastUtil.show(activity, "\u5237\u65b0\u4e2d~~~");
        activity.swipeRefresh.setRefreshing(true);
        activity.requestRedList();

    }
}
