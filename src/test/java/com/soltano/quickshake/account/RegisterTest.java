package com.soltano.quickshake.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.RegisterActivity;
import com.soltano.quickshake.activity.RegisterAgreementActivity;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    /**
     * This phone is not in the seed, so it can be registered.
     */
    private static final String PHONE = "13900000002";

    /** The screen as the login (type 0) or the profile (type 1) starts it. */
    private static RegisterActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the phone, asks for the SMS code, then types password and the code the server sent, and submits. */
    private RegisterActivity fillIn(int type, String password, String wrongCode) {
        RegisterActivity register = open(type);
        type(register, R.id.register_phone, PHONE);
        register.findViewById(R.id.register_count_down).performClick();
        settle();
        type(register, R.id.register_password, password);
        type(register, R.id.register_verify_code, wrongCode != null ? wrongCode : server.state().smsCode(PHONE));
        register.findViewById(R.id.register_next_btn).performClick();
        settle();
        return register;
    }

    /** J33: a code from the server registers the phone with the typed password, signs it in and returns the phone. */
    @Test
    public void registerWithSmsCode() {
        RegisterActivity register = fillIn(0, "abcdef", null);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, AppState.loginUser.getUsername());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(PHONE, shadowOf(register).getResultIntent().getStringExtra("str"));
        assertTrue(register.isFinishing());
        // The sign-in is cleared and a fresh login is made with the new password. This shows the
        // server stored it.
        AppState.loginUser = null;
        LoginTest.logIn(PHONE, "abcdef");
        assertEquals(PHONE, AppState.loginUser.getUsername());
    }

    /** J33: a wrong SMS code is refused and nothing is registered. */
    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity register = fillIn(0, "abcdef", "0000".equals(server.state().smsCode(PHONE)) ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Null means no user holds the phone.
        assertNull(server.state().userByPhone(PHONE));
        assertFalse(register.isFinishing());
    }

    /** J33: a phone already registered gets no code; the phone field and the code button are usable again. */
    @Test
    public void registeredPhoneGetsNoCode() {
        RegisterActivity register = open(0);
        type(register, R.id.register_phone, USER_PHONE);
        View button = register.findViewById(R.id.register_count_down);
        button.performClick();
        // The button is disabled at once on the click, before the server answers. It must be
        // enabled again after the refusal.
        assertFalse(button.isEnabled());
        settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
        assertTrue(register.findViewById(R.id.register_phone).isEnabled());
        assertNull(server.state().smsCode(USER_PHONE));
    }

    /** J34: binding a phone (type 1) gives it and the password to the signed-in user, who stays signed in. */
    @Test
    public void bindPhone() {
        // Binding (type 1) needs a signed-in user.
        signIn();
        RegisterActivity register = fillIn(1, "newpass", null);
        assertEquals("绑定手机", ((TextView) register.findViewById(R.id.screen_title)).getText().toString());
        State.User user = server.state().user(USER_ID);
        // The bound phone is kept in the user's info map.
        assertEquals(PHONE, user.info.get("phone"));
        assertEquals(PHONE, shadowOf(register).getResultIntent().getStringExtra("str"));
        // The same user id shows the phone was bound to this account, not to a new one.
        assertEquals(USER_ID, AppState.loginUser.getUserid());
        AppState.loginUser = null;
        LoginTest.logIn(PHONE, "newpass");
        assertEquals(USER_ID, AppState.loginUser.getUserid());
    }

    /** J35 and J36: the agreement box turns off and on; the link opens the agreement, whose back button closes it. */
    @Test
    public void agreementBoxAndPage() {
        RegisterActivity register = open(0);
        View box = register.findViewById(R.id.register_show_psw);
        box.performClick();
        // Drawables are compared by constant state, since each getDrawable gives a new instance.
        // The box starts checked, so the first click unchecks it.
        assertEquals(register.getDrawable(R.mipmap.unchecked).getConstantState(), box.getBackground().getConstantState());
        box.performClick();
        assertEquals(register.getDrawable(R.mipmap.checked).getConstantState(), box.getBackground().getConstantState());
        register.findViewById(R.id.register_user_agreement).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        RegisterAgreementActivity page = Robolectric.buildActivity(RegisterAgreementActivity.class, agreement).setup().get();
        page.findViewById(R.id.layout_back).performClick();
        assertTrue(page.isFinishing());
    }
}
