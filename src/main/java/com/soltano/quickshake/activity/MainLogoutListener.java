/*
 * Logs out from MainActivity's dialog. It broadcasts "finish" so registered receivers close their
 * activities, clears the fragment manager's list, ends the analytics session, drops the tab
 * fragment references and finishes the activity.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class MainLogoutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLogoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("finish");
        activity.sendBroadcast(intent);
        activity.fragmentManager.getFragments().clear();
        // 注销统计功能
        MobclickAgent.onKillProcess(activity);
        // With these fields null, MainFragmentInitRunnable would create new fragments rather than
        // reuse these ones.
        activity.homeFragment = null;
        activity.findFragment = null;
        activity.shakeFragment = null;
        activity.communityFragment = null;
        activity.myFragment = null;
        activity.communityFragment = null;
        activity.finish();
    }
}
