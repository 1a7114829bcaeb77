package com.soltano.quickshake.activity;

import android.content.DialogInterface;

/**
 * Carries the entered name and account so confirming the dialog binds exactly what was checked.
 */
class BindAliPayConfirmListener implements DialogInterface.OnClickListener {
    
    final BindAliPayActivity activity;
    
    final String name;
    
    final String account;
    
    BindAliPayConfirmListener(BindAliPayActivity activity, String name, String account) {
        this.activity = activity;
        this.name = name;
        this.account = account;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bindAliPay(name, account);
    }
}
