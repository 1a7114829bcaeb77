/*
 * Turns each HTTP reply of the login chain into the next step, with the request id picking the
 * branch. Requests 3 and 5 parse the JSON body with Gson and post the model to WXLoginHandler
 * under the same code. Request 4 stores the parsed WeChat user on the activity and in AppState
 * before posting. Request 6 settles the bind outcome here and closes the activity. In branches 3,
 * 4 and 5, any exception while decoding or parsing shows a network toast and ends the chain
 * without closing the activity.
 */
package com.soltano.quickshake.wxapi;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.model.third.WeChatTokenModel;
import com.soltano.quickshake.model.third.WeChatUserInfoModel;
import com.soltano.quickshake.util.AppState;

class WXNetworkCallback implements ResponseListener
{
    final WXEntryActivity activity;
    WXNetworkCallback(WXEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId)
    {
        // Every status error, whatever its code or request, shows the same toast and leaves the
        // activity open.
        ToastUtil.showShort(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] result, int requestId)
    {
        String data = null;
        switch (requestId)
        {
            case 3:
                //获取token
                try
                {
                    // Decoded with the app-wide charset; a null result throws here and lands in
                    // the catch.
                    data = new String(result, AppState.charset);
                    Gson gson = new Gson();
                    WeChatTokenModel token = gson.fromJson(data, WeChatTokenModel.class);
                    // The parsed token is posted with code 3, so the handler's token branch builds
                    // the user-info request.
                    activity.sendMessage(3, token, activity.handler);
                }
                catch (Exception ex)
                {
                    ToastUtil.showLong(activity, "您的网络状况不良，请检查后重新尝试");
                }

                break;
            case 4:
                //获取微信用户信息
                try
                {
                    data = new String(result, AppState.charset);
                    Gson gson = new Gson();
                    activity.userInfo = gson.fromJson(data, WeChatUserInfoModel.class);
                    // The user is published to AppState and marked bound as soon as the profile
                    // parses, before login or binding has finished.
                    AppState.weChatUser = activity.userInfo;
                    AppState.weChatBound = true;
                    activity.sendMessage(4, null, activity.handler);
                }
                catch (Exception ex)
                {
                    ToastUtil.showLong(activity, "您的网络状况不良，请检查后重新尝试");
                }

                break;
            case 5:
                try
                {
                    data = new String(result, AppState.charset);
                    Gson gson = new Gson();
                    LoginModel model = gson.fromJson(data, LoginModel.class);
                    // Posted with code 5, so the handler stores the model and closes the activity.
                    activity.sendMessage(5, model, activity.handler);
                }
                catch (Exception ex)
                {
                    ToastUtil.showLong(activity, "您的网络状况不良，请检查后重新尝试");
                }

                break;
            case 6:
                try
                {
                    data = new String(result, AppState.charset);
                    // Both the bound flag and the toast follow the boolean that
                    // ApiConfig.handleResponse returns for the body.
                    if (ApiConfig.handleResponse(activity, data))
                    {
                        AppState.weChatBound = true;
                        ToastUtil.showShort(activity, "绑定成功");
                    }
                    else
                    {
                        AppState.weChatBound = false;
                        ToastUtil.showShort(activity, "绑定失败");
                    }
                }
                catch (Exception ex)
                {
                    ToastUtil.showShort(activity, "您的网络状况不良，请检查后重新尝试");
                }
                // Runs after success, failure or an exception alike, so the bind step always ends
                // by closing the activity.
                activity.finish();
                break;

            default:
                break;
        }
    }
}
