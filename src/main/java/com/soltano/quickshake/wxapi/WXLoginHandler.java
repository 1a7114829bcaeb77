/*
 * Drives the WeChat login chain by message code, where each code matches the request id of the
 * reply that produced it. Code 3 carries the token and triggers the user-info request. Code 4
 * follows the stored user info and either logs in with it or binds it to the current user. Code 5
 * stores the logged-in model and closes the activity with a result code. Messages arrive from
 * WXNetworkCallback through the activity.
 */
package com.soltano.quickshake.wxapi;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.base.util.Logger;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.model.third.WeChatTokenModel;
import com.soltano.quickshake.util.AppState;

/**
 * 微信登陆需要用到的handler
 */
class WXLoginHandler extends Handler {
    final WXEntryActivity activity;
    private WXEntryActivity hostActivity;

    public WXLoginHandler(WXEntryActivity activity,WXEntryActivity wxEntryActivity) {
        this.activity = activity;
        this.hostActivity = wxEntryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3: {
                WeChatTokenModel token = (WeChatTokenModel) msg.obj;
                // The token's openid identifies whose profile is requested; the reply returns as
                // request 4.
                String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid();
                // 查询参数含有access_token，不写入日志
                Logger.print("url=" + url.substring(0, url.indexOf('?')));
                activity.httpTask.get(url, 4);
                break;
            }
            case 4:
                activity.getLoginModel();
                // With no logged-in user, the WeChat profile goes to the login endpoint as request
                // 5. Otherwise the openid is bound to the current user id as request 6, whose
                // reply WXNetworkCallback finishes on its own.
                if (AppState.loginUser == null) {
                    // The avatar URL and nickname are URI-encoded so that their characters cannot
                    // break the query string.
                    String url = ApiConfig.baseUrl + "/api/login/weixin?openid=" + activity.userInfo.getOpenid() + "&avatar=" + Uri.encode(activity.userInfo.getHeadimgurl()) + "&nickname=" + Uri.encode(activity.userInfo.getNickname());
                    url += ApiConfig.buildSignedQuery();
                    Logger.print("url=" + url);
                    activity.httpTask.get(url, 5);
                } else {
                    String url = ApiConfig.baseUrl + "/api/info/bindweixin?openid=" + activity.userInfo.getOpenid() + "&userid=" + AppState.loginUser.getUserid();
                    url += ApiConfig.buildSignedQuery();
                    Logger.print("url=" + url);
                    activity.httpTask.get(url, 6);
                }

                break;
            case 5:
                // Replaces the global logged-in user with the parsed reply.
                AppState.loginUser = (LoginModel) msg.obj;
                activity.setResult(30000);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
