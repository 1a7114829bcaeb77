/*
 * When the list stops scrolling with its last row visible, fetches the next page with backType 1
 * so the reply is appended. Once page has reached pageCount it shows a tip instead.
 */
package com.soltano.quickshake.activity;

import android.widget.AbsListView;

import com.common.util.ToastUtil;

class MyMessageScrollListener implements AbsListView.OnScrollListener {

    private final MyMessageActivity activity;

    MyMessageScrollListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With 20 rows, the last visible position must be 19. At page 1 of 2 the page advances
            // to 2 and is requested, while at page 2 of 2 only the tip shows.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (activity.page < activity.pageCount) {
                    activity.page++;
                    activity.requestMessages(1);
                } else {
                    ToastUtil.showTip(activity, "没有更多了~亲");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        /**
         * No need to implement
         */
    }
}
