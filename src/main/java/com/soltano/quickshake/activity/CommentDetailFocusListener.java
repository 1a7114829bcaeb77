/*
 * When the view it is attached to gains focus, it switches the window to resize mode so the layout
 * shrinks above the soft keyboard. Losing focus leaves the mode as it is.
 */
package com.soltano.quickshake.activity;

import android.view.View;
import android.view.WindowManager;

class CommentDetailFocusListener implements View.OnFocusChangeListener {

    final CommentDetailActivity activity;

    CommentDetailFocusListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
