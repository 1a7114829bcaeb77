package com.soltano.quickshake.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.wxapi.WXEntryActivity;
import com.squareup.okhttp.Dns;
import com.squareup.okhttp.OkHttpClient;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/** WeChat answers the app by starting WXEntryActivity; these answers are built as WeChat builds them, with the SDK. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest extends AppTest {

    /**
     * Hosts the client was asked to resolve, in order, so the sign-in test can show where the code
     * was sent without any request leaving the machine.
     */
    private final List<String> lookedUp = new ArrayList<>();

    /**
     * The resolver set below lives on a shared static client, so it is put back after every test;
     * otherwise later tests would fail every lookup but 127.0.0.1.
     */
    @After
    public void systemDns() throws Exception {
        client().setDns(null);
    }

    /**
     * Reads HttpClient's private static CLIENT by reflection, so the resolver is swapped on the
     * very instance the app's requests use.
     */
    private static OkHttpClient client() throws Exception {
        Field field = HttpClient.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /** WeChat's answer, delivered to the app's WXEntryActivity as WeChat delivers it. */
    private static WXEntryActivity deliver(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response fields go into the bundle first, and the token key entry that WeChat's
        // deliveries carry is added beside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // Robolectric records the started activity instead of running it, so the intent is taken
        // back and the activity built from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** J31: an accepted sign-in sends WeChat's code on to WeChat's token service (an outside service, not reachable here). */
    @Test
    public void signInCodeGoesToWeChat() throws Exception {
        client().setDns(host -> {
            lookedUp.add(host);
            if (!host.equals("127.0.0.1")) {
                throw new UnknownHostException(host);
            }
            return Dns.SYSTEM.lookup(host);
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        deliver(resp);
        settle();
        // Exactly one lookup, for the token host, shows the code was sent on and nothing else was
        // asked.
        assertEquals(List.of("api.weixin.qq.com"), lookedUp);
        // The failed lookup reaches the user as the app's network-error toast.
        assertEquals("您的网络状况不良，请检查后重新尝试", ShadowToast.getTextOfLatestToast());
    }

    /** J31: a refused sign-in says so and the screen closes. */
    @Test
    public void refusedSignIn() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = deliver(resp);
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** J32: a share to Moments is confirmed, marks the share reward as due, and the screen closes. */
    @Test
    public void shareResult() {
        // Marks the share as one the app began, as it is when WeChat's answer arrives in use.
        AppState.shareStarted = true;
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = deliver(resp);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.shareSucceeded);
        assertTrue(entry.isFinishing());
    }

    /** J32: a failed share says so and leaves the reward alone. */
    @Test
    public void failedShare() {
        AppState.shareStarted = true;
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = deliver(resp);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppState.shareSucceeded);
        assertTrue(entry.isFinishing());
    }
}
