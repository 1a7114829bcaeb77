/*
 * Loads the next page of comments when the list stops scrolling at its last row, and shows a toast
 * once the last page has been reached.
 */
package com.soltano.quickshake.activity;

import android.widget.AbsListView;

import com.common.util.ToastUtil;

class CommentDetailScrollListener implements AbsListView.OnScrollListener {

    final CommentDetailActivity activity;

    CommentDetailScrollListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when the list has stopped and its last row is visible, not on every
        // scroll frame.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            // For example, on page 2 of 3 this moves to page 3 and loads it. On page 3 it shows
            // the "no more" toast.
            if (activity.page < activity.totalPages) {
                activity.page++;
                activity.loadComments();
            } else {
                ToastUtil.show(activity, "没有更多了~亲");
            }
        }
    }
}
