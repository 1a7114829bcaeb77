package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ's answer to the sign-in: the token is kept and the QQ profile asked for.
 */
class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // A response that is not a JSONObject throws ClassCastException. The token is stored
        // before the profile is asked for.
        LoginActivity.saveQqToken((JSONObject) response);
        activity.fetchQqUserInfo();
    }

    @Override
    public void onError(UiError error) {
        // QQ's error message is appended as is.
        ToastUtil.showError(activity, "QQ登录失败：" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "已取消QQ登录");
    }
}
