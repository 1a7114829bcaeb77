package com.soltano.quickshake.crypto;

/**
 * The form in which a password leaves the device.
 */
public class EncryptUtil {

    /**
     * Returns exactly Md5Util.encode's result, 32 lower-case hex characters for any password.
     */
    public static String encode(String password) {
        return Md5Util.encode(password);
    }
}
