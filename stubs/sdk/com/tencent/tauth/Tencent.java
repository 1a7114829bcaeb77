// Stand-in for the QQ SDK's Tencent (QQ sign-in, a sign-in service); it answers 'not signed in' unless a test sets a
// result. No registry serves the SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Test hook: {@code Tencent.setTestResult(JSONObject)} sets what a later login() hands to its listener's onComplete
 * (as QQ does: access_token, expires_in, openid), on the main thread; null (the default) makes login() call onCancel.
 * The session becomes valid only through setAccessToken/setOpenId, as the app's listener calls them.
 */
public class Tencent {

    private static JSONObject testResult;

    private final QQToken token = new QQToken();

    public static void setTestResult(JSONObject result) {
        testResult = result;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject result = testResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                listener.onCancel();
            } else {
                listener.onComplete(result);
            }
        });
        return 0;
    }

    /** login() answers its listener itself, so no activity result belongs to this stand-in. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
