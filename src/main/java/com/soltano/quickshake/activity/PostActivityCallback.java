/*
 * Handles replies for the post screen. Request ids 0 to 8 are per-image uploads, and 2000000 is
 * the final post submission. An image reply stores the returned "src" key in activity.imageKeyMap
 * under its slot id. It then posts a message whose what is that id, with a null object, so
 * PostHandler can check whether every slot has reported. A submission reply closes the upload
 * dialog and, when handleResponse accepts it, shows a success tip and finishes the activity.
 * Failures close the dialogs and clear the submitting flag so the user can try again.
 */
package com.soltano.quickshake.activity;

import org.json.JSONObject;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.util.AppState;

class PostActivityCallback implements ResponseListener {

    final PostActivity activity;

    PostActivityCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errorCode, int requestId) {
        // The null check covers a failure that arrives before uploadDialog was ever created.
        if (requestId == 2000000) {
            if (activity.uploadDialog != null) {
                activity.uploadDialog.dismiss();
            }
        }
        Logger.debug("errorCOde", errorCode + "");
        // Any failure closes the dialog and calls setSubmitting(false), whatever the request
        // id.
        activity.dismissDialog();
        activity.setSubmitting(false);
        ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
    }

    @Override
    public void onResult(boolean ok, byte[] bytes, int id) {
        // Slot ids match the indexes used when uploading from imageUrlMap, so at most nine images
        // (slots 0 to 8) can be tracked.
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:

                try {
                    Logger.log("bytes", bytes + "");
                    String result = new String(bytes, AppState.charset);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    if (isSuccess) {
                        JSONObject obj = new JSONObject(result);
                        String keyString = obj.getString("src");
                        // The key is stored here, before the message goes out. PostHandler only
                        // writes the map when msg.obj is non-null, and these messages carry null.
                        activity.imageKeyMap.put(id, keyString);
                        activity.sendMessage(id, null, activity.handler);
                    }
                } catch (Exception e) {
                    activity.dismissDialog();
                    activity.setSubmitting(false);
                    e.printStackTrace();
                    ToastUtil.showTip(activity, "网络异常 通讯失败");
                }
                break;
            case 2000000:
                if (activity.uploadDialog != null) {
                    activity.uploadDialog.dismiss();
                }
                try {
                    String result = new String(bytes, AppState.charset);
                    Logger.debug("data", result);
                    boolean isSuccess = ApiConfig.handleResponse(activity, result);
                    if (isSuccess) {
                        ToastUtil.showTip(activity, "发帖成功");
                        activity.finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "您的网络状况不良，请检查后重新尝试");
                } finally {
                    activity.dismissDialog();
                    activity.setSubmitting(false);
                }
                break;
        }
    }


}
