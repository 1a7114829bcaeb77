package com.soltano.quickshake.http;

import android.content.Context;
import android.text.TextUtils;

import com.common.util.ToastUtil;
import com.soltano.quickshake.crypto.Md5Util;

import org.json.JSONObject;

/**
 * Where the app's server is, and the common parts of every request.
 */
public class ApiConfig {

    /** The app's server: the stand-in on this machine. */
    public static String baseUrl = "http://127.0.0.1:18080";

    /** The unsigned common query, appended after a URL's own parameters. */
    public static String buildQuery() {
        // Seconds, not milliseconds: 12345678 ms gives 12345.
        return "&timestamp=" + System.currentTimeMillis() / 1000L;
    }

    /** The common parameters with their signature, without a leading "&". */
    public static String commonParams() {
        // One string feeds both fields, so timestamp and sign agree even across a second boundary.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // The sign depends on the timestamp alone, not on the URL's own parameters.
        return "timestamp=" + timestamp + "&sign=" + Md5Util.encode(timestamp);
    }

    /** The signed common query, appended after a URL's own parameters. */
    public static String buildSignedQuery() {
        return "&" + commonParams();
    }

    /**
     * True when the reply's code says success; otherwise its message is shown and false returned.
     */
    public static boolean handleResponse(Context context, String body) {
        try {
            JSONObject reply = new JSONObject(body);
            // optInt gives 0 for a missing or non-numeric code, which counts as failure.
            if (reply.optInt("code") == Constants.RESPONSE_SUCCESS) {
                return true;
            }
            String msg = reply.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(context, msg);
            }
        } catch (Exception e) {
            // Any body that is not a JSON object, null included, ends here.
            ToastUtil.showMessage(context, "您的网络状况不良，请检查后重新尝试");
        }
        return false;
    }
}
