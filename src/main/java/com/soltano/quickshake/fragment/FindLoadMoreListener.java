/*
 * Loads the next bonus page when a list stops scrolling with its last row visible. Each instance
 * serves one tab, chosen by the requestCode given at construction: 2 drives firstPage against
 * firstPageCount, and 3 drives secondPage against secondPageCount. Each calls loadBonus with the
 * same code.
 */
package com.soltano.quickshake.fragment;

import android.widget.AbsListView;

import com.base.util.Logger;
import com.common.util.ToastUtil;

class FindLoadMoreListener implements android.widget.AbsListView.OnScrollListener {

    final FindFragment fragment;
    int requestCode;

    public FindLoadMoreListener(FindFragment findFragment, int requestCode) {
        this.fragment = findFragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only once scrolling stops. The last visible position equals getCount() -
        // 1 (for example, 19 in a 20-row list) only when the bottom row is on screen.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            Logger.log("滚动到底部");
            // A requestCode other than 2 or 3 matches no case, so that listener never loads
            // anything.
            switch (requestCode) {
                case 2: //第一页加载更多数据逻辑
                    // The page is advanced before the request so it fetches the next one; when
                    // firstPage has reached firstPageCount, e.g. 3 of 3, a toast says there is no
                    // more.
                    if (fragment.firstPage < fragment.firstPageCount) {
                        fragment.firstPage = fragment.firstPage + 1;
                        fragment.loadBonus(2);
                    } else {
                        ToastUtil.showMessage(fragment.getActivity(), "亲，已经是最后了");
                    }
                    break;
                case 3: //第二页加载更多数据逻辑
                    if (fragment.secondPage < fragment.secondPageCount) {
                        fragment.secondPage = fragment.secondPage + 1;
                        fragment.loadBonus(3);
                    } else {
                        ToastUtil.showMessage(fragment.getActivity(), "亲，已经是最后了");
                    }
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
