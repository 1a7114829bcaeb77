/*
 * Handles clicks on the head-image clipping screen. Only the back area is recognised, and it
 * finishes the activity; taps on any other view do nothing.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class ClipHeadClickListener implements View.OnClickListener {

    final ClipHeadImageActivity activity;

    ClipHeadClickListener(ClipHeadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.in_back_lay:
                activity.finish();
                break;

        }
    }
}
