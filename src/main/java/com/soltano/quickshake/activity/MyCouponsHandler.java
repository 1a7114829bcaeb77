/*
 * Handler for the coupons screen. Its switch has no cases, so every message goes to the base class
 * and nothing else happens.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

class MyCouponsHandler extends Handler {

    private MyCouponsActivity activity;

    public MyCouponsHandler(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
    }
}
