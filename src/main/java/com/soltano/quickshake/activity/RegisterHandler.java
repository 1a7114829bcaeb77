/*
 * Handler bound to RegisterActivity; its message switch has no cases, so every message only
 * reaches the base Handler.handleMessage.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    private RegisterActivity activity;

    public RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
    }

}
