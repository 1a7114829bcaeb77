package com.soltano.quickshake.fragment;

import android.widget.AbsListView;

import com.base.util.Logger;

/**
 * Pages the community list as the user scrolls.
 */
class CommunityScrollListener implements AbsListView.OnScrollListener {
	final CommunityFragment community;

	CommunityScrollListener(CommunityFragment communityfragment) {
		community = communityfragment;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	// Loads the next page when the list stops at its last item
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Fires only once scrolling stops with the last item visible.
			if (absListView.getLastVisiblePosition() == -1 + absListView
					.getCount()) {
				Logger.debug("ListView", "滑动到底部");
				// Stops paging once page reaches pageCount.
				if (community.page < community.pageCount) {
					community.page++;
					community.loadPage();
				}
			}
		}
	}
}
