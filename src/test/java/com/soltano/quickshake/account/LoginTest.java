/*
 * Tests the login screen against the local test server and the sign-in SDKs' test hooks. QQ and
 * Weibo answers are set as static test results before a tap, and WeChat is checked only by the
 * intent it starts. An @After clears those results so that no answer leaks into later tests.
 * `open` builds the screen from an explicit intent, while the package-private `logIn` builds it
 * with Robolectric's default intent, signs in and waits for the server. That lets other tests in
 * the package reuse it.
 */
package com.soltano.quickshake.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.ForgotPasswordActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.RegisterActivity;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.StorageUtil;
import com.soltano.quickshake.util.WxAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * The results are static; a null result makes the SDK answer as cancelled, which the
     * cancelled-QQ test relies on.
     */
    @After
    public void signInServicesAnswerCancel() {
        Tencent.setTestResult(null);
        UserInfo.setTestResult(null);
        SsoHandler.setTestResult(null);
    }

    /** The login screen as CommonUtil.checkLogin starts it. */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    static LoginActivity logIn(String phone, String password) {
        // No intent is given, so Robolectric supplies a default one for the class.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The click sends the login request; `settle` waits until its answer has run on the main
        // looper.
        login.findViewById(R.id.login).performClick();
        settle();
        return login;
    }

    /** J26: phone and password sign the user in, keep it in AppState and the "user" file, and close the screen. */
    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = open();
        Button button = login.findViewById(R.id.login);
        ((EditText) login.findViewById(R.id.username)).setText(USER_PHONE);
        // With only the phone typed, the button keeps the tab text color; it turns white once the
        // password is filled too.
        assertEquals(login.getResources().getColor(R.color.tab_text_color), button.getCurrentTextColor());
        ((EditText) login.findViewById(R.id.password)).setText(USER_PASSWORD);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        button.performClick();
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(USER_ID, AppState.loginUser.getUserid());
        assertEquals("小摇", AppState.loginUser.getNick_name());
        // The signed-in user is also saved as JSON in the "user" file, checked here by its userid
        // field.
        assertTrue(StorageUtil.readSdhlFile("user").contains("\"userid\":\"1\""));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    /** J26: a wrong password is refused with the server's message, and nobody is signed in. */
    @Test
    public void wrongPasswordIsRefused() {
        // The server refuses the wrong password, so no user is stored and the screen stays open.
        LoginActivity login = logIn(USER_PHONE, "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppState.loginUser);
        assertFalse(login.isFinishing());
    }

    /** J27: QQ's sign-in keeps the token and fetches the QQ profile, whose nickname is shown. */
    @Test
    public void qqSignIn() throws Exception {
        // The Tencent result answers the authorization, and the UserInfo result answers the
        // profile request whose nickname the toast shows.
        Tencent.setTestResult(new JSONObject("{\"access_token\":\"qq-token\",\"expires_in\":\"7776000\",\"openid\":\"QQ1\"}"));
        UserInfo.setTestResult(new JSONObject("{\"nickname\":\"企鹅\"}"));
        open().findViewById(R.id.qq_layout).performClick();
        // Idling the main looper runs the SDK callbacks; no HTTP request is made, so `settle` is
        // not needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QQ授权成功：企鹅", ShadowToast.getTextOfLatestToast());
    }

    /** J27: a cancelled QQ sign-in says so. */
    @Test
    public void qqSignInCancelled() {
        // No test result is set here, so the SDK answers as cancelled.
        open().findViewById(R.id.login_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已取消QQ登录", ShadowToast.getTextOfLatestToast());
    }

    /** J28: Weibo's answer is accepted only with a valid token. */
    @Test
    public void weiboSignIn() {
        Bundle answer = new Bundle();
        answer.putString("uid", "42");
        answer.putString("access_token", "wb-token");
        answer.putString("expires_in", "3600");
        // The same Bundle is changed below; an expires_in of "0" is what makes the second answer
        // invalid.
        SsoHandler.setTestResult(answer);
        LoginActivity login = open();
        login.findViewById(R.id.weibo_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微博授权成功", ShadowToast.getTextOfLatestToast());
        answer.putString("expires_in", "0");
        login.findViewById(R.id.weibo_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微博授权失败", ShadowToast.getTextOfLatestToast());
    }

    /** J29: the WeChat button asks WeChat for a sign-in (the SDK registered at start, as LogoActivity does). */
    @Test
    public void weChatSignInAsksWeChat() {
        // Registering first matches the app's start-up; the test then checks only that the tap
        // starts an activity in WeChat's package.
        WxAuth.register(RuntimeEnvironment.getApplication());
        open().findViewById(R.id.wechat_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
    }

    /** J30: register and forgot password open their screens as type 0; a registration's result closes the login. */
    @Test
    public void registerAndForgotPasswordOpen() {
        LoginActivity login = open();
        login.findViewById(R.id.register).performClick();
        // Register is started for a result and forgot password is started plainly, so each intent
        // is taken from its own method.
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(0, register.getIntExtra("type", -1));
        login.findViewById(R.id.link).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals(0, forgot.getIntExtra("type", -1));
        // Delivers a successful registration result carrying a phone in "str"; the login screen
        // must finish on it.
        shadowOf(login).receiveResult(register, Activity.RESULT_OK, new Intent().putExtra("str", "13900000002"));
        assertTrue(login.isFinishing());
    }

    /** J30: a user already signed in is told so, and the screen closes. */
    @Test
    public void alreadySignedInCloses() {
        // `signIn` sets AppState.loginUser directly, so the screen finishes during setup and shows
        // the toast.
        signIn();
        assertTrue(open().isFinishing());
        assertEquals("您已登录", ShadowToast.getTextOfLatestToast());
    }
}
