/*
 * Static helpers shared by screens. checkLogin is a gate that opens the login screen when no user
 * id is known. The form checks toast the first problem found and return false. Other helpers look
 * up a level and set level and status drawables and labels, dial a number, and total a folder's
 * size. The sound and vibrate switches update AppState and the stored preference together.
 */
package com.soltano.quickshake.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.util.PrefUtil;
import com.common.util.ToastUtil;
import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.LoginActivity;
import com.soltano.quickshake.model.http.LevelModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers that many screens share.
 */
public class CommonUtil {

    /**
     * Indexed by levels 0 to 9; setLevelBackground clamps other values into that range.
     */
    private static final int[] LEVEL_BACKGROUNDS = {R.mipmap.level0, R.mipmap.level1, R.mipmap.level2,
            R.mipmap.level3, R.mipmap.level4, R.mipmap.level5, R.mipmap.level6, R.mipmap.level7,
            R.mipmap.level8, R.mipmap.level9};

    /** Backgrounds of a red packet's or a task's status, by status number. */
    private static final int[] STATUS_BACKGROUNDS = {R.mipmap.fragment_home_unstart, R.mipmap.fragment_home_unstart,
            R.mipmap.fragment_home_robbing, R.mipmap.fragment_home_over, R.mipmap.fragment_home_robbed,
            R.mipmap.fragment_home_unrobb, R.mipmap.fragment_home_over, R.mipmap.fragment_home_over};

    /** True when a user is signed in; otherwise opens the login screen. */
    public static boolean checkLogin(Context context) {
        // A user object without an id counts as signed out.
        if (AppState.loginUser != null && AppState.loginUser.getUserid() != null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /** Checks the register form, telling the user what is wrong; the invite code may be left out. */
    public static boolean checkRegisterInput(Activity activity, String inviteCode, String smsCode, String phone, String password) {
        // Checks run in order and stop at the first failure, so only one message is shown. The
        // phone must be 11 digits starting with 1, and the invite code is not checked.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showMessage(activity, "请输入正确的手机号码");
            return false;
        }
        // Only the length is checked, not the kind of characters.
        if (password.length() < 6) {
            ToastUtil.showMessage(activity, "密码不能少于6位");
            return false;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showMessage(activity, "请输入短信验证码");
            return false;
        }
        return true;
    }

    public static boolean validateAccountInfo(Activity activity, String name, String alipay) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(activity, "请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(alipay)) {
            ToastUtil.showMessage(activity, "请输入支付宝账号");
            return false;
        }
        return true;
    }

    /**
     * cash is unboxed in the comparison below, so it must not be null.
     */
    public static boolean validateWithdrawAmount(Activity activity, String account, String amount, Double cash) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showMessage(activity, "请先绑定支付宝");
            return false;
        }
        double value;
        try {
            // Non-numeric or empty text gets the same message as a zero or negative amount.
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            ToastUtil.showMessage(activity, "请输入提现金额");
            return false;
        }
        if (value <= 0) {
            ToastUtil.showMessage(activity, "请输入提现金额");
            return false;
        }
        // An amount equal to the balance passes; only a larger one is refused.
        if (value > cash) {
            ToastUtil.showMessage(activity, "余额不足");
            return false;
        }
        return true;
    }

    /** The level that holds these points: the first whose max reaches them, else the last. */
    public static LevelModel findLevel(int points, ArrayList<LevelModel> levels) {
        // The list order decides the result. With maxes 100, 300 and 600, 250 points gives the
        // second level and 900 falls through to the last. An empty list throws from get(-1).
        for (LevelModel level : levels) {
            if (points <= level.getMax()) {
                return level;
            }
        }
        return levels.get(levels.size() - 1);
    }

    public static void setLevelBackground(int level, View view) {
        // Clamped: -1 shows level0 and 12 shows level9.
        view.setBackgroundResource(LEVEL_BACKGROUNDS[Math.max(0, Math.min(level, LEVEL_BACKGROUNDS.length - 1))]);
    }

    public static void setLevelText(int level, TextView view) {
        view.setText("LV" + level);
    }

    /** Each level adds one shake a day to the three that everyone has. */
    public static void setDrawTimesText(int level, TextView view) {
        // For example, level 2 reads five shakes a day.
        view.setText("每天可摇" + (3 + level) + "次");
    }

    public static void setStatusBackground(int status, View view) {
        // Statuses 0 and 1 share the not-started image, and values outside 0 to 7 clamp to the
        // ends.
        view.setBackgroundResource(STATUS_BACKGROUNDS[Math.max(0, Math.min(status, STATUS_BACKGROUNDS.length - 1))]);
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Invite codes compare in upper case. */
    public static String formatInviteCode(String code) {
        // Trims first, and Locale.US keeps upper-casing the same whatever the device language.
        return code.trim().toUpperCase(Locale.US);
    }

    /** Bytes under a folder. */
    public static long getFolderSize(File folder) {
        File[] children = folder.listFiles();
        // listFiles returns null for a plain file, so the file's own length is used. The recursion
        // therefore sums every file beneath the folder.
        if (children == null) {
            return folder.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** The sound switch. */
    public static void saveSoundSwitch(Context context, boolean on) {
        // Keeps the in-memory flag and the stored "isSound" value in step, so the current session
        // and later launches agree.
        AppState.soundEnabled = on;
        PrefUtil.putBoolean(context, "isSound", on);
    }

    /** The vibrate switch. */
    public static void saveVibrateSwitch(Context context, boolean on) {
        AppState.vibrateEnabled = on;
        PrefUtil.putBoolean(context, "isVibrate", on);
    }

    public static ArrayList<String> toArrayList(String[] items) {
        // Copied into a new ArrayList so it can grow, unlike the fixed-size view that
        // Arrays.asList returns.
        return new ArrayList<String>(Arrays.asList(items));
    }
}
