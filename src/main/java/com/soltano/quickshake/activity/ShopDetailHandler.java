/*
 * Refreshes ShopDetailActivity's detail views on the handler's thread once a shop detail (what 0)
 * or task detail (what 1) has been stored; it ignores other codes.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

class ShopDetailHandler extends Handler {
    private ShopDetailActivity activity;

    public ShopDetailHandler(ShopDetailActivity shopdetailactivity) {
        activity = shopdetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: // '\0'
                activity.refreshDetailViews();
                break;

            case 1: // '\001'
                activity.refreshDetailViews();
                break;
        }
    }
}
