package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Exit" on the forced-update dialog broadcasts "finish" instead of continuing.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
    final LogoHandler activity;

    UpdateCancelListener(LogoHandler logoHandler) {
        this.activity = logoHandler;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
