/*
 * Receives QQ's profile reply after sign-in. A complete reply toasts the nickname, while an error
 * or a cancel shows its own toast.
 */
package com.soltano.quickshake.activity;

import com.common.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ's answer with the user's profile.
 */
class QqUserInfoListener implements IUiListener {
    final LoginActivity activity;

    QqUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // optString yields "" when there is no nickname, so the success toast still appears with
        // an empty name.
        ToastUtil.showToast(activity, "QQ授权成功：" + ((JSONObject) response).optString("nickname"));
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.showError(activity, "获取QQ资料失败：" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "已取消QQ登录");
    }
}
