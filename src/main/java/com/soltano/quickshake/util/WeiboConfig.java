package com.soltano.quickshake.util;

/**
 * Not final, so the Weibo sign-in reads whatever value this field holds at run time.
 */
public class WeiboConfig {

    /** The app's key at the Weibo open platform (Weibo sign-in). */
    public static String appKey = "YOUR_WEIBO_APP_KEY";
}
