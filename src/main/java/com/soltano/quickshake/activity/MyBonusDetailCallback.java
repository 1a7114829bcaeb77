/*
 * Turns a bonus detail reply into a MyBonusDetailModel, stores it on activity.bonusDetail and
 * passes it to showBonusDetail. backType 0, 1 and 2 share one path, so every reply is parsed the
 * same way whichever caller sent it. A failed request or an unparseable reply stops the swipe
 * spinner and shows the network error toast, and the dialog is dismissed in every case.
 */
package com.soltano.quickshake.activity;

import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyBonusDetailModel;
import com.soltano.quickshake.util.AppState;
import com.common.util.ToastUtil;

/**
 * Handles the bonus detail reply: backType 0 first load, 1 next page, 2 pull-to-refresh; the page
 * number decides whether it replaces or appends.
 */
class MyBonusDetailCallback implements ResponseListener {

    private final MyBonusDetailActivity activity;

    MyBonusDetailCallback(MyBonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, int backType) {
        activity.dismissDialog();
        activity.swipeRefresh.setRefreshing(false);
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean result, byte[] returnData, int backType) {

        Gson gson = new Gson();
        switch (backType) {
            case 0:
            case 1:
            case 2:
                try {
                    String json = new String(returnData, AppState.charset);
                    if (ApiConfig.handleResponse(activity, json)) {
                        // The whole body becomes one model rather than a list of elements. It is
                        // stored before it is shown, so the activity keeps the last reply that
                        // parsed.
                        activity.bonusDetail = gson.fromJson(json, MyBonusDetailModel.class);
                        activity.showBonusDetail(activity.bonusDetail);
                    }
                } catch (Exception e) {
                    // Here the spinner is stopped because parsing failed; onStatus does the same
                    // for a failed request.
                    activity.swipeRefresh.setRefreshing(false);
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
        }
    }
}
