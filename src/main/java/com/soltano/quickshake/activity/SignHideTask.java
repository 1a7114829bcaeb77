/*
 * When the Timer fires on its own thread, this posts message 2 to SignActivity's handler, which
 * then hides the score title view.
 */
package com.soltano.quickshake.activity;

import java.util.TimerTask;

class SignHideTask extends TimerTask {
    final SignNetCallback signCallback;

    SignHideTask(SignNetCallback signnetcallback) {
        super();
        signCallback = signnetcallback;
    }

    @Override
    public void run() {
        signCallback.activity.sendMessage(2, null, signCallback.activity.handler);
    }
}
