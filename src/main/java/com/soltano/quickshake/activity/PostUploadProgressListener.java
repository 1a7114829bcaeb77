package com.soltano.quickshake.activity;

import com.base.util.Logger;

/**
 *上传图片到OSS的进度
 */
class PostUploadProgressListener implements com.alibaba.sdk.android.oss.a.b<com.alibaba.sdk.android.oss.model.h> {
    final private PostActivity activity;


    PostUploadProgressListener(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(com.alibaba.sdk.android.oss.model.h request, long currentSize,
                           long totalSize) {
        // Progress is only logged. No UI is updated from here.
        Logger.info("PutObject",
                "currentSize: " + currentSize + " totalSize: " + totalSize);
    }
}
