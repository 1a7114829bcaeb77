/*
 * Click handler for the puzzle screen. Only the back layout reacts, by finishing the activity;
 * every other view id falls through to the empty default.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class PuzzleClickListener implements View.OnClickListener {

    final PuzzleActivity activity;

    PuzzleClickListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back_layout:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
