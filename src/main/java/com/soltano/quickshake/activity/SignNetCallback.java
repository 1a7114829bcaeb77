/*
 * Handles SignActivity's network replies. Request 0 is the sign-in itself: it updates the views
 * directly, marking today in the calendar, setting the signed button image and a "+score" title,
 * then schedules SignHideTask. Request 1 parses a SignModel with Gson and passes it to SignHandler
 * as message 1. Both cases close the dialog in a finally block. onStatus closes it and shows the
 * fixed error toast.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.SignModel;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

import java.util.Timer;

import org.json.JSONObject;

class SignNetCallback
        implements ResponseListener {
    final SignActivity activity;

    SignNetCallback(SignActivity signactivity) {
        activity = signactivity;
    }

    @Override
    public void onStatus(int i, int j) {
        activity.dismissDialog();
        ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
    }

    @Override
    public void onResult(boolean flag, byte data[], int i) {
        Gson gson = new Gson();
        switch (i) {
            default:
                break;

            case 0: // '\0'
                try {
                    String s = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        // The dialog shown here is closed again by the finally block once this try
                        // block ends.
                        activity.showDialog(activity);
                        // "score" is read with org.json; a missing or non-integer value throws
                        // into the catch before any view has changed.
                        int j = (new JSONObject(s)).getInt("score");
                        ToastUtil.showToast(activity, "\u7B7E\u5230\u6210\u529F");
                        activity.calendarView.setToday();
                        activity.signButton.setBackgroundResource(R.mipmap.signed);
                        // The title shows the awarded score with a plus sign, e.g. score 5 shows
                        // "+5".
                        activity.titleView.setText((new StringBuilder()).append("+").append(j).toString());
                        // The title stays visible until the Timer below posts message 2 after 3000
                        // ms, when SignHandler hides it.
                        activity.titleView.setVisibility(View.VISIBLE);
                        (new Timer()).schedule(new SignHideTask(this), 3000L);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                } finally {
                    activity.dismissDialog();
                }
                break;

            case 1: // '\001'
                try {
                    String s = new String(data, AppState.charset);
                    if (ApiConfig.handleResponse(activity, s)) {
                        SignModel signmodel = gson.fromJson(s, com.soltano.quickshake.model.http.SignModel.class);
                        activity.sendMessage(1, signmodel, activity.handler);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "\u60A8\u7684\u7F51\u7EDC\u72B6\u51B5\u4E0D\u826F\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u65B0\u5C1D\u8BD5");
                } finally {
                    activity.dismissDialog();
                }
                break;
        }
    }
}
