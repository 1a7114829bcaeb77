/*
 * Dialog choice that shares the activity's bonus page. The link is the app_server_host string plus
 * "/share", with the logged-in user id and the activity's bonusId as query values. The link is
 * logged and passed to shareToWeChat with 1 as the first argument.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.util.AppState;

class ShareMomentsListener implements DialogInterface.OnClickListener {

    final RedPaperDetailClickListener clickListener;

    ShareMomentsListener(RedPaperDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // AppState.loginUser must be set, since getUserid is called on it without a check.
        String url = clickListener.activity.getResources().getString(R.string.app_server_host) + "/share?userid=" + AppState.loginUser.getUserid() + "&bonusid=" + clickListener.activity.bonusId;
        Logger.print(url);
        clickListener.activity.shareToWeChat(1, url, "快摇吧", "『快摇吧』一款让你摇一摇赚现金的APP！我已经摇到手软了，你也一起来玩吧！");
    }
}
