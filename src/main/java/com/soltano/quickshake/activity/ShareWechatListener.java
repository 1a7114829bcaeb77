/*
 * Dialog choice that builds the same share link as ShareMomentsListener: app_server_host plus
 * "/share", with the user id and bonusId. It calls shareToWeChat with 0 as the first argument,
 * which is the only difference between the two.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.util.AppState;

class ShareWechatListener implements DialogInterface.OnClickListener {

    final RedPaperDetailClickListener clickListener;

    ShareWechatListener(RedPaperDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // loginUser must be non-null when this choice is tapped, because getUserid is called on it
        // without a check.
        String url = clickListener.activity.getResources().getString(R.string.app_server_host) + "/share?userid=" + AppState.loginUser.getUserid() + "&bonusid=" + clickListener.activity.bonusId;
        Logger.print(url);
        clickListener.activity.shareToWeChat(0, url, "快摇吧", "『快摇吧』一款让你摇一摇赚现金的APP！我已经摇到手软了，你也一起来玩吧！");
    }
}
