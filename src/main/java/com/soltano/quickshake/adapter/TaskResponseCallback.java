/*
 * Turns HTTP outcomes for TaskAdapter's request into a message for the user or a handler message.
 * Every status callback shows a toast about poor network conditions. For request id 0, the bytes
 * are decoded with the app charset and checked by ApiConfig.handleResponse. Only when that check
 * returns true is the text parsed as a BonusDetailModel. A null, empty or literal "null" banner id
 * brings a toast saying no red packet was won; otherwise the bonus is posted as message 0.
 */
package com.soltano.quickshake.adapter;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.util.AppState;

class TaskResponseCallback implements ResponseListener {
    final TaskAdapter adapter;

    TaskResponseCallback(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        ToastUtil.show(adapter.context, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean success, byte[] res, int requestId) {
        Gson gson = new Gson();
        // Only requestId selects the branch; the success flag is not read.
        switch (requestId) {
            case 0:
                try {
                    String resString = new String(res, AppState.charset);

                    if (ApiConfig.handleResponse(adapter.context, resString)) {
                        BonusDetailModel bonus = gson.fromJson(resString, BonusDetailModel.class);

                        if (bonus.getBannerid() == null || "null".equals(bonus.getBannerid())
                                || TextUtils.isEmpty(bonus.getBannerid())) {
                            ToastUtil.show(adapter.context, "抱歉亲，您没有抢到红包，请继续努力！");
                        } else {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = bonus;

                            // Posting hands the activity start to the handler's looper thread
                            // rather than running it inside this callback.
                            adapter.handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Failures in decoding, parsing or posting are printed here, and the user sees
                    // no message.
                    e.printStackTrace();
                }
                break;
        }

    }
}
