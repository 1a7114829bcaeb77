/*
 * Broadcast receiver that logs the action of each intent it gets and finishes its BaseActivity
 * only when the action is exactly "finish".
 */
package com.soltano.quickshake.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.util.Logger;

class BaseFinishReceiver extends BroadcastReceiver {
    final BaseActivity activity;
    
    BaseFinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("getAction", intent.getAction());
        // A null action does not match, so nothing is closed.
        if (TextUtils.equals(intent.getAction(), "finish")) {
            activity.finish();
        }
        
    }
    
}
