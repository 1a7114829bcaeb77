/*
 * Robolectric tests of the shake tab in MainActivity, run against the fake server state and
 * helpers inherited from AppTest (server, signIn, settle, USER_ID). Each test first sets up server
 * data and AppState flags, then opens the tab and triggers a draw, either with an accelerometer
 * event or a tap. It then checks the toasts, dialogs, vibration, sound, the next started intent
 * and the server's count of shakes left. The helpers are static so that ShopShakeTest can reuse
 * shakePhone and noShakesLeft on the shop screen.
 */
package com.soltano.quickshake.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AdvertisementActivity;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.PuzzleActivity;
import com.soltano.quickshake.activity.TaskActivity;
import com.soltano.quickshake.fragment.ShakeFragment;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

/** The shake tab (J15-J17). */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest extends AppTest {

    /**
     * Set afresh before each test. shakePhone needs it to reach the shadow that delivers sensor
     * events.
     */
    private SensorManager sensors;

    @Before
    public void phoneHasAnAccelerometer() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // SensorManager.getDefaultSensor returns null for a sensor type the device lacks. The
        // accelerometer must be registered here, before any activity is built, so that both the
        // app and shakePhone find one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Every test starts signed in; shakeNeedsSignIn undoes this by clearing
        // AppState.loginUser.
        signIn();
    }

    /** Opens the app on the shake tab, as the user does. */
    static MainActivity shakeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity opens on another tab, so the shake tab's layout is clicked to switch to it.
        main.findViewById(R.id.tab_shake_layout).performClick();
        settle();
        return main;
    }

    /** The shake tab's sound player. */
    static MediaPlayer shakeSound(MainActivity main) throws ReflectiveOperationException {
        // Reads the fragment's private player by reflection. Renaming that field makes this throw
        // NoSuchFieldException.
        Field player = ShakeFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        // If no fragment is registered under the tag "shake", findFragmentByTag gives null and
        // Field.get on an instance field throws NullPointerException.
        return (MediaPlayer) player.get(main.getSupportFragmentManager().findFragmentByTag("shake"));
    }

    /** Shakes the phone: 20 m/s² along x. */
    static void shakePhone(SensorManager sensors) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {20f, 0f, 9.8f}).build());
        settle();
    }

    /** Leaves only this bonus with packets to give. */
    static void onlyOpenBonus(State state, String bonusid) {
        for (State.Bonus bonus : state.bonuses) {
            // Marks every other bonus as fully sent (send_count = all_count) and gives the named
            // one a count of 0 sent. With an id that matches none, such as "none", every bonus is
            // exhausted.
            bonus.send_count = bonus.bonusid.equals(bonusid) ? 0 : bonus.all_count;
        }
    }

    /**
     * Records today's shake_day, as yyyy-MM-dd from LocalDate.toString, with shakes at the daily
     * limit. The server then counts 0 shakes left for today.
     */
    static void noShakesLeft(State state) {
        State.User user = state.user(USER_ID);
        user.shake_day = LocalDate.now().toString();
        user.shakes = state.config.shakes_per_day;
    }

    static Intent nextScreen(Activity activity) {
        // Robolectric removes the intent it returns from its queue, so each call yields the next
        // one. With none queued it gives null and the caller's getComponent() throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** J15, J16: a shake finds a bonus the server holds; OK opens its advertisement. */
    @Test
    public void shakeFindsBonusAndOkOpensItsAd() throws Exception {
        // Only bonus "21" can be drawn. It belongs to shop "11", as the extras checked at the end
        // show.
        onlyOpenBonus(server.state(), "21");
        AppState.vibrateEnabled = true;
        AppState.soundEnabled = true;
        MainActivity main = shakeTab();
        shakePhone(sensors);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // A draw with vibration enabled asks the vibrator for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertTrue(shakeSound(main).isPlaying());
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize.isShowing());
        // The count starts at 10, as shakeNeedsSignIn shows, so one draw costs exactly one shake.
        assertEquals(9, server.state().shakesLeft(server.state().user(USER_ID)));
        prize.findViewById(R.id.tv_dialog_ok).performClick();
        // Runs the work posted by the OK click before the test checks the dismissed dialog, the
        // toast and the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prize.isShowing());
        assertEquals("摇到一个红包", ShadowToast.getTextOfLatestToast());
        Intent ad = nextScreen(main);
        assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("21", ad.getStringExtra("bonusId"));
        assertEquals("11", ad.getStringExtra("shopid"));
    }

    /** J15, J16: a tap on the hand shakes too, silent with the sound off; a puzzle bonus opens the puzzle. */
    @Test
    public void tapFindsPuzzleBonus() throws Exception {
        onlyOpenBonus(server.state(), "23");
        MainActivity main = shakeTab();
        // No sensor event is sent here; the click on the marker alone must start the draw.
        main.findViewById(R.id.iv_shake_marker).performClick();
        settle();
        assertFalse(shakeSound(main).isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PuzzleActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    /** J15: a shake with nothing left to give shows the server's message, and no dialog. */
    @Test
    public void shakeWithNoBonusLeftSaysSo() {
        // No bonus has id "none", so every bonus is exhausted.
        onlyOpenBonus(server.state(), "none");
        shakeTab();
        shakePhone(sensors);
        assertEquals("没有摇到红包，再试一次吧", ShadowToast.getTextOfLatestToast());
        // Asserting null, not a hidden dialog, checks that no dialog was ever created.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** J15: without signing in a shake opens the login screen and uses no shake. */
    @Test
    public void shakeNeedsSignIn() {
        // Cleared after signIn in setUp, so the app sees a signed-out user.
        AppState.loginUser = null;
        MainActivity main = shakeTab();
        shakePhone(sensors);
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        // Still 10: the shake was not sent to the server.
        assertEquals(10, server.state().shakesLeft(server.state().user(USER_ID)));
    }

    /** J17: with no shakes left the limit dialog offers sharing (WeChat is not installed here) and tasks. */
    @Test
    public void noShakesLeftShowsLimitDialog() {
        noShakesLeft(server.state());
        MainActivity main = shakeTab();
        shakePhone(sensors);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        limit.findViewById(R.id.tv_dialog_option).performClick();
        // The Robolectric package manager has no WeChat installed, so the share option answers
        // with this toast.
        assertEquals("您还未安装微信，请安装后进行操作", ShadowToast.getTextOfLatestToast());
        limit.findViewById(R.id.tv_do_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The task button both dismisses the dialog and starts TaskActivity.
        assertFalse(limit.isShowing());
        assertEquals(TaskActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    /** J17: back from a WeChat share the server rewards it once a day. */
    @Test
    public void shareIsRewardedOnceADay() {
        noShakesLeft(server.state());
        // Both flags are set before the tab opens, so the screen finds a finished share as it
        // starts.
        AppState.shareStarted = true;
        AppState.shareSucceeded = true;
        shakeTab();
        assertEquals("成功获得", ShadowToast.getTextOfLatestToast());
        // From 0 left to 1: the reward adds one shake.
        assertEquals(1, server.state().shakesLeft(server.state().user(USER_ID)));
        // The same flags are set again, to show that the refusal comes from the server's
        // once-a-day check and not from missing flags.
        AppState.shareStarted = true;
        AppState.shareSucceeded = true;
        shakeTab();
        assertEquals("您在今天这次操作之前已经分享过了", ShadowToast.getTextOfLatestToast());
        // Still 1: the refused share adds nothing.
        assertEquals(1, server.state().shakesLeft(server.state().user(USER_ID)));
    }
}
