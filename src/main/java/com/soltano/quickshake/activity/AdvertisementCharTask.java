/*
 * Timer task that, when it fires, posts message code 2000 to the activity's mainHandler with one
 * keyword character in obj and its position in arg1, so showing the character happens off the
 * Timer thread.
 */
package com.soltano.quickshake.activity;

import android.os.Message;

import java.util.TimerTask;

class AdvertisementCharTask extends TimerTask {
    
    final char character;
    final int index;
    final AdvertisementHandler handler;
    
    
    AdvertisementCharTask(AdvertisementHandler handler, char character, int index) {
        this.handler = handler;
        this.character = character;
        this.index = index;
    }
    
    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 2000;
        msg.obj = character;
        msg.arg1 = index;
        handler.activity.mainHandler.sendMessage(msg);
    }
}
