/*
 * Handles the answer to the login request for LoginActivity. A failed request dismisses the dialog
 * and shows a network toast. For a reply to request 0 that passes ApiConfig.handleResponse, the
 * reply is parsed into AppState.loginUser, its raw text is written to the "user" file, and the
 * activity finishes with RESULT_OK. The dialog is dismissed on every path of onResult.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.StorageUtil;

/**
 * The answer of /api/login (request 0): the signed-in user is kept and saved, and the screen closes.
 */
class LoginRequestCallback implements ResponseListener {
    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        // No reply or a non-2xx status: the dialog comes down before the error toast.
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] body, int requestId) {
        try {
            String info = new String(body, AppState.charset);
            // Only request 0 is handled. On a failing code, handleResponse has already toasted the
            // server's msg, and nothing else happens here.
            if (requestId == 0 && ApiConfig.handleResponse(activity, info)) {
                AppState.loginUser = new Gson().fromJson(info, LoginModel.class);
                // The raw reply text is written, not a re-serialized model.
                StorageUtil.writeFile(info, "user");
                ToastUtil.showToast(activity, "登录成功");
                // Lets the screen that started login for a result learn that it succeeded.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (Exception e) {
            // Covers a decoding failure as well as a JSON or parse error, with the same toast as a
            // network failure.
            ToastUtil.showErrorToast(activity, "您的网络状况不良，请检查后重新尝试");
        } finally {
            // Runs even after finish() and on the exception path, so the dialog never outlives the
            // answer.
            activity.dismissDialog();
        }
    }
}
