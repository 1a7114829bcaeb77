/*
 * Releases each MediaPlayer as soon as its sound finishes; after release that player cannot be
 * played again.
 */
package com.soltano.quickshake.activity;

import android.media.MediaPlayer;

class ShakeMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final ShakeActivity activity;

    //REGION Init
        /*Constructor*/
    ShakeMediaCompletionListener(ShakeActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
