/*
 * Pages the withdrawal records on scroll: when scrolling stops with the last row visible, it loads
 * the next page or reports that none remain.
 */
package com.soltano.quickshake.activity;

import android.widget.AbsListView;

import com.common.util.ToastUtil;

class WithdrawalsRecordScrollListener implements AbsListView.OnScrollListener {
    final WithdrawalsRecordActivity activity;

    WithdrawalsRecordScrollListener(WithdrawalsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE. With currentPage 2 and totalPage 3, this moves to page 3
        // and calls loadRecords(1); at page 3 of 3, only the toast shows.
        if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (activity.currentPage < activity.totalPage) {
                activity.currentPage = activity.currentPage + 1;
                activity.loadRecords(1);
            } else {
                ToastUtil.showToast(activity, "没有更多了~亲");
            }
        }
    }
}
