/*
 * Receives network replies for RegisterActivity: method 0 is the verification-code request, and
 * method 1 is register or bind-phone. Each reply path ends by dismissing the loading dialog. A
 * failed code request, whether rejected by ApiConfig.handleResponse or throwing while decoding or
 * parsing, re-enables the phone field and returns the countdown button to its normal, clickable
 * look. A successful register or bind returns RESULT_OK with the trimmed phone number and closes
 * the activity.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.content.Intent;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

import org.json.JSONObject;

class RegisterResponseCallback implements ResponseListener {
    /**
     * The activity whose fields this callback writes: codeId, phoneEdit, countDownButton and the
     * result it returns.
     */
    final RegisterActivity activity;

    //REGION Init
        /*Constructor*/
    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onStatus(int status, int method) {
        // Called in place of a result; the dialog is dismissed and the same toast shown whichever
        // request failed.
        activity.dismissDialog();
        ToastUtil.showErrorToast(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean success, byte[] data, int method) {
        // A new Gson per reply; only the register branch uses it.
        Gson gson = new Gson();
        JSONObject responseResult;

        switch (method) {
            // code request
            case 0:
                try {
                    // The bytes are decoded with AppState.charset before handleResponse judges the
                    // reply text.
                    String info = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, info)) {
                        responseResult = new JSONObject(info);
                        // getString throws if codeid is absent, which lands in the catch and
                        // resets the button just as a rejected reply does.
                        activity.codeId = responseResult.getString("codeid");
                    } else {
                        // On a rejected reply the phone can be edited again and a new code
                        // requested at once.
                        activity.phoneEdit.setEnabled(true);
                        activity.countDownButton.reset();
                        activity.countDownButton.setEnabled(true);
                        activity.countDownButton
                                .setBackgroundResource(R.mipmap.verify_normal);
                        activity.countDownButton.setTextColor(activity.getResources().getColor(
                                R.color.verify_normal));
                    }
                } catch (Exception e) {
                    ToastUtil.showErrorToast(activity, "您的网络状况不良，请检查后重新尝试");
                    activity.phoneEdit.setEnabled(true);
                    activity.countDownButton.reset();
                    activity.countDownButton.setEnabled(true);
                    activity.countDownButton
                            .setBackgroundResource(R.mipmap.verify_normal);
                    activity.countDownButton.setTextColor(activity.getResources().getColor(
                            R.color.verify_normal));
                } finally {
                    // finally runs on success, rejection and exception alike, so the dialog never
                    // stays up after a code reply.
                    activity.dismissDialog();
                }
                break;
            // register
            case 1:
                try {
                    String info = new String(data, AppState.charset);
                    // When handleResponse rejects the reply, only the dialog is dismissed and the
                    // screen stays open as it was.
                    if (ApiConfig.handleResponse(activity, info)) {
                        // A registration signs the new user in; binding a phone keeps the
                        // signed-in user (its reply holds no user).
                        if (activity.type == 0) {
                            // A parse failure here throws into the catch, so no success toast or
                            // result is sent.
                            AppState.loginUser = gson.fromJson(info, LoginModel.class);
                        }
                        ToastUtil.showToast(activity, "注册成功");
                        Intent intent = new Intent();
                        // The caller gets the phone number as entered, trimmed, under the key
                        // "str".
                        intent.putExtra("str", activity.phoneEdit.getText().toString()
                                .trim());
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    // After an exception the activity stays open, so the user can submit again.
                    ToastUtil.showErrorToast(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;
            default:
                break;
        }
    }
}
