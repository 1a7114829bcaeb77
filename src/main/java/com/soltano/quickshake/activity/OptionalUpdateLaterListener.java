/*
 * Handles the later button of the optional-update dialog: it closes the dialog and calls
 * goToNext() at once, without the 500 ms delay of the no-update path.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

class OptionalUpdateLaterListener implements DialogInterface.OnClickListener {
    final LogoHandler handler;

    OptionalUpdateLaterListener(LogoHandler logoHandler) {
        this.handler = logoHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // 软件版本正常更新
        handler.activity.goToNext();
    }
}
