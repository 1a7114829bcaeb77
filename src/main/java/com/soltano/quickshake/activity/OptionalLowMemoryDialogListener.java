/*
 * Answers the low-storage message shown for an optional update by broadcasting "finish", reaching
 * the activity through the update listener's LogoHandler; the dialog itself is not cancelled here.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OptionalLowMemoryDialogListener implements DialogInterface.OnClickListener {
    final OptionalUpdateConfirmListener updateListener;

    OptionalLowMemoryDialogListener(OptionalUpdateConfirmListener updateConfirmListener) {
        this.updateListener = updateConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateListener.handler.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
