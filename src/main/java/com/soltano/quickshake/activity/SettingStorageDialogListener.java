/*
 * Confirms the low-storage dialog from the forced-update path by broadcasting the action "finish"
 * from the settings activity, reached through the parent update listener and its handler.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SettingStorageDialogListener implements DialogInterface.OnClickListener{
    final SettingUpdateDialogListener parent;

    SettingStorageDialogListener(SettingUpdateDialogListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.handler.activity.sendBroadcast(new Intent()
                .setAction("finish"));
    }
}
