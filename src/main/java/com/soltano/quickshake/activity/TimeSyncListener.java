/*
 * Applies a server time reply. For request 0 it decodes the body with AppState.charset and parses
 * it as JSON. When code is 1 it stores "timestamp" in AppState.serverTime and passes it, times
 * 1000, to AppState.setCalendarTime. A transport failure only shows a network-error toast.
 */
package com.soltano.quickshake.activity;

import org.json.JSONObject;

import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

class TimeSyncListener implements ResponseListener {
    
    final BaseActivity activity;
    
    TimeSyncListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStatus(int errorCode, int requestId) {
        
        ToastUtil.showError(activity, "您的网络状况不良，请检查后重新尝试");
    }
    
    @Override
    public void onResult(boolean ok, byte[] result, int requestId) {
        
        switch (requestId) {
            case 0:
                try {
                    String str = new String(result, AppState.charset);
                    JSONObject object = new JSONObject(str);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // Any other code leaves the stored time unchanged. For example, a timestamp of
                    // 1500 is stored as 1500 and passed on as 1500000.
                    if (code == 1) {
                        AppState.serverTime = object.getLong("timestamp");
                        AppState.setCalendarTime(AppState.serverTime * 1000);
                    }
                } catch (Exception e) {
                    
                }
                break;
            
            default:
                break;
        }
    }
}
