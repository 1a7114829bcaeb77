/*
 * Receives the AliPay binding request's reply. A transport failure logs the error code, dismisses
 * the dialog and shows a network-error toast. A reply to request 0 is decoded with
 * AppState.charset and checked by ApiConfig.handleResponse. On success it returns the account as
 * RESULT_OK and closes the screen.
 */
package com.soltano.quickshake.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

class BindAliPayResponseListener implements ResponseListener {
    
    final BindAliPayActivity activity;
    
    BindAliPayResponseListener(BindAliPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStatus(int errorCode, int requestId) {
        Logger.log("通讯异常", errorCode + "");
        activity.dismissDialog();
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }
    
    @Override
    public void onResult(boolean ok, byte[] result, int requestId) {
        switch (requestId) {
            case 0:
                
                try {
                    String bodyString = new String(result, AppState.charset);
                    if (ApiConfig.handleResponse(activity, bodyString)) {
                        ToastUtil.showSuccess(activity, "支付宝绑定成功");
                        Intent intent = new Intent();
                        // The "str" extra is re-read from alipayEdit at response time.
                        intent.putExtra("str", activity.alipayEdit.getText().toString().trim());
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    // Any decode or handling exception shows the same toast as a transport
                    // failure.
                    ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    // Runs on success, on a rejected reply and on an exception alike, so the
                    // dialog never stays open.
                    activity.dismissDialog();
                }
                
                break;
            
            default:
                
                break;
        }
    }
}
