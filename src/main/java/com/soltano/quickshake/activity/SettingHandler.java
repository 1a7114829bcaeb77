/*
 * Turns a ServerModel posted as message 0 into an update prompt. A forced dialog offering update
 * or exit appears when the app version is below the server's lowest version. Otherwise an optional
 * dialog offering update or later appears when the server's phone code is higher. If neither
 * holds, a toast reports that the app is current.
 */
package com.soltano.quickshake.activity;

import android.os.Handler;
import android.os.Message;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.util.AppState;

class SettingHandler extends Handler {
    /**
     * The dialog listeners read this field through the handler to reach the activity.
     */
    SettingActivity activity;

    //REGION Init
        /*Constructor*/
    public SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                ServerModel serverModel = (ServerModel) msg.obj;
                // Versions are compared as doubles, so "1.10" counts as 1.1 and is below "1.2"; a
                // string that is not a number makes Double.valueOf throw NumberFormatException.
                if (Double.valueOf(AppState.appVersion) < Double.valueOf(serverModel.getLowest_version())) {
                    ToastUtil.showDialog(activity, R.string.prompt, "当前有新版本，请更新", "更新",
                            new SettingUpdateDialogListener(this, serverModel), "退出",
                            new SettingExitUpdateListener(this), false);
                } else {
                    // This optional-update check compares versionCode against getPhone_code.
                    if (AppState.versionCode < serverModel.getPhone_code()) {
                        ToastUtil.showDialog(activity, R.string.prompt, "当前有新版本，请更新", "更新",
                                new SettingLaterUpdateListener(this, serverModel), "下次再说",
                                new SettingLaterCancelListener(this), false);
                    } else {
                        ToastUtil.showToast(activity, "当前为最新版");
                    }
                }
                break;
            default:
                break;
        }
    }
}
