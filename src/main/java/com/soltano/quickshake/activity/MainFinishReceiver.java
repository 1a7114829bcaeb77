/*
 * Finishes MainActivity when a broadcast with action "finish" arrives, which is the action sent by
 * the logout, update and exit listeners.
 */
package com.soltano.quickshake.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class MainFinishReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainFinishReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, so an intent without one is ignored.
        if (TextUtils.equals(intent.getAction(), "finish")) {
            activity.finish();
        }
    }
}
