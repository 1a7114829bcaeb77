/*
 * Answers the low-storage message shown for a forced update by broadcasting "finish" through the
 * confirming listener's LogoHandler activity; the dialog is not cancelled here.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateLowMemoryDialogListener implements DialogInterface.OnClickListener {
    final UpdateConfirmListener updateListener;

    UpdateLowMemoryDialogListener(UpdateConfirmListener updateConfirmListener) {
        this.updateListener = updateConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateListener.handler.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
