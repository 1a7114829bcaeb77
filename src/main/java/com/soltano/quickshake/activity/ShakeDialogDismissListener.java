/*
 * Clears ShakeActivity's requesting flag when the dismissed dialog is its loadingDialog, and logs
 * every dismissal.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.base.util.Logger;

class ShakeDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShakeActivity activity;

    //REGION Init
        /*Constructor*/
    ShakeDialogDismissListener(ShakeActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.debug("Dialog", "dissmiss");
        // This compares references: only that exact dialog instance clears the flag, and other
        // dialogs leave it unchanged.
        if (dialog == activity.loadingDialog) {
            activity.requesting = false;
        }
    }
}
