package com.soltano.quickshake.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.base.util.PrefUtil;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.LogoActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.WelcomeActivity;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    private LogoActivity startLogo() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        settle();
        return logo;
    }

    private Intent nextScreen() {
        // 600 ms on the main looper lets the logo's delayed start fire. The intent is read from
        // the application so it is found whichever context started it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** J1: the first start shows the guide, with the version and the server's levels loaded. */
    @Test
    public void firstStartShowsTheGuide() {
        LogoActivity logo = startLogo();
        String version = ((TextView) logo.findViewById(R.id.version_text)).getText().toString();
        // The text may go on past this prefix. The message argument prints the actual text if the
        // check fails.
        assertTrue(version, version.startsWith("版本号：11,版本名称:1.1,渠道:main"));
        assertEquals(10, AppState.levels.size());
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        // A further 2100 ms passes before the logo finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(logo.isFinishing());
    }

    /** A saved user without a name is dropped at start; a launcher tap on the running app closes the extra start cleanly. */
    @Test
    public void startDropsANamelessUserAndAnExtraStart() {
        // The saved user has only a userid and no name.
        StorageUtil.writeFile("{\"userid\":\"1\"}", "user");
        startLogo();
        assertNull(AppState.loginUser);
        Intent again = new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<LogoActivity> extra = Robolectric.buildActivity(LogoActivity.class, again).setup();
        assertTrue(extra.get().isFinishing());
        extra.pause().stop().destroy();
    }

    /** J2: below the server's lowest version, only update or exit is offered, and exit closes the app. */
    @Test
    public void forcedUpdateOffersOnlyUpdateOrExit() {
        // "2.0" is above the app's version name "1.1", so only update or exit is offered.
        server.state().config.lowest_version = "2.0";
        LogoActivity logo = startLogo();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // While the dialog is up, no screen is started.
        assertNull(nextScreen());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logo.isFinishing());
    }

    /** J2: a newer version code on the server is offered, and "later" goes on to the app. */
    @Test
    public void optionalUpdateCanWait() {
        // 12 is above the app's version code 11, so the update is offered but optional.
        server.state().config.phone_code = 12;
        startLogo();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** J3: the guide's last page opens the app, and the next start goes straight there. */
    @Test
    public void guideLeadsToMainAndIsSeenOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) welcome.findViewById(R.id.main_pager);
        // Three pages; index 2 is the last, which holds the go button.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.guide_bottom_go).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Once startPage is set, the next start skips the guide.
        assertTrue(PrefUtil.getBoolean(welcome, AppState.startPage));
        startLogo();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** J4: each tab opens its page. */
    @Test
    public void tabsSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tabs and tags pair by index. The two home layouts map to "my" and "home".
        int[] tabs = {R.id.tab_find_layout, R.id.tab_shake_layout, R.id.tab_community_layout, R.id.tab_home_layout_top, R.id.tab_home_layout};
        String[] tags = {"find", "shake", "community", "my", "home"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            android.support.v4.app.Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertNotNull(tags[i], shown);
            assertTrue(tags[i], shown.isVisible());
        }
    }

    /** J5: a signed-in user sees today's remaining shakes, and the unread dot on the 我的 tab while it is not showing. */
    @Test
    public void badgeShowsRemainingShakes() {
        signIn();
        // One shake used, so the badge shows 10 − 1 = 9.
        server.state().useShake(server.state().user(USER_ID));
        startLogo();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        TextView badge = (TextView) main.findViewById(R.id.badge_text);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("9", badge.getText().toString());
        assertEquals(1, PrefUtil.getInt(main, "msg_num"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_title).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tab_home_layout_top).performClick();
        // Pause and resume make the screen check the dot again now that 我的 has been shown.
        controller.pause().resume();
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.tab_title).getVisibility());
    }

    /** J6: back asks first; exit closes the app. */
    @Test
    public void backAsksBeforeExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Back alone must not finish. Only the positive button exits.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
