// Stand-in for the QQ SDK's UserInfo (fetches the signed-in QQ user's profile); it answers 'not signed in' unless the
// session is valid and a test sets a profile. No registry serves the SDK.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * Test hook: {@code UserInfo.setTestResult(JSONObject)} sets the profile (as QQ sends it: nickname, figureurl_qq_2,
 * gender, ...) that a later getUserInfo() hands to its listener's onComplete, on the main thread, when the token's
 * session is valid; otherwise (or when null, the default) getUserInfo() calls onCancel.
 */
public class UserInfo {

    private static JSONObject testResult;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public static void setTestResult(JSONObject result) {
        testResult = result;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject result = token != null && token.isSessionValid() ? testResult : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) {
                listener.onCancel();
            } else {
                listener.onComplete(result);
            }
        });
    }
}
