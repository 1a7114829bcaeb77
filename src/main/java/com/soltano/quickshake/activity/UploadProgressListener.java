/*
 * Handles progress events for the same upload: each one only logs bytes sent against the total,
 * e.g. "currentSize: 1024 totalSize: 4096", and changes no state.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;

class UploadProgressListener
        implements com.alibaba.sdk.android.oss.callback.OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest> {
    final UserInfoActivity activity;

    UploadProgressListener(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize,
                  long totalSize) {
        Logger.logDebug("PutObject", (new StringBuilder()).append("currentSize: ").append(currentSize).append(" totalSize: ").append(totalSize).toString());
    }
}
