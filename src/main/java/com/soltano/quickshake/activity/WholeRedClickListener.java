/*
 * Title-bar handler for the red-packet screen: a tap on title_bar_left_layout finishes the
 * activity, and the switch ignores any other view id.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class WholeRedClickListener implements View.OnClickListener {
    final WholeRedActivity activity;

    WholeRedClickListener(WholeRedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_layout:
                activity.finish();
                break;

        }
    }
}
