/*
 * Supplies signatures to the OSS SDK by asking the app's server. signContent posts its argument as
 * the form field "content" to activity.signUrl and returns the "result" string of the JSON reply,
 * or null on failure. The OkHttp call is synchronous and blocks the calling thread until the
 * server answers.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *向服务器获取OSS上传所需的签名
 */


 class PostTokenProvider extends com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider {

    final private PostActivity activity;

    PostTokenProvider(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public String signContent(String fileName) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new com.squareup.okhttp.FormEncodingBuilder()
                .add("content", fileName).build();
        Request request = new Request.Builder()
                .url(activity.signUrl)
                .post(requestBody).build();
        Response response = null;
        try {
            // A non-success HTTP status is turned into an IOException, so both it and transport
            // errors reach the same catch, which logs the error and returns null.
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            } else {
                String responseStr = response.body().string();
                String codeStr = null;
                String token = null;

                try {
                    // Because result is read last, a missing code, msg or result key leaves token
                    // null, and null is returned after the exception is logged.
                    JSONObject jsonObject = new JSONObject(responseStr);
                    codeStr = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    token = jsonObject.getString("result");
                    Logger.info("code", codeStr);
                    Logger.info("msg", msg);
                } catch (JSONException e) {
                    Logger.info("GetSTSTokenFail", e.toString());
                    e.printStackTrace();

                }

                return token;
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.info("GetSTSTokenFail", e.toString());
            return null;
        }
    }
}
