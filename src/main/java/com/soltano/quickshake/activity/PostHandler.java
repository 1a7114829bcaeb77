/*
 * Drives the post screen on the main thread: it adds picked local images as thumbnails, starts the
 * uploads, retries failed slots, and sends the post once every slot has a key. The state lives in
 * the activity. imageUrlMap maps a slot index to a local path, imageKeyMap maps a slot index to an
 * uploaded key, and imagePaths receives the keys in order. Messages arrive in this order: 10000000
 * for each picked image, 5000000 to start uploading, one message per slot (0 to 8) from the
 * callback, and 1005 for retries.
 */
package com.soltano.quickshake.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.model.PostModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.ImageLoaderHelper;

class PostHandler extends Handler {

    private PostActivity activity;

    public PostHandler(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (msg.obj != null) {
                    activity.imageKeyMap.put(msg.what, (String) msg.obj);
                }
                // Submission fires only when the number of keys equals the number of images. With
                // three images, for example, whichever slot reports third triggers it, whatever
                // order the replies come in.
                if (activity.imageKeyMap.size() == activity.imageUrlMap.size()) {

                    // 将key转为list，排好序，保证顺序
                    for (int i = 0; i < activity.imageKeyMap.size(); i++) {
                        activity.imagePaths.add(i, activity.imageKeyMap.get(i));
                    }
                    // 获得文本
                    String text = activity.contentEdit.getText().toString().trim();
                    // 构造字符串
                    String imageStr = "";
                    // Keys are joined with "_" and no separator at the end: keys a, b and c give
                    // "a_b_c", and no images give an empty string.
                    for (int i = 0; i < activity.imagePaths.size(); i++) {
                        if (i == activity.imagePaths.size() - 1) {
                            imageStr += activity.imagePaths.get(i);
                        } else {
                            imageStr += activity.imagePaths.get(i) + "_";
                        }
                    }
                    // The agent is sent as "model release", with a single space between them.
                    PostModel model = new PostModel(AppState.loginUser.getUserid(), "", text, AppState.deviceModel + " " + AppState.osRelease, imageStr);
                    String postParams = new Gson().toJson(model);
                    Logger.log("json", postParams);
                    String urlString = ApiConfig.baseUrl + "/api/talk/issue?" + ApiConfig.commonParams();
                    Logger.log("url", urlString);
                    // Request id 2000000 sends the reply to the submission branch of
                    // PostActivityCallback.
                    activity.requester.post(postParams.getBytes(), urlString, 2000000);
                }
                break;
            case 5000000:
                activity.uploadDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
                activity.uploadDialog.setMessage("正在上传头像，请稍后...");
                activity.uploadDialog.setCanceledOnTouchOutside(false);
                activity.uploadDialog.setCancelable(false);
                activity.uploadDialog.show();
                // Resets the retry count, which all slots share, for this upload round.
                activity.uploadRetries = 0;

                // Starts one upload per slot, each tagged with its index as the request id.
                for (int i = 0; i < activity.imageUrlMap.size(); i++) {
                    activity.uploadImage(activity.imageUrlMap.get(i), i);
                }

                break;
            // 本地图片加载完毕的回调
            case 10000000:
                // Caps the post at nine images. Later picks are dropped without any notice.
                if (activity.imageUrlMap.size() >= 9) {
                    return;
                }
                if (msg.obj != null) {
                    ImageView tempImageView = new ImageView(activity);
                    tempImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.thumbSize, activity.thumbSize);
                    // 右边留点空白
                    layoutParams.setMargins(0, 0, 20, 0);
                    tempImageView.setLayoutParams(layoutParams);
                    String path = (String) msg.obj;
                    activity.imageLoader.displayImage("file://" + path, tempImageView, ImageLoaderHelper.createDefaultDisplayOptions());
                    // The new slot index equals the current size, so indexes run 0, 1, 2 and so
                    // on. The view is inserted at position 0, so the newest thumbnail appears
                    // first.
                    activity.imageUrlMap.put(0 + activity.imageUrlMap.size(), path);
                    activity.imageContainer.addView(tempImageView, 0);
                }

                break;
            // Re-uploads one slot, at most three times in all. msg.obj must be an Integer slot index.
            case 1005:
                // The post-increment compares the old value, so counts 0, 1 and 2 each retry, and
                // the fourth request closes the dialog instead. uploadDialog must already exist
                // from message 5000000.
                if (activity.uploadRetries++ >= 3) {
                    activity.uploadDialog.dismiss();
                    ToastUtil.showError(activity, "图片上传失败，请检查网络后重试");
                    break;
                }
                int position = (Integer) msg.obj;
                String imagePath = activity.imageUrlMap.get(position);
                activity.uploadImage(imagePath, position);

                break;
        }
    }
}
