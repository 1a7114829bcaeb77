/*
 * Runs on LogoActivity's handler and decides what follows the startup server check. Message 0
 * carries the ServerModel sent by LogoHttpCallback and leads to one of three outcomes: a
 * forced-update dialog, an optional-update dialog, or, when neither applies, a delayed move to the
 * next screen. Message 1 schedules the activity to finish. The dialog listeners it creates keep
 * this handler so they can reach the activity.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.util.AppState;

class LogoHandler extends Handler {
    LogoActivity activity;

    public LogoHandler(LogoActivity logoActivity) {
        this.activity = logoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ServerModel serverModel = (ServerModel) msg.obj;
                //判断最低版本是否需要强制更新
                if (Double.valueOf(AppState.appVersion) < Double
                        .valueOf(serverModel.getLowest_version())) {
                    UpdateConfirmListener confirm = new UpdateConfirmListener(this, serverModel);
                    UpdateCancelListener cancel = new UpdateCancelListener(this);
                    ToastUtil.showChoiceDialog(activity, R.string.prompt, "当前有新版本，请更新", "更新", confirm, "退出", cancel, false);
                    // This break leaves the switch, so the optional check and the delayed start
                    // are skipped while the forced dialog is up.
                    break;
                }
                //判断是否需要选择性更新
                if (AppState.versionCode < serverModel.getPhone_code()) {
                    OptionalUpdateConfirmListener confirm = new OptionalUpdateConfirmListener(this, serverModel);
                    OptionalUpdateLaterListener cancel = new OptionalUpdateLaterListener(this);
                    ToastUtil.showChoiceDialog(activity, R.string.prompt, "当前有新版本，请更新", "更新", confirm, "下次再说", cancel, false);
                    break;
                }
                // 如果软件版本正常更新
                LogoDelayedInitRunnable logoDelayedInitRunnable = new LogoDelayedInitRunnable(this);
                // After 500 ms, goToNext() runs on this handler's thread.
                postDelayed(logoDelayedInitRunnable, 500);
                break;
            case 1:
                LogoDelayedFinishRunnable invokeFinishRunnable = new LogoDelayedFinishRunnable(this);
                postDelayed(invokeFinishRunnable, 2000);
                break;
            default:
                break;
        }
    }
}
