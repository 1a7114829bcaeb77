package com.soltano.quickshake.http;

public final class Constants {

    /** The reply's "code" when the server accepted the request. */
    public static final int RESPONSE_SUCCESS = 1;

    /**
     * Holds constants only. The private constructor stops instances.
     */
    private Constants() {
    }
}
