/*
 * Routes every click on the login screen by view id. Back finishes the activity. Log in checks the
 * two fields, shows the loading dialog and starts the request on the activity. Register and forgot
 * password open their screens with a "type" extra of 0. The QQ and Weibo buttons defer to the
 * activity, while WeChat goes straight to WxAuth. Unknown ids do nothing.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.util.WxAuth;

/**
 * The login screen's buttons: back, log in, register, forgot password, and the QQ, Weibo and WeChat sign-ins.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                activity.finish();
                break;
            case R.id.login:
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String username = activity.usernameInput.getText().toString().trim();
                String password = activity.passwordInput.getText().toString().trim();
                // When either field is empty, a toast is shown and the method returns before any
                // dialog or request.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    ToastUtil.showMessage(activity, "请输入账号和密码");
                    return;
                }
                // The loading dialog goes up before the request is sent.
                activity.showDialog(activity);
                activity.requestLogin(username, password);
                break;
            case R.id.register:
                Intent register = new Intent(activity, RegisterActivity.class);
                register.putExtra("type", 0);
                // Started for a result with request code 0, so the activity's onActivityResult can
                // react when registration returns.
                activity.startActivityForResult(register, 0);
                break;
            case R.id.link:
                Intent forgot = new Intent(activity, ForgotPasswordActivity.class);
                forgot.putExtra("type", 0);
                // Started without a result; nothing comes back to the login screen.
                activity.startActivity(forgot);
                break;
            // Two different views trigger the same QQ sign-in.
            case R.id.login_qq:
            case R.id.qq_layout:
                activity.loginQq();
                break;
            case R.id.weibo_layout:
                activity.loginWeibo();
                break;
            case R.id.wechat_layout:
                WxAuth.sendAuthRequest();
                break;
            default:
                break;
        }
    }
}
