/*
 * Pull-to-refresh on the home screen turns the spinner on, shows a toast, and resets pageIndex to
 * 1 so HomeLoadMoreListener counts pages from the start again. It then calls requestBonuses(0).
 */
package com.soltano.quickshake.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.common.util.ToastUtil;
import com.soltano.quickshake.util.AppState;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        ToastUtil.showMessage(fragment.getActivity(), "刷新中~~~");
        fragment.pageIndex = 1;
        // Set before requesting so this refresh runs with reloadHome on.
        AppState.reloadHome = true;
        fragment.requestBonuses(0);
    }
}
