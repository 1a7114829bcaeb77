/*
 * Handles bonus-list responses for the red-packet screen. Any answer, failed or not, first stops
 * the pull-to-refresh spinner. Request 0 turns the arrays field into BonusListModel objects and
 * posts them as message 0 to activity.pageHandler, which sets the adapter.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusListModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.http.ApiConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class WholeRedRequestCallback implements ResponseListener {
    final WholeRedActivity activity;

    WholeRedRequestCallback(WholeRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        // The transport-failure path also stops the spinner and closes the dialog before the
        // toast.
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.dismissDialog();
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] data, int id) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        Gson gson = new Gson();
        switch (id) {
            case 0:
                try {
                    String result = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        ArrayList<BonusListModel> bonusList = new ArrayList<BonusListModel>();
                        // getJSONArray throws when arrays is missing; the catch then only logs and
                        // closes the dialog. An empty array posts an empty list.
                        JSONArray jsonArray = jsonObject.getJSONArray("arrays");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into JSON text and parsed by Gson,
                            // giving one model per entry.
                            bonusList.add(gson.fromJson(jsonArray.get(i).toString(), BonusListModel.class));
                        }
                        activity.sendMessage(0, bonusList, activity.pageHandler);
                        activity.dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dismissDialog();
                }
        }
    }
}
