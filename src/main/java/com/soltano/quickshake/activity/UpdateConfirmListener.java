/*
 * Handles the update button of the forced-update dialog from LogoHandler. It closes the dialog,
 * then downloads the APK at serverModel's URL when StorageUtil reports more than 20 available.
 * Otherwise it shows a low-storage message handled by UpdateLowMemoryDialogListener.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.common.util.ToastUtil;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.util.StorageUtil;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final LogoHandler handler;
    final ServerModel serverModel;

    UpdateConfirmListener(LogoHandler logoHandler, ServerModel serverModel) {
        this.handler = logoHandler;
        this.serverModel = serverModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The comparison is strict: 21 proceeds, 20 shows the message.
        if (StorageUtil.getAvailableBytes() > 20) {
            handler.activity.downloadUpdate(handler.activity, serverModel.getApk_url());
        } else {
            UpdateLowMemoryDialogListener cancel = new UpdateLowMemoryDialogListener(this);
            ToastUtil.showMessageDialog(handler.activity, "您当前内存不足，无法更新", cancel);
        }
    }
}
