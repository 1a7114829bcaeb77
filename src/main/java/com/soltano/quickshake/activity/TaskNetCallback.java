/*
 * Parses TaskActivity's list replies and hands them to TaskHandler. Request id 0, 1 or 2 selects
 * the tab with the same index. The body is decoded with AppState.charset, checked by
 * ApiConfig.handleResponse, parsed with Gson into a TaskListModel, and its arrays are posted under
 * the same message code. Any decode or parse failure shows the fixed error toast and posts
 * nothing; onStatus shows the same toast.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.model.http.TaskListModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

class TaskNetCallback
        implements ResponseListener {
    final TaskActivity activity;

    TaskNetCallback(TaskActivity taskactivity) {
        activity = taskactivity;
    }

    @Override
    public void onStatus(int i, int j) {
        ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
    }

    @Override
    public void onResult(boolean flag, byte data[], int i) {
        // Request ids outside 0 to 2 fall to default and are ignored.
        Gson gson = new Gson();
        switch (i) {
            default:
                break;

            case 0: // '\0'
                try {
                    String s = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        TaskListModel tasklistmodel = gson.fromJson(s, com.soltano.quickshake.model.http.TaskListModel.class);
                        activity.sendMessage(0, tasklistmodel.getArrays(), activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                }
                break;

            case 1: // '\001'
                try {
                    String s = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        TaskListModel tasklistmodel = gson.fromJson(s, com.soltano.quickshake.model.http.TaskListModel.class);
                        // Only request 1 stops the refresh spinner, and only after handleResponse
                        // has accepted the reply and parsing has succeeded; a rejected or failed
                        // reply leaves the spinner as it was.
                        activity.refreshLayout.setRefreshing(false);
                        activity.sendMessage(1, tasklistmodel.getArrays(), activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                }
                break;

            case 2: // '\002'
                try {
                    String s = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        TaskListModel tasklistmodel = gson.fromJson(s, com.soltano.quickshake.model.http.TaskListModel.class);
                        activity.sendMessage(2, tasklistmodel.getArrays(), activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                }
                break;
        }
    }
}
