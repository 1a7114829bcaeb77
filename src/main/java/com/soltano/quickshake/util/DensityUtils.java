/*
 * Converts dp to pixels and reads facts about the app and the device. Version data comes from the
 * package manager; other values come from Build fields, the Android id and connectivity state.
 * init copies the version name and the activity's screen size in pixels into AppState.
 */
package com.soltano.quickshake.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Density conversion, and what the app knows of itself and of the device.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This and the two methods below are aliases that delegate to dpToPx.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Reads the app's version and the screen's size into AppState. */
    public static void init(Activity activity) {
        // Gets the version name, or an empty string when the package lookup fails.
        AppState.appVersion = getVersionName(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AppState.screenWidth = metrics.widthPixels;
        AppState.screenHeight = metrics.heightPixels;
    }

    /** The device's model. */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The OS release. */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /** The SDK level. */
    public static int getSdkLevel() {
        return Build.VERSION.SDK_INT;
    }

    /** The device's unique id. */
    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from the secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app's version code. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 fetches only the base package fields. Any failure returns null, which
            // callers turn into 0 or an empty name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network that is not connected all return
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the network settings. */
    public static void openNetworkSettings(Activity activity) {
        // Opens the system wireless settings screen.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
