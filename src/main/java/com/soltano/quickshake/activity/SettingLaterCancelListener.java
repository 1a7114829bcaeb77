package com.soltano.quickshake.activity;

import android.content.DialogInterface;

/**
 * "Later" button of the optional-update dialog; it only closes the dialog.
 */
class SettingLaterCancelListener implements DialogInterface.OnClickListener {
    final SettingHandler activity;

    SettingLaterCancelListener(SettingHandler activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
