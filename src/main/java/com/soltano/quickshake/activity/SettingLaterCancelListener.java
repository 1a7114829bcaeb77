/*
 * The later button of the optional-update dialog only cancels the dialog, so nothing is downloaded
 * and the app keeps running.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

class SettingLaterCancelListener implements DialogInterface.OnClickListener {
    final SettingHandler handler;

    SettingLaterCancelListener(SettingHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
