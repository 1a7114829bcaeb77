/*
 * Image-pipeline postprocessor that sends each bitmap it receives to the puzzle activity's handler
 * as message 3000, where PuzzleHandler builds the puzzle view. It then lets the base class
 * continue processing.
 */
package com.soltano.quickshake.activity;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

class PuzzleBlurProcessor extends BasePostprocessor {

    final PuzzleActivity activity;

    PuzzleBlurProcessor(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void process(Bitmap bitmap) {
        activity.sendMessage(3000, bitmap, activity.handler);
        super.process(bitmap);
    }
}
