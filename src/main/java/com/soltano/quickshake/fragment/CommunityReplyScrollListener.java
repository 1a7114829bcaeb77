package com.soltano.quickshake.fragment;

import android.support.v7.widget.RecyclerView;

import com.common.util.ToastUtil;

/**
 * Hides the reply box when the list moves and asks for the next page on reaching the bottom.
 */
class CommunityReplyScrollListener extends RecyclerView.OnScrollListener {

    final CommunityReplyFragment fragment;

    CommunityReplyScrollListener(CommunityReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.hideReplyBox();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // On an empty list both sides are -1 (RecyclerView.NO_POSITION, and 0 - 1), so this still
        // passes.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                fragment.layoutManager.findLastVisibleItemPosition() == fragment.layoutManager.getItemCount() - 1) {
            // page is bumped before loadPage(2) so the request carries the next page number;
            // pageCount comes from the last response's page count.
            if (fragment.page < fragment.pageCount) {
                //load more data
                fragment.page = fragment.page + 1;
                fragment.loadPage(2);
            } else {
                ToastUtil.showMessage(fragment.getActivity(), "没有更多了~亲");
            }
        }
    }
}
