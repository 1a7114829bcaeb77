package com.soltano.quickshake.http;

/**
 * Answer of one {@link HttpClient} request, delivered on the main thread.
 */
public interface ResponseListener {

    /** The request failed: no reply, or an HTTP status other than 2xx (errorCode, or -1 without one). */
    void onStatus(int errorCode, int requestId);

    /** The server replied; body is the raw reply. */
    void onResult(boolean ok, byte[] body, int requestId);
}
