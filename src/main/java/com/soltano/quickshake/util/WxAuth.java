/*
 * Registers the app with the WeChat SDK and sends sign-in requests. register must run before
 * sendAuthRequest, because both use the shared api field.
 */
package com.soltano.quickshake.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat sign-in: the answer comes back to wxapi.WXEntryActivity. */
public class WxAuth {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static IWXAPI api;

    public static void register(Context context) {
        // Created with the application context and with signature checking turned off.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    public static void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for access to the user's profile, not only the user's identity.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
