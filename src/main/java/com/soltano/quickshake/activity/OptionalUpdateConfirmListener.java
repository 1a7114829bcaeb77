/*
 * Handles the update button of the optional-update dialog from LogoHandler. It closes the dialog,
 * then starts the APK download from serverModel when StorageUtil reports more than 20 available.
 * Otherwise it shows a low-storage message whose button sends the finish broadcast.
 */
package com.soltano.quickshake.activity;

import android.content.DialogInterface;

import com.common.util.ToastUtil;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.util.StorageUtil;

class OptionalUpdateConfirmListener implements DialogInterface.OnClickListener {
    final LogoHandler handler;
    final ServerModel serverModel;

    OptionalUpdateConfirmListener(LogoHandler logoHandler, ServerModel serverModel) {
        this.handler = logoHandler;
        this.serverModel = serverModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The comparison is strict: 21 downloads, 20 shows the message.
        if (StorageUtil.getAvailableBytes() > 20) {
            handler.activity.downloadUpdate(handler.activity, serverModel.getApk_url());
        } else {
            OptionalLowMemoryDialogListener cancel = new OptionalLowMemoryDialogListener(this);
            ToastUtil.showMessageDialog(handler.activity, "您当前内存不足，无法更新", cancel);
        }
    }
}
