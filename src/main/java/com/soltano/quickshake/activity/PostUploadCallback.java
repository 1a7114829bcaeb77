/*
 * Reports the outcome of one image upload to OSS back to PostActivity through its handler, tagged
 * with the image's position. On failure it logs whichever client or service error is present and
 * sends message 1005 with the position as payload. On success it logs the ETag and request id and
 * sends a message whose code is the position and whose payload is the bucket URL joined to
 * filePath.
 */
package com.soltano.quickshake.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.base.util.Logger;
import com.soltano.quickshake.R;

/**
 *上传图片到OSS的结果回调
 */
class PostUploadCallback implements com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest, com.alibaba.sdk.android.oss.model.PutObjectResult> {

    final private PostActivity activity;
    /**
     * Index of this image in the upload batch; it is the message code on success and the payload
     * on failure.
     */
    final int position;
    final String filePath;

    PostUploadCallback(PostActivity activity,int position,String filePath){
        this.activity = activity;
        this.position = position;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {

                /* 异常处理 */
        if (clientException != null) {
            clientException.printStackTrace();
            // 客户端异常，例如网络异常
            Logger.info("ErrorCode", "\u672c\u5730\u5f02\u5e38\u79cd\u79cd");
        }
        if (serviceException != null) {
            // 服务端异常
            Logger.info("ErrorCode", serviceException.getErrorCode());
            Logger.info("RequestId", serviceException.getRequestId());
            Logger.info("HostId", serviceException.getHostId());
            Logger.info("RawMessage", serviceException.getRawMessage());
        }

        //上传图片失败的handle

        activity.sendMessage(1005, position, activity.handler);

    }

    @Override
    public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {

                 /* 上传成功 */
        Logger.info("PutObject", "UploadSuccess+");
        Logger.info("ETag", result.getETag());
        Logger.info("RequestId", result.getRequestId());
        // The stored key is the bucket url from resources, then "/", then filePath; the handler
        // stores it on the main thread, so two uploads that finish together post once.
        //处理上传成功的handel
        activity.sendMessage(position, activity.getResources().getString(
                R.string.oss_bucket_url)
                + "/" + filePath, activity.handler);


    }

}
