/*
 * Runs when logout is confirmed: logs out through the activity, hides its logout button, shows a
 * toast and closes the settings screen. It reaches the activity through the parent click listener.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.view.View;

import com.common.util.ToastUtil;

class SettingExitDialogListener implements DialogInterface.OnClickListener {
    final SettingClickListener parent;

    SettingExitDialogListener(SettingClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.logout();
        parent.activity.logoutButton.setVisibility(View.GONE);
        ToastUtil.showToast(parent.activity, "您已退出");
        parent.activity.finish();
    }
}
