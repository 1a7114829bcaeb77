/*
 * Pull-to-refresh handler for the red-packet screen: it shows a toast, keeps the spinner on and
 * re-requests bonuses for the timing entry at selectedIndex. WholeRedRequestCallback stops the
 * spinner.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;

class WholeRedRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
    final WholeRedActivity activity;

    WholeRedRefreshListener(WholeRedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        ToastUtil.showToast(activity, "刷新中~~~");
        activity.refreshLayout.setRefreshing(true);
        activity.requestTimingBonus(activity.timingList.get(activity.selectedIndex).getId());
    }
}
