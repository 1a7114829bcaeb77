/*
 * Handles clicks for SignActivity: the title bar's right button calls requestSign, the back layout
 * finishes the activity, and clicks from any other view id do nothing.
 */
package com.soltano.quickshake.activity;

import android.view.View;

import com.soltano.quickshake.R;

class SignClickListener implements android.view.View.OnClickListener {
    final SignActivity activity;

    SignClickListener(SignActivity signactivity) {
        activity = signactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.title_right_button:
                activity.requestSign();
                break;

            case R.id.layout_back:
                activity.finish();
                break;
        }
    }
}
