/*
 * Text checks for blank strings and mainland mobile numbers.
 */
package com.soltano.quickshake.util;

import android.text.TextUtils;

public class ValidUtil {

    public static boolean isEmpty(String text) {
        // Null is caught by TextUtils.isEmpty first, and text of only whitespace also counts as
        // empty.
        return TextUtils.isEmpty(text) || text.trim().length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNo(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
