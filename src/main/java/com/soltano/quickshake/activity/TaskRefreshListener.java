package com.soltano.quickshake.activity;

import com.soltano.quickshake.util.AppState;

/**
 * Pull-to-refresh: forces the spinner on, sets reloadHome and requests the list for request code 2
 * at the current page.
 */
class TaskRefreshListener
        implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final TaskActivity activity;

    TaskRefreshListener(TaskActivity taskactivity) {
        activity = taskactivity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setRefreshing(true);
        AppState.reloadHome = true;
        activity.requestTaskList(2, activity.currentPage, 1);
    }
}
