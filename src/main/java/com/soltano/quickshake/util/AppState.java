package com.soltano.quickshake.util;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.soltano.quickshake.model.AreaModel;
import com.soltano.quickshake.model.http.LevelModel;
import com.soltano.quickshake.model.http.LoginModel;
import com.soltano.quickshake.model.http.ServerModel;
import com.soltano.quickshake.model.third.WeChatUserInfoModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's global state.
 */
public class AppState {

    /** The signed-in user, or null. */
    public static LoginModel loginUser;
    /** Charset of every server reply. */
    public static String charset = "UTF-8";
    /** Live screens by instance id. */
    public static Map<String, Activity> activities = new HashMap<String, Activity>();
    /** The server's level table. */
    public static ArrayList<LevelModel> levels = new ArrayList<LevelModel>();
    /** Provinces, districts and cities of the bundled area lists. */
    public static ArrayList<AreaModel> provinces = new ArrayList<AreaModel>();
    /**
     * These lists are filled from the bundled area lists, like provinces.
     */
    public static ArrayList<AreaModel> districts = new ArrayList<AreaModel>();
    public static ArrayList<AreaModel> cities = new ArrayList<AreaModel>();
    /** The last position fix. */
    public static BDLocation location;
    /** Today by the server's clock. */
    public static Calendar calendar = Calendar.getInstance();
    /** The server's time in seconds, and what it said at start. */
    public static long serverTime;
    public static ServerModel server;
    /** The app's version, as compared with the server's lowest version. */
    public static String appVersion;
    /** The app's version code. */
    public static int versionCode;
    /** The app's version name. */
    public static String versionName;
    /** The Android SDK level. */
    public static int sdkLevel;
    /** Device model and OS release. */
    public static String deviceModel;
    public static String osRelease;
    /** The device's unique id. */
    public static String deviceId;
    /** Screen width and height in pixels. */
    public static int screenWidth;
    /**
     * These are set by DensityUtils.init from the display metrics and stay 0 before it runs.
     */
    public static int screenHeight;
    /** The home feed must load again. */
    public static boolean reloadHome;
    /** A share to WeChat was started, and it succeeded: the share reward is yet to be claimed. */
    public static boolean shareStarted;
    public static boolean shareSucceeded;
    /** WeChat is bound. */
    public static boolean weChatBound;
    /**
     * These mirror the preferences that CommonUtil.saveSoundSwitch and saveVibrateSwitch write.
     * Change them through those methods so both stay in step.
     */
    public static boolean soundEnabled;
    public static boolean vibrateEnabled;
    /** Remaining shakes, shown in the tab badge. */
    public static int shakesLeft;
    /** Preference key: the welcome guide was seen. */
    public static String startPage = "guide_seen";
    /** Tested by the share buttons, which share the same title whether it is set or not. */
    public static String token;
    /** The share message of the home feed. */
    public static String sharemsg;
    public static WeChatUserInfoModel weChatUser;

    /** Sets today to the server's time. */
    public static void setCalendarTime(long millis) {
        // Only the calendar moves. serverTime is kept separately and is not updated here.
        calendar.setTimeInMillis(millis);
    }
}
