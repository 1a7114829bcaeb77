/*
 * Handles the reply to the settings screen's server-info request, method 0. If
 * ApiConfig.handleResponse accepts the reply, it is parsed into a ServerModel and stored in
 * AppState with its timestamp. The model is then posted as message 0 to the activity's
 * updateHandler, where SettingHandler picks the update prompt.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.http.ApiConfig;

class SettingResponseCallback implements ResponseListener {
    final SettingActivity activity;

    //REGION Init
        /*Constructor*/
    SettingResponseCallback(SettingActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onStatus(int status, int method) {
        // Shown for any status callback; there is no dialog to dismiss on this screen.
        ToastUtil.showErrorToast(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean success, byte[] data, int method) {
        Gson gson = new Gson();
        String info;

        switch (method) {
            case 0:
                try {
                    info = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, info)) {
                        ServerModel serverModel = gson.fromJson(info, ServerModel.class);
                        AppState.server = serverModel;
                        AppState.serverTime = serverModel.getTimestamp();
                        // The L suffix makes the product long, so a timestamp of 1,000,000 becomes
                        // 1,000,000,000 and cannot wrap as int arithmetic could.
                        AppState.setCalendarTime(AppState.serverTime * 1000L);
                        // The handler receives the same model that was just stored in
                        // AppState.server.
                        activity.sendMessage(0, serverModel,
                                activity.updateHandler);
                    } else {
                        // A rejected reply shows an init-error toast and posts nothing, so no
                        // update prompt appears.
                        ToastUtil.showToast(activity, "程序初始化异常");
                    }
                } catch (Exception e) {
                    // Decoding and parsing errors end here with the network toast.
                    ToastUtil.showErrorToast(activity, "您的网络状况不良，请检查后重新尝试");
                }
                break;
            default:
                break;
        }
    }
}
