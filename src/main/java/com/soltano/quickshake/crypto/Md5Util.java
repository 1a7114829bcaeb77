package com.soltano.quickshake.crypto;

import java.security.MessageDigest;

/**
 * Encodes text as the lower-case hex of its MD5 digest: safe in file names and URLs.
 */
public class Md5Util {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking maps byte -1 to 255, and %02x pads 10 to "0a", so the result is always
                // 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Null text also ends here, its NullPointerException wrapped like the checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}
