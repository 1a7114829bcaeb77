/*
 * Cancels the dialog it was clicked in and takes no other action on the MainActivity it holds.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

class MainCancelListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
