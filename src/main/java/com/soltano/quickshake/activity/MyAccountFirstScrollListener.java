/*
 * Loads the next page of the cash list when scrolling stops with the last item visible, and stops
 * once cashPage reaches cashPageCount.
 */
package com.soltano.quickshake.activity;

import android.support.v7.widget.RecyclerView;

import com.common.util.ToastUtil;

class MyAccountFirstScrollListener extends RecyclerView.OnScrollListener {
    final MyAccountActivity activity;

    MyAccountFirstScrollListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: // 完成滚动
                // The check runs only on the idle state, so one scroll gesture triggers at most
                // one request; with 20 items, the last position is 19.
                if (activity.cashLayoutManager.findLastVisibleItemPosition() == activity.cashLayoutManager.getItemCount() - 1) {
                    // For example, page 2 of 3 moves to page 3 and requests it, while page 3 of 3
                    // shows the last-page tip instead.
                    if (activity.cashPage < activity.cashPageCount) {
                        activity.cashPage++;
                        activity.requestCashPage();
                    } else {
                        ToastUtil.showTip(activity, "已经是最后了~亲");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
