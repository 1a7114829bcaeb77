package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.soltano.quickshake.util.DensityUtils;

/**
 * Exit button of a dialog shown over the logo screen.
 */
class LogoExitClickListener implements DialogInterface.OnClickListener {
    final LogoActivity activity;

    LogoExitClickListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The network settings open before finish() and before the dialog is cancelled.
        DensityUtils.openNetworkSettings(activity);
        activity.finish();
        dialog.cancel();
    }
}
