/*
 * Dialog button listener that holds the account and real name given at construction and passes
 * them to bindAliPay on any button press, ignoring which.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

class BindAliPayConfirmListener implements DialogInterface.OnClickListener {
    
    final BindAliPayActivity activity;
    
    final String aliPay;
    
    final String realName;
    
    BindAliPayConfirmListener(BindAliPayActivity activity, String aliPay, String realName) {
        this.activity = activity;
        this.aliPay = aliPay;
        this.realName = realName;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bindAliPay(aliPay, realName);
    }
}
