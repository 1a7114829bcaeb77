package com.soltano.quickshake.activity;

import com.base.util.Logger;

/**
 * Only logs upload progress; it does not drive any UI.
 */
class UploadProgressListener
        implements com.alibaba.sdk.android.oss.a.b<com.alibaba.sdk.android.oss.model.h> {
    final UserInfoActivity activity;

    UploadProgressListener(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void a(com.alibaba.sdk.android.oss.model.h request, long currentSize,
                  long totalSize) {
        Logger.logDebug("PutObject", (new StringBuilder()).append("currentSize: ").append(currentSize).append(" totalSize: ").append(totalSize).toString());
    }
}
