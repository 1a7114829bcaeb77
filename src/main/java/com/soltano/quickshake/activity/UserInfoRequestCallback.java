/*
 * Handles HTTP responses for the user-info screen by request id. Id 0 is an avatar upload answer
 * carrying img_url, 2 is the profile as an InfoModel, and 10000 is a profile update. Each case
 * decodes the bytes with AppState.charset and acts only when ApiConfig.handleResponse returns
 * true. Each closes the progress dialog in finally, and a parse error shows the same network toast
 * as onStatus.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.InfoModel;
import com.soltano.quickshake.util.AppState;

import org.json.JSONObject;

class UserInfoRequestCallback implements ResponseListener {
    final UserInfoActivity activity;

    UserInfoRequestCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        // This is the transport-failure path, and it closes the dialog before the toast whatever
        // the request id.
        activity.dismissDialog();
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] data, int id) {
        Gson gson = new Gson();
        switch (id) {
            case 0:
                try {
                    String result = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when img_url is absent; the catch turns
                        // that into the network toast and leaves the avatar unchanged.
                        String imageUrl = jsonObject.getString("img_url");
                        AppState.loginUser.setFace_url(imageUrl);// 设置图片ＵＲＬ
                        activity.avatarView.setImageBitmap(activity.pendingBitmap);
                        Intent intent = new Intent();
                        intent.putExtra("bitmap", activity.pendingBitmap);
                        // Result code 4 with the bitmap extra reaches the calling activity when
                        // this one finishes, so it can refresh its avatar.
                        activity.setResult(4, intent);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;

            case 2:
                try {
                    String result = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, result)) {
                        InfoModel infoModel = gson.fromJson(result, InfoModel.class);
                        // userInfo is stored first so the click listener's already-bound checks
                        // see the new profile.
                        activity.userInfo = infoModel;
                        // AppState.weChatBound is the global "WeChat bound" flag. It is
                        // set to true only when weixin equals 1.
                        AppState.weChatBound = infoModel.getWeixin() == 1;
                        if (AppState.weChatBound) {
                            activity.introText.setText("已绑定");
                        } else {
                            activity.introText.setText("未绑定");
                        }
                        // The rest of the profile is drawn by the handler through message 2, not
                        // here.
                        activity.sendMessage(2, infoModel, activity.infoHandler);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;

            case 10000:
                try {
                    String result = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, result)) {
                        ToastUtil.showToast(activity, "个人信息更新成功");
                        // Only a nickname edit, request 3000, is copied into loginUser and the
                        // text view here; other fields just get the success toast.
                        if (activity.pendingRequestCode == 3000) {
                            AppState.loginUser.setNick_name(activity.pendingText);
                            activity.nickNameText.setText(activity.pendingText);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
                break;

        }

    }
}
