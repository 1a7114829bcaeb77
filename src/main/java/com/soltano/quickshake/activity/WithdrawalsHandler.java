/*
 * Handler for the withdrawals screen. Its switch has no cases, so every message goes to the base
 * Handler and is otherwise ignored.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

class WithdrawalsHandler extends Handler {
    private WithdrawalsActivity activity;

    public WithdrawalsHandler(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

        }
    }

}
