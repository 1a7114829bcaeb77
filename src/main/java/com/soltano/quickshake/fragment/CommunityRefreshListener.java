/*
 * Pull-to-refresh on the comment list resets page to 1 and requests code 0, whose reply
 * CommunityMessageHandler shows as a fresh first page before stopping the spinner.
 */
package com.soltano.quickshake.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;

class CommunityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CommunityReplyFragment fragment;

    CommunityRefreshListener(CommunityReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        ToastUtil.showMessage(fragment.getActivity(), "下拉刷新");
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadPage(0);
    }
}
