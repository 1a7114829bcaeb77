/*
 * Dialog button listener that only cancels its own dialog and makes no call into
 * BindAliPayActivity.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

class BindAliPayCancelListener implements DialogInterface.OnClickListener {
    
    final BindAliPayActivity activity;
    
    
    BindAliPayCancelListener(BindAliPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
