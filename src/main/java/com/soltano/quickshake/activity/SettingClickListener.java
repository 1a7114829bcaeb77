/*
 * Dispatches taps on the settings screen: close, clear the image disk cache, check for updates,
 * show version text, open About, open password change, and confirm logout. The version check only
 * calls requestStamp; the reply comes back through SettingResponseCallback and SettingHandler.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.view.View;

import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.umeng.analytics.MobclickAgent;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    //REGION Init
        /*Constructor*/
    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    //ENDREGION

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                activity.finish();
                break;
            case R.id.setting_cache_size_layout:
                // Only the disk cache is cleared, and the size label is set to "0" directly
                // instead of being measured again.
                activity.imageLoader.getDiskCache().clear();
                activity.cacheText.setText("0");
                ToastUtil.showToast(activity, "清除缓存");
                break;
            case R.id.setting_version_layout:
                MobclickAgent.onEvent(activity, "version");
                // Records an analytics event, then starts the server request whose reply drives
                // the update dialogs.
                activity.requestStamp();
                break;
            case R.id.setting_feedback_layout:
                MobclickAgent.onEvent(activity, "version_explain");
                ToastUtil.showToast(activity, "快摇吧 1.1.1");
                break;
            case R.id.setting_about_layout:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.setting_change_password_layout:
                // Only a signed-in user reaches the password screen, opened with type 1. Otherwise
                // the tap gives no feedback.
                if (activity.getLoginModel() != null) {
                    Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                }
                break;
            case R.id.setting_logout:
                // The confirm button runs SettingExitDialogListener, which is given this listener
                // so it can reach the activity; the cancel button has no listener.
                ToastUtil.showDialog(activity, "提示", "是否退出", "退出", new SettingExitDialogListener(this),
                        "取消", null, false);
            default:
                break;
        }
    }
}
