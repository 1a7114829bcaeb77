package com.soltano.quickshake.util;

/**
 * Not final, so the QQ sign-in reads whatever value this field holds at run time.
 */
public class QQConfig {

    /** The app's id at QQ Connect (QQ sign-in). */
    public static String qqAppId = "YOUR_QQ_APP_ID";
}
