// Stand-in for the Weibo SDK's SsoHandler (Weibo sign-in, a sign-in service); it answers 'not signed in' unless a test
// sets a result. No registry serves the SDK.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Test hook: {@code SsoHandler.setTestResult(Bundle)} sets what a later authorize() hands to its listener's onComplete
 * (as Weibo does: uid, access_token, expires_in), on the main thread; null (the default) makes authorize() call
 * onCancel.
 */
public class SsoHandler {

    private static Bundle testResult;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public static void setTestResult(Bundle result) {
        testResult = result;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle result = testResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                listener.onCancel();
            } else {
                listener.onComplete(result);
            }
        });
    }
}
