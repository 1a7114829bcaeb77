/*
 * Reports the end of an OSS put-object upload for UserInfoActivity by sending message 0 to its
 * infoHandler on success and message 1 on failure. On failure it first logs whatever it has. A
 * client exception gets its stack trace and a fixed log line. A service exception gets its error
 * code, request id, host id and raw message. Either exception may be null, and both checks run
 * before message 1 is sent.
 */
package com.soltano.quickshake.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.base.util.Logger;

class UploadCallback
        implements com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest, com.alibaba.sdk.android.oss.model.PutObjectResult> {
    final UserInfoActivity activity;

    UploadCallback(UserInfoActivity userinfoactivity) {
        activity = userinfoactivity;
    }

    @Override
    public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException, ServiceException serviceexception) {
        if (clientException != null) {
            clientException.printStackTrace();
            Logger.logDebug("ErrorCode", "\u672C\u5730\u5F02\u5E38\u79CD\u79CD");
        }
        if (serviceexception != null) {
            Logger.logDebug("ErrorCode", serviceexception.getErrorCode());
            Logger.logDebug("RequestId", serviceexception.getRequestId());
            Logger.logDebug("HostId", serviceexception.getHostId());
            Logger.logDebug("RawMessage", serviceexception.getRawMessage());
        }
        // Message 1 is sent however many of the two exceptions were present, so the activity
        // always learns that the upload ended.
        activity.sendMessage(1, null, activity.infoHandler);
    }

    @Override
    public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
        activity.sendMessage(0, null, activity.infoHandler);
    }

}
