/*
 * Parses the beginner task list reply for request 0. The body is decoded with AppState.charset and
 * checked by ApiConfig.handleResponse, and each element of its task_list array is mapped to a
 * NewTaskModel with the activity's Gson. The finished list is posted as message 0 to
 * activity.handler.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.soltano.quickshake.model.http.NewTaskModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

 class NewTaskResponseCallback implements ResponseListener {

    final private NewTaskActivity activity;

    NewTaskResponseCallback(NewTaskActivity activity){

        this.activity = activity;
    }
    @Override
    public void onStatus(int res, int status) {

        ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");

    }

    @Override
    public void onResult(boolean b, byte[] by, int req) {

        switch (req) {

            /**
             * 任务列表
             */
            case 0:

                try {
                    String src = new String(by, AppState.charset);
                    List<NewTaskModel> newTaskList = new ArrayList<>();
                    if (ApiConfig.handleResponse(activity, src)) {
                        JSONObject object = new JSONObject(src);
                        JSONArray array = object.getJSONArray("task_list");
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into JSON text with toString() so that
                            // Gson can map it into a NewTaskModel.
                            Object item = array.get(i);
                            newTaskList.add(activity.gson.fromJson(item.toString(), NewTaskModel.class));
                        }
                        // The list is sent only after all elements have parsed; one bad element
                        // throws into the catch and nothing is posted.
                        activity.sendMessage(0, newTaskList,activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60a8\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u826f\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u5c1d\u8bd5");
                }
                break;

        }
    }
}
