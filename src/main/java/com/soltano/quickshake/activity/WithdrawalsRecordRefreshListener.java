/*
 * Pull-to-refresh for withdrawal records: it resets currentPage to 1 and calls loadRecords(0). The
 * scroll listener instead advances the page and calls loadRecords(1).
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;

class WithdrawalsRecordRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
    final WithdrawalsRecordActivity activity;

    WithdrawalsRecordRefreshListener(WithdrawalsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.refreshLayout.setRefreshing(true);
        ToastUtil.showToast(activity, "刷新中~");
        activity.currentPage = 1;
        activity.loadRecords(0);
    }
}
