/*
 * Dialog button handler that opens BindAliPayActivity from the withdrawals screen, which it
 * reaches through the callback that built the dialog.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BindAliPayDialogListener implements DialogInterface.OnClickListener {
    final WithdrawalsRequestCallback parent;

    BindAliPayDialogListener(WithdrawalsRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so any button of the dialog leads to the bind screen.
        Intent intent = new Intent(parent.activity, BindAliPayActivity.class);
        parent.activity.startActivity(intent);
    }
}
