/*
 * Receives replies for the red paper detail screen. Only request id 0 is handled: its body is
 * decoded with AppState.charset and passed to ApiConfig.handleResponse, whose result is not used.
 * Other ids, and any exception while decoding, are dropped. Transport failures log the code and
 * show the network toast.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

class RedPaperCallback implements ResponseListener {

    final RedPaperDetailActivity activity;

    RedPaperCallback(RedPaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {

        Logger.log("通讯异常", errorCode + "");
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");

    }

    @Override
    public void onResult(boolean ok, byte[] bytes, int id) {

        switch (id) {
            case 0:
                try {
                    String result = new String(bytes, AppState.charset);
                    ApiConfig.handleResponse(activity, result);
                } catch (Exception e) {

                }
                break;
        }

    }
}
