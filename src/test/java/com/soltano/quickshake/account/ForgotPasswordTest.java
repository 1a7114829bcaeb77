/*
 * Tests the password reset screen against the local test server. `open` builds the screen with its
 * "type" extra, and `type` fills fields. Each test types a phone and taps the code button. It then
 * waits for the server's answer and reads the code id and SMS code from the server's state instead
 * of fixed values. Assertions check the toast, the password the server stores and whether the
 * screen closes.
 */
package com.soltano.quickshake.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.ForgotPasswordActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.crypto.EncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AppTest {

    /** The screen as the login (type 0, "忘记密码") or the settings (type 1, "重置密码") start it. */
    private static ForgotPasswordActivity open(int type) {
        // The "type" extra picks the mode; the tests check it only through the title each mode
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    private static void type(ForgotPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** J37: the SMS's code id and code set a new password, after which the login screen comes back. */
    @Test
    public void forgotPasswordSetsANewOne() {
        ForgotPasswordActivity forgot = open(0);
        assertEquals("忘记密码", ((TextView) forgot.findViewById(R.id.title_tv)).getText().toString());
        type(forgot, R.id.phone_input, USER_PHONE);
        View button = forgot.findViewById(R.id.button_count);
        // The button is disabled only after the server has sent a code, so an unknown phone leaves
        // it enabled.
        button.performClick();
        settle();
        assertFalse(button.isEnabled());
        type(forgot, R.id.password_input, "654321");
        // Both codes come from the server's state, so the test holds whatever values the server
        // generated.
        type(forgot, R.id.verify_code_input, server.state().codeId(USER_PHONE));
        type(forgot, R.id.sms_code_input, server.state().smsCode(USER_PHONE));
        forgot.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("重设密码成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the password encoded, so the stored value is compared with the encoding
        // of the new one.
        assertEquals(EncryptUtil.encode("654321"), server.state().user(USER_ID).password);
        assertTrue(forgot.isFinishing());
        Intent login = shadowOf(forgot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Comparing the whole flags value also checks that no flag other than SINGLE_TOP was set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, login.getFlags());
    }

    /** J37: reset from the settings (type 1) refuses a wrong code and keeps the old password. */
    @Test
    public void wrongCodeKeepsThePassword() {
        ForgotPasswordActivity forgot = open(1);
        assertEquals("重置密码", ((TextView) forgot.findViewById(R.id.title_tv)).getText().toString());
        type(forgot, R.id.phone_input, USER_PHONE);
        forgot.findViewById(R.id.button_count).performClick();
        settle();
        String code = server.state().smsCode(USER_PHONE);
        type(forgot, R.id.password_input, "654321");
        type(forgot, R.id.verify_code_input, server.state().codeId(USER_PHONE));
        // Picks a code that cannot match: "1111" if the server sent "0000", otherwise "0000".
        type(forgot, R.id.sms_code_input, "0000".equals(code) ? "1111" : "0000");
        forgot.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The stored password still equals the seed password's encoding, so the refused request
        // changed nothing.
        assertEquals(EncryptUtil.encode(USER_PASSWORD), server.state().user(USER_ID).password);
        assertFalse(forgot.isFinishing());
    }

    /** J37: an unknown phone gets no code and the button stays usable. */
    @Test
    public void unknownPhoneGetsNoCode() {
        ForgotPasswordActivity forgot = open(0);
        type(forgot, R.id.phone_input, "13900000003");
        forgot.findViewById(R.id.button_count).performClick();
        settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.findViewById(R.id.button_count).isEnabled());
        // A null code shows the server never generated one for the unregistered phone.
        assertNull(server.state().smsCode("13900000003"));
    }
}
