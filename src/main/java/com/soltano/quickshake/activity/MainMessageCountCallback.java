/*
 * Applies the message-count reply for MainActivity; only request type 2 is handled. Once
 * ApiConfig.handleResponse accepts the body, it reads the remaining shakes, the total and the
 * unread count. It then shows or hides the unread dot, stores the count under "msg_num",
 * broadcasts "com.soltano.msg_num" and refreshes the badge. Transport errors and parse failures
 * both show the same poor-network toast.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.base.util.PrefUtil;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

import org.json.JSONObject;

class MainMessageCountCallback implements ResponseListener {
    final MainActivity activity;

    MainMessageCountCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        ToastUtil.showToast(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] body, int type) {
        try {
            switch (type) {
                case 2:
                    String response = new String(body, AppState.charset);
                    if (ApiConfig.handleResponse(activity, response)) {
                        JSONObject object = new JSONObject(response);
                        // "lave" is stored as AppState.shakesLeft below.
                        int lastIndex = object.getInt("lave");
                        // The value is discarded, but getInt still throws JSONException when
                        // "total" is absent or not numeric, which sends the whole reply to the
                        // catch block.
                        object.getInt("total");
                        int unRead = object.getInt("number");
                        // Zero unread messages hide the dot whatever tab is showing; for example,
                        // a number of 3 with the my fragment hidden shows it.
                        if (unRead == 0) {
                            activity.tabTitleText.setVisibility(View.GONE);
                        } else {
                            // The dot shows while the "my" tab is not showing (no fragment yet, or hidden).
                            if (activity.myFragment != null && activity.myFragment.isVisible()) {
                                activity.tabTitleText.setVisibility(View.GONE);
                            } else {
                                activity.tabTitleText.setVisibility(View.VISIBLE);
                            }
                        }
                        // The count is saved before the broadcast goes out, and
                        // AppState.shakesLeft is set before updateBadge() runs.
                        PrefUtil.putInt(activity, "msg_num", unRead);
                        Intent refreshIntent = new Intent();
                        refreshIntent.setAction("com.soltano.msg_num");
                        activity.sendBroadcast(refreshIntent);
                        AppState.shakesLeft = lastIndex;
                        activity.updateBadge();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtil.showToast(activity, "您的网络状况不良，请检查后重新尝试");
        }
    }
}
