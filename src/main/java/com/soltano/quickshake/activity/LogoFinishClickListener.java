/*
 * Closes its dialog and then sends the "finish" broadcast, which MainFinishReceiver answers by
 * finishing MainActivity.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LogoFinishClickListener implements DialogInterface.OnClickListener {
    final LogoActivity activity;

    LogoFinishClickListener(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭dialog
        dialog.cancel();
        // The intent carries only the action, so any receiver filtering on "finish" gets it.
        activity.sendBroadcast(new Intent().setAction("finish"));
    }
}
