/*
 * On a pull-to-refresh, it goes back to the first page of comments and reloads them through the
 * activity.
 */
package com.soltano.quickshake.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class CommentDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CommentDetailActivity activity;

    CommentDetailRefreshListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page is reset to 1 before loading so the list refills from the start and does not
        // append.
        activity.refreshLayout.setRefreshing(true);
        ToastUtil.show(activity, "刷新中~~~");

        activity.page = 1;
        activity.loadComments();
    }
}
