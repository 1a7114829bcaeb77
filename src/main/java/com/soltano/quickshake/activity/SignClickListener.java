package com.soltano.quickshake.activity;

import android.view.View;

/**
 * One id triggers the sign-in request, the other closes the screen; other ids do nothing.
 */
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

            case 2131558632:
                activity.requestSign();
                break;

            case 2131558501:
                activity.finish();
                break;
        }
    }
}
