/*
 * Handler bound to BindAliPayActivity whose handleMessage passes each message to the base Handler
 * and matches no message codes.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

class BindAliPayHandler extends Handler {
    
    private BindAliPayActivity activity;
    
    public BindAliPayHandler(BindAliPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {
            
        }
    }
}
