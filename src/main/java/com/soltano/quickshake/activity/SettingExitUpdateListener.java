/*
 * Handles the exit button of the forced-update dialog by broadcasting the action "finish" from the
 * settings activity, reached through the handler.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SettingExitUpdateListener implements DialogInterface.OnClickListener {
    final SettingHandler handler;

    SettingExitUpdateListener(SettingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
