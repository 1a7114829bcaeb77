/*
 * Receives Weibo's OAuth answer for LoginActivity. The bundle is parsed into an access token
 * stored on the activity, and a toast reports whether the session is valid. An exception or a
 * cancel only shows a toast.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;

import com.common.util.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo's answer to the sign-in: the token is kept when it is valid.
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
    final LoginActivity activity;

    WeiboAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is stored even when it is not valid; only the toast below differs.
        activity.weiboToken = Oauth2AccessToken.parseAccessToken(values);
        if (activity.weiboToken.isSessionValid()) {
            ToastUtil.showToast(activity, "微博授权成功");
        } else {
            ToastUtil.showError(activity, "微博授权失败");
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtil.showError(activity, "微博授权失败：" + e.getMessage());
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "已取消微博登录");
    }
}
