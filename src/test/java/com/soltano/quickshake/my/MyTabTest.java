/*
 * Robolectric tests of the My tab inside the main screen: the balance, points and level summary
 * for a signed-in user, the login prompts when signed out, and the screen that each menu row
 * starts, with its extras. Each test builds a fresh main screen through myTab, which switches to
 * the tab before any assertion. Started intents are then read from the shadow's queue, one per
 * click.
 */
package com.soltano.quickshake.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.base.util.PrefUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AboutActivity;
import com.soltano.quickshake.activity.FeedBackActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.MyAccountActivity;
import com.soltano.quickshake.activity.MyCouponsActivity;
import com.soltano.quickshake.activity.MyMessageActivity;
import com.soltano.quickshake.activity.MyRecommedActivity;
import com.soltano.quickshake.activity.MyRedActivity;
import com.soltano.quickshake.activity.SettingActivity;
import com.soltano.quickshake.activity.SignActivity;
import com.soltano.quickshake.activity.UserInfoActivity;
import com.soltano.quickshake.activity.WebActivity;
import com.soltano.quickshake.activity.WithdrawalsActivity;
import com.soltano.quickshake.http.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MyScreens {

    /**
     * Builds the main screen and lets its start-up requests settle before clicking the
     * tab_home_layout_top control that shows the tab.
     */
    private MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.tab_home_layout_top));
        return main;
    }

    /** J24: after a grab and today's check-in the tab shows the server's balance, points and level, and no sign button. */
    @Test
    public void summaryShowsBalancePointsAndLevel() {
        signInWithLevels();
        // The 2.00 grab raises the seed 12.50 to the expected 14.50; the points stay at 120.
        state().grabbed(me(), bonus("21"), "2.00");
        // A check-in recorded under the host's current date counts as today's, and the tab then
        // shows no active sign button.
        state().signs.put(USER_ID, new java.util.ArrayList<>(java.util.Arrays.asList(java.time.LocalDate.now().toString())));
        MainActivity main = myTab();
        assertEquals("小摇", text(main, R.id.tv_my_name));
        assertEquals("14.50", text(main, R.id.tv_my_money_value));
        assertEquals("120", text(main, R.id.tv_my_point_value));
        // These rows need the level table that signInWithLevels loads: 120 points give LV2 and a
        // progress bar that runs to 200.
        assertEquals("LV2", text(main, R.id.tv_my_remaining));
        assertEquals("每天可摇5次", text(main, R.id.tv_my_order_tip));
        assertEquals(200, ((android.widget.ProgressBar) main.findViewById(R.id.pb_my_level_progress)).getMax());
        // Here btn_my_logout acts as the sign button; after today's check-in it must not be
        // clickable.
        assertFalse(main.findViewById(R.id.btn_my_logout).isClickable());
    }

    /** J24/J25: signed out, the tab asks to log in and its rows lead to the login screen. */
    @Test
    public void signedOutAsksToLogIn() {
        MainActivity main = myTab();
        assertEquals("点击登录", text(main, R.id.tv_my_name));
        assertFalse(main.findViewById(R.id.rl_my_level).isShown());
        // Each click is checked against the next started intent, so every one of the three rows
        // must start the login screen by itself.
        for (int row : new int[]{R.id.rl_my_profile, R.id.rl_my_orders_view, R.id.btn_my_login}) {
            click(main.findViewById(row));
            assertScreen(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        }
    }

    /** J25: each entry of the menu opens its screen. */
    @Test
    public void menuOpensEachScreen() {
        signInWithLevels();
        // An unread count of 2 is stored under "msg_num" before the tab loads, so the dot shows.
        PrefUtil.putInt(org.robolectric.RuntimeEnvironment.getApplication(), "msg_num", 2);
        MainActivity main = myTab();
        assertTrue(main.findViewById(R.id.tv_my_dot).isShown());
        // Thirteen rows, each paired with the screen it must start. When signed in, btn_my_login
        // starts the withdrawal screen and btn_my_logout the sign screen.
        Object[][] menu = {
                {R.id.rl_my_profile, UserInfoActivity.class}, {R.id.btn_my_login, WithdrawalsActivity.class},
                {R.id.rl_my_wallet, MyAccountActivity.class}, {R.id.rl_my_orders_view, MyRedActivity.class},
                {R.id.my_coupon_layout, MyCouponsActivity.class}, {R.id.rl_my_sign, SignActivity.class},
                {R.id.btn_my_logout, SignActivity.class}, {R.id.rl_my_invite, MyRecommedActivity.class},
                {R.id.rl_my_message, MyMessageActivity.class}, {R.id.rl_my_help, WebActivity.class},
                {R.id.rl_my_feedback, FeedBackActivity.class}, {R.id.about_layout, AboutActivity.class},
                {R.id.rl_my_settings, SettingActivity.class}};
        for (Object[] entry : menu) {
            click(main.findViewById((Integer) entry[0]));
            // Takes the one intent that this click started. A missing or extra start would shift
            // every later check.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertScreen((Class<?>) entry[1], intent);
            if (entry[1] == WithdrawalsActivity.class) {
                // The seed balance goes to the withdrawal screen as a String extra.
                assertEquals("12.50", intent.getStringExtra("money"));
            } else if (entry[1] == MyAccountActivity.class) {
                assertEquals("12.50", intent.getStringExtra("cash"));
                assertEquals("120", intent.getStringExtra("point"));
            } else if (entry[1] == WebActivity.class) {
                // The help row opens the web screen at the FAQ path under ApiConfig.baseUrl.
                assertEquals(ApiConfig.baseUrl + "/info/faq", intent.getStringExtra("url"));
            }
        }
        // After the rows have been opened, the dot must be gone and the stored unread count must
        // be reset to 0.
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_dot).getVisibility());
        assertEquals(0, PrefUtil.getInt(main, "msg_num"));
    }
}
