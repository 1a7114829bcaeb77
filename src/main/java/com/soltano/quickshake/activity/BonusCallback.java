/*
 * Receives server replies for the puzzle screen's bonus requests and forwards them to the
 * activity's handler. Request ids 0 and 1 follow the same path. The body is decoded with
 * AppState.charset and must be accepted by ApiConfig.handleResponse; it is then parsed into a
 * BonusModel with Gson and posted as message what 0 or 1, so PuzzleHandler can tell the two apart.
 * A transport status, or an exception while decoding or parsing, ends in the same network-problem
 * toast.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusModel;
import com.soltano.quickshake.util.AppState;

class BonusCallback implements ResponseListener {

    final PuzzleActivity activity;

    BonusCallback(PuzzleActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on transport failure. It logs the code and shows a toast but sends nothing to the
     * handler, so the puzzle screen stays open.
     */
    @Override
    public void onStatus(int errorCode, int requestId) {
        Logger.log("通讯异常", errorCode + "");
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] bytes, int id) {

        Gson gson = new Gson();

        // Request ids other than 0 and 1 are ignored without any message.
        switch (id) {
            case 0:
                try {
                    String result = new String(bytes, AppState.charset);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    // When handleResponse returns false, nothing is posted and no toast is shown
                    // here.
                    if (isSuccess) {
                        BonusModel model = gson.fromJson(result, BonusModel.class);
                        activity.sendMessage(0, model, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                }
                break;
            case 1:
                try {
                    String result = new String(bytes, AppState.charset);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    if (isSuccess) {
                        BonusModel model = gson.fromJson(result, BonusModel.class);
                        activity.sendMessage(1, model, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                }
                break;
        }
    }
}
