/*
 * Logs each progress update of an OSS image upload as current and total byte counts, such as
 * "currentSize: 512 totalSize: 2048"; it changes no screen state.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;

/**
 *上传图片到OSS的进度
 */
class PostUploadProgressListener implements com.alibaba.sdk.android.oss.callback.OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest> {
    final private PostActivity activity;


    PostUploadProgressListener(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize,
                           long totalSize) {
        Logger.info("PutObject",
                "currentSize: " + currentSize + " totalSize: " + totalSize);
    }
}
