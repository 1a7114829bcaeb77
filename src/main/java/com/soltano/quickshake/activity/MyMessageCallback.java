/*
 * Parses message list replies. It reads "page_count" into activity.pageCount, converts each
 * "message_arrays" element to a MyMessageItemModel with Gson, and posts the list to
 * activity.handler, where MyMessageHandler acts on the code. backType 0 and 2 post code 0, and
 * backType 1 posts code 1. The spinner stops on every reply and on network failure, and the dialog
 * closes on every path.
 */
package com.soltano.quickshake.activity;

import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyMessageItemModel;
import com.soltano.quickshake.util.AppState;
import com.common.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles message list replies: backType 0 (first page) and 2 (pull-to-refresh) replace the list,
 * 1 is a later page and is appended.
 */
class MyMessageCallback implements ResponseListener {

    private final MyMessageActivity activity;

    MyMessageCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, int backType) {
        activity.swipeRefresh.setRefreshing(false);
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean result, byte[] returnData, int backType) {
        // The spinner stops before any parsing, so a rejected or broken reply does not leave it
        // running.
        activity.swipeRefresh.setRefreshing(false);

        Gson gson = new Gson();
        switch (backType) {
            case 0:
            case 2:
                /** 加载首次访问的数据 **/
                try {
                    String json = new String(returnData, AppState.charset);
                    if (ApiConfig.handleResponse(activity, json)) {
                        JSONObject object = new JSONObject(json);
                        // MyMessageScrollListener compares activity.page against this value. With
                        // page_count 3, once page reaches 3 the listener shows its "no more" tip
                        // instead of sending a request.
                        activity.pageCount = object.getInt("page_count");
                        JSONArray array = object.getJSONArray("message_arrays");
                        MyMessageItemModel model;
                        ArrayList<MyMessageItemModel> models = new ArrayList<>();
                        // An empty array gives an empty list, which MyMessageHandler's code 0
                        // branch turns into the empty text.
                        for (int i = 0; i < array.length(); i++) {
                            model = gson.fromJson(array.get(i).toString(), MyMessageItemModel.class);
                            models.add(model);
                        }
                        // Code 0 sends the list to the branch that either shows it or switches to
                        // the empty view.
                        activity.sendMessage(0, models, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
            case 1:
                /** 加载更多数据 **/
                try {
                    String json = new String(returnData, AppState.charset);
                    if (ApiConfig.handleResponse(activity, json)) {
                        JSONObject object = new JSONObject(json);
                        activity.pageCount = object.getInt("page_count");
                        JSONArray array = object.getJSONArray("message_arrays");

                        MyMessageItemModel model;
                        ArrayList<MyMessageItemModel> models = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            model = gson.fromJson(array.get(i).toString(), MyMessageItemModel.class);
                            models.add(model);
                        }
                        // Code 1 adds the list to activity.messages, so an empty later page
                        // changes nothing visible.
                        activity.sendMessage(1, models, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
        }
    }
}
