/*
 * Main-thread handler for the user-info screen, switching on msg.what. Messages 0 and 1 end an
 * avatar upload with a success or failure toast. Message 2 hands an InfoModel, posted by
 * UserInfoRequestCallback, to showUserInfo.
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.InfoModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.IoUtil;

class UserInfoHandler extends Handler {
    private UserInfoActivity activity;

    public UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                // On success, the face URL is built from the avatar_host string, a slash and
                // avatarObjectKey. For example, key abc.jpg gives host/abc.jpg.
                activity.uploadDialog.dismiss();
                // 设置图片ＵＲＬ
                AppState.loginUser.setFace_url(activity.getResources().getString(R.string.avatar_host)
                        + "/" + activity.avatarObjectKey);
                Intent intent = new Intent();
                intent.putExtra("bitmap", activity.pendingBitmap);
                Logger.debug("bitmap", "bitmap" + IoUtil.bitmapToBytes(activity.pendingBitmap).length);
                // Result code 4 with the bitmap extra matches what UserInfoRequestCallback sets
                // for request 0, so the caller gets the new avatar on either upload path.
                activity.setResult(4, intent);
                activity.avatarView.setImageBitmap(activity.pendingBitmap);
                ToastUtil.showToast(activity, "上传成功");
            }
            break;

            case 1: {// 上传失败
                activity.uploadDialog.dismiss();
                ToastUtil.showToast(activity, "上传失败");
            }
            break;

            case 2:// 显示个人信息
                InfoModel infoModel = (InfoModel) msg.obj;
                activity.showUserInfo(infoModel);
                break;

        }
    }

}
