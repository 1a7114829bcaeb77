/*
 * Confirms the low-storage dialog from the optional-update path by broadcasting "finish" from the
 * settings activity, the same action the forced-update exit sends.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SettingLaterStorageListener implements DialogInterface.OnClickListener {
    final SettingLaterUpdateListener parent;

    SettingLaterStorageListener(SettingLaterUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.handler.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
