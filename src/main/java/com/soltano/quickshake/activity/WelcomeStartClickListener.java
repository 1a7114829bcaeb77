/*
 * Start-button handler on the welcome screen: it stores true under the AppState.startPage
 * preference key, then opens MainActivity without finishing the welcome activity.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.base.util.PrefUtil;
import com.soltano.quickshake.util.AppState;

class WelcomeStartClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeStartClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefUtil.putBoolean(activity, AppState.startPage, true);
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
