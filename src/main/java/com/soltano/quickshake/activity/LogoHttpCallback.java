/*
 * Handles the HTTP replies LogoActivity requests at startup, switching on the request type. Type 0
 * loads the server settings into AppState and passes them to LogoHandler, type 2 fills
 * AppState.levels from the "level" array, and type 3 only runs the shared response check. Each
 * body is decoded with AppState.charset and must pass ApiConfig.handleResponse before it is
 * parsed. Exceptions thrown while decoding or parsing are caught at the end and reported according
 * to the type.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

import org.json.JSONArray;
import org.json.JSONObject;

class LogoHttpCallback implements ResponseListener {
    final LogoActivity activity;

    LogoHttpCallback(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }

    @Override
    public void onStatus(int errorCode, int type) {
        // Any transport failure only shows a toast with the error code.
        ToastUtil.showToast(activity, "HTTP 异常：" + errorCode);
    }

    @Override
    public void onResult(boolean ok, byte[] body, int type) {
        Gson gson = new Gson();
        try {
            switch (type) {
                case 0:
                    String response = new String(body, AppState.charset);
                    //保存获取到的信息
                    if (ApiConfig.handleResponse(activity, response)) {
                        // AppState.server and serverTime are set before sendMessage, so they are
                        // in place when LogoHandler handles message 0.
                        ServerModel serverModel = gson.fromJson(response, ServerModel.class);
                        AppState.server = serverModel;
                        AppState.serverTime = serverModel.getTimestamp();
                        // The timestamp is scaled by 1000L, so the product is computed as a long;
                        // for example, 60 becomes 60000.
                        AppState.setCalendarTime(AppState.serverTime * 1000L);
                        activity.sendMessage(0, serverModel, activity.handler);
                    } else {
                        // A rejected configuration reply ends the logo screen, and then the tip is
                        // shown.
                        activity.finish();
                        ToastUtil.showTip(activity, "程序初始化异常");
                    }
                    break;
                case 2:
                    String data = new String(body, AppState.charset);
                    if (ApiConfig.handleResponse(activity, data)) {
                        JSONObject object = new JSONObject(data);
                        JSONArray levels = object.getJSONArray("level");
                        // Each array entry is turned back into a string, mapped to a LevelModel
                        // and appended to AppState.levels.
                        for (int i = 0; i < levels.length(); i++) {
                            LevelModel level = gson.fromJson(levels.get(i).toString(), LevelModel.class);
                            AppState.levels.add(level);
                        }
                    } else {
                        // A rejected levels reply triggers a fresh level request.
                        activity.requestLevel();
                    }
                    break;
                case 3:
                    String loginData = new String(body, AppState.charset);
                    ApiConfig.handleResponse(activity, loginData);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Only types 0 and 2 show a toast for an exception; a failure on type 3 or any other
            // type passes silently.
            if (type == 0) {
                ToastUtil.showToast(activity, "您的网络状况不良，请检查后重新尝试");
            } else if (type == 2) {
                ToastUtil.showToast(activity, "通讯异常：" + e.getLocalizedMessage());
            }
        }
    }
}
