/*
 * Exercises the settings screen: each test opens a fresh SettingActivity, clicks a row, and checks
 * AppState fields, saved preferences, toasts, dialogs, started intents or the server's state.
 * Before each test the app's version is set to 1.1 and code 11; the update tests then raise the
 * server's config above that before opening the screen. The switch test sets the AppState flags it
 * reads before clicking. The logout test builds MainActivity first, pauses it, logs out from
 * settings and resumes it, so the My tab must refresh from the cleared login.
 */
package com.soltano.quickshake.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.base.util.PrefUtil;
import com.google.gson.Gson;
import com.soltano.quickshake.AppTest;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.AboutActivity;
import com.soltano.quickshake.activity.ForgotPasswordActivity;
import com.soltano.quickshake.activity.MainActivity;
import com.soltano.quickshake.activity.SettingActivity;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The settings screen: cache, switches, about, password, update check, version, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    /**
     * Runs before every test, so every update check compares against version 1.1 and code 11.
     */
    @Before
    public void versionAsAtStart() {
        // What LogoActivity reads from the package at start: version name 1.1, version code 11.
        AppState.appVersion = "1.1";
        AppState.versionCode = 11;
    }

    /**
     * Builds the activity through setup(), so it is created, started and resumed before any click.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void click(SettingActivity setting, int id) {
        setting.findViewById(id).performClick();
    }

    /** J93: the cache size shows, and clearing it empties the image cache. */
    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        // The image loader's disk cache directory is what the cache row measures and clears.
        File dir = ImageLoaderHelper.getImageLoader(org.robolectric.RuntimeEnvironment.getApplication())
                .getDiskCache().getDirectory();
        // Creating the directory first keeps listFiles from returning null on a fresh run.
        dir.mkdirs();
        // The image loader is one for the whole run: other tests' images may be in its cache already.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // Writes 3 × 1024 = 3072 zero bytes; the screen shows that size as "3K".
        Files.write(new File(dir, "cached").toPath(), new byte[3 * 1024]);
        SettingActivity setting = open();
        TextView size = (TextView) setting.findViewById(R.id.setting_cache_size);
        assertEquals("3K", size.getText().toString());
        click(setting, R.id.setting_cache_size_layout);
        // After the click, the row reads "0" and the directory holds no files.
        assertEquals("0", size.getText().toString());
        assertEquals(0, dir.listFiles().length);
    }

    /** J94: turning sound off is saved and read by the shake screens; vibrate likewise. */
    @Test
    public void switchesSaveSoundAndVibrate() {
        // Both flags start true, so each click toggles from a known state.
        AppState.soundEnabled = true;
        AppState.vibrateEnabled = true;
        SettingActivity setting = open();
        click(setting, R.id.setting_sound_switch);
        assertFalse(AppState.soundEnabled);
        // Sound is read back with getBoolean under "isSound", and vibrate with getSetting under
        // "isVibrate".
        assertFalse(PrefUtil.getBoolean(setting, "isSound"));
        // The sound click leaves vibrate untouched.
        assertTrue(AppState.vibrateEnabled);
        click(setting, R.id.setting_vibrate_switch);
        assertFalse(AppState.vibrateEnabled);
        assertFalse(PrefUtil.getSetting(setting, "isVibrate"));
    }

    /** J95, J96, J98: about opens, password change needs a login, the version row tells the version. */
    @Test
    public void rowsOpenAboutPasswordAndVersion() {
        SettingActivity setting = open();
        click(setting, R.id.setting_about_layout);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.setting_change_password_layout);
        // Before signIn, the password row starts nothing, so the queue is empty.
        assertNull(shadowOf(setting).getNextStartedActivity());
        signIn();
        click(setting, R.id.setting_change_password_layout);
        Intent password = shadowOf(setting).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), password.getComponent().getClassName());
        // Default 0 makes a missing type extra fail the check.
        assertEquals(1, password.getIntExtra("type", 0));
        // The version toast is checked under the feedback row's id, while AppState still holds the
        // @Before values.
        click(setting, R.id.setting_feedback_layout);
        assertEquals("快摇吧 1.1.1", ShadowToast.getTextOfLatestToast());
    }

    /** J97: with the server's versions at the app's, the check says it is the latest. */
    @Test
    public void checkUpdateSaysLatest() {
        SettingActivity setting = open();
        click(setting, R.id.setting_version_layout);
        // settle lets the check's reply arrive before the toast and dialog are read.
        settle();
        assertEquals("当前为最新版", ShadowToast.getTextOfLatestToast());
        // With no newer version, no alert dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** J97: a newer version code offers the update; accepting downloads the server's APK and installs it. */
    @Test
    public void optionalUpdateDownloadsAndInstalls() throws Exception {
        // phone_code 12 is above versionCode 11, which is the case that offers an optional update.
        server.state().config.phone_code = 12;
        // Registers 1000 blocks, with 500 free and 500 available, for external storage, so the
        // download path reads a nonzero free size.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        SettingActivity setting = open();
        click(setting, R.id.setting_version_layout);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, which shows the
        // progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        until(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file's bytes, read as UTF-8, must equal the content the server holds for
        // the APK path.
        assertEquals(server.state().files.get("/download/quickshake.apk"),
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        // By the time install starts, the progress dialog has been dismissed.
        assertFalse(progress.isShowing());
    }

    /** J97: below the server's lowest version, only update or exit is offered, and exit closes the app. */
    @Test
    public void forcedUpdateOffersOnlyUpdateOrExit() {
        // A lowest_version of "2.0" is above the app's "1.1", which is the case that forces the
        // update.
        server.state().config.lowest_version = "2.0";
        SettingActivity setting = open();
        click(setting, R.id.setting_version_layout);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Not cancelable, so back cannot dismiss it; only the two buttons remain.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Exit is checked through the recorded broadcasts: some sent intent must carry the action
        // "finish".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "finish".equals(intent.getAction())));
    }

    /** J99: log out forgets the saved user and the My tab then offers to log in. */
    @Test
    public void logoutClearsTheUserAndMyTabOffersLogin() {
        signIn();
        // Saving the signed-in user as JSON under "user" gives logout a stored user to clear.
        StorageUtil.writeFile(new Gson().toJson(AppState.loginUser), "user");
        // The server's levels are round-tripped through Gson to turn them into the app's
        // LevelModel objects.
        AppState.levels.addAll(Arrays.asList(
                new Gson().fromJson(new Gson().toJson(server.state().levels), LevelModel[].class)));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The top tab click shows the My tab, whose name view is kept and re-read after logout.
        main.get().findViewById(R.id.tab_home_layout_top).performClick();
        settle();
        TextView name = (TextView) main.get().findViewById(R.id.tv_my_name);
        assertEquals("小摇", name.getText().toString());
        // Pausing here lets the later resume trigger the My tab's refresh.
        main.pause();

        SettingActivity setting = open();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_logout).getVisibility());
        click(setting, R.id.setting_logout);
        // Logout asks for confirmation, and only the positive button proceeds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppState.loginUser);
        // After logout the saved user file reads back as an empty string.
        assertEquals("", StorageUtil.readSdhlFile("user"));
        assertEquals("您已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());

        // The same TextView instance is read after resume, so the tab must rebind it in place.
        main.resume();
        settle();
        assertEquals("点击登录", name.getText().toString());
    }
}
