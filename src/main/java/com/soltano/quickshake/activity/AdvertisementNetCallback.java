/*
 * Turns network replies for AdvertisementActivity into messages for its mainHandler. Both
 * callbacks close the activity's dialog first. onStatus also logs the error code and shows a fixed
 * error toast. onResult decodes the body with AppState.charset and lets ApiConfig.handleResponse
 * decide whether the reply is usable. It then parses the reply with Gson as a BonusModel and posts
 * it with the request id as the message code, so requests 0 and 1 reach the handler as what 0 and
 * 1.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.model.http.BonusModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

class AdvertisementNetCallback
        implements ResponseListener {
    final AdvertisementActivity activity;

    AdvertisementNetCallback(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        activity.dismissDialog();
        // errorCode + "" turns the int into its decimal text for the log, e.g. 404 becomes "404".
        Logger.logInfo("\u901A\u8BAF\u5F02\u5E38", errorCode + "");
        ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
    }

    @Override
    public void onResult(boolean ok, byte[] body, int requestId) {
        activity.dismissDialog();
        Gson gson = new Gson();
        // Any request id other than 0 or 1 falls to default and is dropped; the dialog has already
        // been closed above.
        switch (requestId) {
            default:
                break;

            case 0:
                try {
                    String s = new String(body, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        BonusModel bonusmodel = gson.fromJson(s, BonusModel.class);
                        activity.sendMessage(0, bonusmodel, activity.mainHandler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                }
                break;

            case 1:
                try {
                    String s = new String(body, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        BonusModel bonusmodel = gson.fromJson(s, BonusModel.class);
                        activity.sendMessage(1, bonusmodel, activity.mainHandler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                }
                break;
        }
    }
}
