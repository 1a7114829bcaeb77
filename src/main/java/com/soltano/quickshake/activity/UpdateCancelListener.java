/*
 * Handles the exit button of the forced-update dialog: it sends the "finish" broadcast without
 * cancelling the dialog or moving past the logo screen.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final LogoHandler handler;

    UpdateCancelListener(LogoHandler logoHandler) {
        this.handler = logoHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
