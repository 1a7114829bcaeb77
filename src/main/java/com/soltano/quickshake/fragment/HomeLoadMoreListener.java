package com.soltano.quickshake.fragment;

import android.widget.AbsListView;

import com.common.util.ToastUtil;

class HomeLoadMoreListener implements android.widget.AbsListView.OnScrollListener {

    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            // pageIndex is advanced before requestBonusList so it fetches the next page; when
            // pageIndex has reached pageCount a toast says there is no more.
            if (fragment.pageIndex < fragment.pageCount) {
                //load more data
                fragment.pageIndex = fragment.pageIndex + 1;
                fragment.requestBonusList();
            } else {
                ToastUtil.showMessage(fragment.getActivity(), "没有更多了~亲");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
