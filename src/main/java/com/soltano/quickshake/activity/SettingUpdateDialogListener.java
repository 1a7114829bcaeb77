/*
 * Update button of the forced-update dialog. It closes the dialog, then starts the APK download
 * from the server model if there is enough storage. Otherwise it shows a low-storage dialog whose
 * button is SettingStorageDialogListener.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.common.util.ToastUtil;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.util.StorageUtil;

class SettingUpdateDialogListener implements DialogInterface.OnClickListener {
    final SettingHandler handler;
    final ServerModel model;

    SettingUpdateDialogListener(SettingHandler handler, ServerModel model){
        this.handler = handler;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt is closed before the download starts or the warning appears.
        dialog.cancel();
        long leftSpace = StorageUtil
                .getAvailableBytes();
        // The value from getAvailableBytes must be above 20; a value of 20 or less leads to the
        // warning.
        if (leftSpace > 20) {
            handler.activity.downloadUpdate(handler.activity,
                    model.getApk_url());
        } else {
            ToastUtil.showDialog(handler.activity, "您当前内存不足，无法更新",
                    new SettingStorageDialogListener(this));
        }
    }
}
