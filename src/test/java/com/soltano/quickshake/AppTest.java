package com.soltano.quickshake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.Gson;
import com.soltano.quickshake.activity.BaseActivity;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.server.StandInServer;
import com.soltano.quickshake.server.State;
import com.soltano.quickshake.util.AppState;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server runs with its seed state, and the app's global state is fresh.
 */
public abstract class AppTest {

    /** The seed's user: userid 1, phone 13800000001, password 123456. */
    protected static final String USER_ID = "1";
    protected static final String USER_PHONE = "13800000001";
    protected static final String USER_PASSWORD = "123456";

    protected StandInServer server;

    @Before
    public void freshState() {
        server = StandInServer.start();
        // Resetting to the seed keeps earlier tests' changes out of this one.
        server.reset();
        // baseUrl is static, so an earlier test's offline() would otherwise still hold.
        online();
        // AppState's fields are static and outlive each test in the same JVM, so every one is set
        // back here.
        AppState.loginUser = null;
        AppState.levels.clear();
        AppState.location = null;
        AppState.reloadHome = false;
        AppState.shareStarted = false;
        AppState.shareSucceeded = false;
        AppState.soundEnabled = false;
        AppState.vibrateEnabled = false;
        AppState.shakesLeft = 0;
        BaseActivity.progressDialog = null;
        // Sounds play as Robolectric's media player plays them: every one is 300 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Lets the app's requests end, then destroys the screens a test leaves open, as leaving the app does: their
     * timers stop and their windows go, so nothing of this test reaches the main looper while the next one is set up.
     */
    @After
    public void closeScreens() {
        settle();
        // This covers every live stage, in the enum's declared order from CREATED to RESTARTED.
        // Destroyed activities are left alone.
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                View window = activity.getWindow().peekDecorView();
                // Only a window that is still attached is removed.
                if (window != null && window.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(window);
                }
            }
        }
        // Runs what the destroys and removals posted, before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the seed user in, as a saved login does. */
    protected static LoginModel signIn() {
        State.User user = StandInServer.start().state().user(USER_ID);
        // The JSON is built by hand. point is unquoted, as a number; the other fields are strings.
        String json = "{\"userid\":\"" + user.userid + "\",\"username\":\"" + user.username + "\",\"nick_name\":\""
                + user.nick_name + "\",\"face_url\":\"" + user.face_url + "\",\"money\":\"" + user.money
                + "\",\"point\":" + user.point + "}";
        AppState.loginUser = new Gson().fromJson(json, LoginModel.class);
        return AppState.loginUser;
    }

    /** The app's requests reach the stand-in server. */
    protected static void online() {
        ApiConfig.baseUrl = "http://127.0.0.1:" + StandInServer.PORT;
    }

    /** Takes the network away: every request of the app fails to connect. */
    protected static void offline() {
        // Port 1 on the local host answers no request.
        ApiConfig.baseUrl = "http://127.0.0.1:1";
    }

    /** Runs the main looper until every request of the app's HttpClient has been answered on it. */
    protected static void settle() {
        Dispatcher dispatcher = okHttp().getDispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Three quiet rounds in a row are needed, because an answer handled on the main looper may
        // start a new request. After 15 s it returns without failing.
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            main.idle();
            boolean busy = dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            // The sleeps let OkHttp's own threads move on.
            sleep(busy ? 10 : 5);
        }
        // Runs whatever was posted during the last sleep.
        main.idle();
    }

    /** Runs the main looper until the condition holds (other clients, threads and timers). */
    protected static void until(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 15000;
        // Fails with an AssertionError after 15 s.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            main.idle();
            sleep(10);
        }
    }

    private static OkHttpClient okHttp() {
        try {
            // The private static field CLIENT is read by name. If it is renamed, every settle
            // throws IllegalStateException.
            Field field = HttpClient.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
