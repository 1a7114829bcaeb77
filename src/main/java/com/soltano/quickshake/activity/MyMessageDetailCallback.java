/*
 * Fills the message detail screen. On backType 0 it decodes the reply, lets handleResponse vet it,
 * parses it into a MyMessageDetailModel and sets the model's content on activity.messageContent. A
 * failed request or a parse error shows the network error toast, and the dialog closes either way.
 */
package com.soltano.quickshake.activity;

import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.MyMessageDetailModel;
import com.soltano.quickshake.util.AppState;
import com.common.util.ToastUtil;

class MyMessageDetailCallback implements ResponseListener {

    private final MyMessageDetailActivity activity;

    MyMessageDetailCallback(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, int backType) {
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean result, byte[] returnData, int backType) {
        Gson gson = new Gson();
        switch (backType) {
            // case 0 has no break, but as the last case it simply ends the switch.
            case 0:
                try {
                    String json = new String(returnData, AppState.charset);
                    if (ApiConfig.handleResponse(activity, json)) {

                        // The whole reply is parsed as one model, and only its content is used.
                        MyMessageDetailModel model = gson.fromJson(json, MyMessageDetailModel.class);

                        activity.messageContent.setText(model.getContent());
                    }
                } catch (Exception e) {
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                }
        }
    }
}
