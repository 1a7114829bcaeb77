/*
 * Loads the next page of bonus details when the RecyclerView comes to rest with its last item
 * visible.
 */
package com.soltano.quickshake.activity;

import android.support.v7.widget.RecyclerView;

import com.common.util.ToastUtil;

class MyBonusDetailScrollListener extends RecyclerView.OnScrollListener {

    private final MyBonusDetailActivity activity;

    MyBonusDetailScrollListener(MyBonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Checking only on the idle state sends one request per settled scroll, not one per scroll
        // frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastPosition = activity.layoutManager.findLastVisibleItemPosition();
            // With 10 items, the last visible position must be 9. If pageCount is 3 and page is
            // already 3, no request is made and only the tip shows.
            if (lastPosition == activity.layoutManager.getItemCount() - 1) {
                if (activity.page < activity.pageCount) {
                    activity.page++;
                    activity.requestBonusDetail(0);
                } else {
                    ToastUtil.showTip(activity, "已经是最后了~亲");
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
