package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Exit button of the forced-update dialog; broadcasts "finish" so listening screens close.
 */
class SettingExitUpdateListener implements DialogInterface.OnClickListener {
    final SettingHandler activity;

    SettingExitUpdateListener(SettingHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
