/*
 * Acts as the OSS SDK's custom signer for UserInfoActivity. The SDK passes content to signContent
 * and uses the string it returns. That string is fetched by a blocking form POST to the activity's
 * signUrl and taken from the reply's "result" field. Network, status and JSON failures are logged
 * and turned into a null return rather than thrown.
 */
package com.soltano.quickshake.activity;

import com.base.util.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a token string by posting "content" to signUrl; returns null on any HTTP or JSON
 * failure.
 */
class StsTokenFetcher
        extends com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider {
    final UserInfoActivity activity;

    StsTokenFetcher(UserInfoActivity userinfoactivity) {
        super();
        activity = userinfoactivity;
    }

    // Posts the content to the server and returns the "result" field of its reply.
    @Override
    public String signContent(String content) {
        // A new OkHttpClient is built on every call; the form body holds the single field
        // "content".
        com.squareup.okhttp.OkHttpClient okhttpclient = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.RequestBody requestbody = (new com.squareup.okhttp.FormEncodingBuilder()).add("content", content).build();
        com.squareup.okhttp.Request request = (new com.squareup.okhttp.Request.Builder()).url(activity.signUrl).post(requestbody).build();
        String s;
        try {
            // execute() blocks the calling thread until the reply arrives or fails.
            com.squareup.okhttp.Response response = okhttpclient.newCall(request).execute();
            // A non-2xx status is raised as an IOException, so it takes the same logging and null
            // return as a network failure.
            if (!response.isSuccessful())
                throw new IOException((new StringBuilder()).append("Unexpected code ").append(response).toString());
            s = response.body().string();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            Logger.logDebug("GetSTSTokenFail", ioexception.toString());
            return null;
        }
        try {
            JSONObject jsonobject = new JSONObject(s);
            // code and msg are required too: getString throws if either is missing, so such a
            // reply returns null even when result is present. Both are only logged.
            String code = jsonobject.getString("code");
            String msg = jsonobject.getString("msg");
            String result = jsonobject.getString("result");
            Logger.logDebug("code", code);
            Logger.logDebug("msg", msg);
            return result;
        } catch (JSONException jsonexception) {
            Logger.logDebug("GetSTSTokenFail", jsonexception.toString());
            jsonexception.printStackTrace();
        }
        return null;
    }

}
