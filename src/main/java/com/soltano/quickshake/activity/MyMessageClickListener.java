/*
 * Closes the message list screen when the view with id main_layout is tapped; a click from any
 * other view does nothing.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class MyMessageClickListener implements View.OnClickListener {

    private final MyMessageActivity activity;

    MyMessageClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_layout:
                activity.finish();
                break;
        }
    }
}
