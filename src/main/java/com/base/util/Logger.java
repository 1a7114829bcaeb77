/*
 * Thin static wrappers over android.util.Log. log and print write at debug level under the fixed
 * "quickshake" tag, and the tagged variants use the caller's tag. debug, logDebug and logTagged
 * log at debug level, while info and logInfo log at info level. String.valueOf makes a null
 * message print as "null".
 */
package com.base.util;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    private static final String TAG = "quickshake";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, Bitmap bitmap) {
        // Only the bitmap's size is logged, for example "640x480", or "null" when there is no
        // bitmap.
        Log.d(tag, bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logTagged(String tag, String message) {
        debug(tag, message);
    }

    public static void print(String message) {
        log(message);
    }
}
