/*
 * When a message with what 0 arrives, passes its MyRedModel payload to MyRedActivity.showRedList
 * on this handler's thread; other message codes are ignored.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.soltano.quickshake.model.http.MyRedModel;

class MyRedHandler extends Handler {

    private MyRedActivity activity;


    public MyRedHandler(MyRedActivity activity){

        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                MyRedModel myredModel = (MyRedModel) msg.obj;
                activity.showRedList(myredModel);
                break;
        }
    }
}
