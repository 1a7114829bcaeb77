/*
 * Sends GET and JSON POST requests through one shared OkHttp client with fixed timeouts. Each
 * HttpClient carries one listener. Every answer is posted to the main looper and tagged with the
 * caller's request id. An IOException becomes onStatus(-1, id), a non-2xx reply becomes onStatus
 * with its HTTP code, and a 2xx reply becomes onResult with the raw body.
 */
package com.soltano.quickshake.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronous HTTP requests; the listener hears the answer on the main thread with the request's id.
 */
public class HttpClient {

    /**
     * Static, so every HttpClient shares one client and its 15 s connect and 30 s read timeouts,
     * set once in the static block.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static {
        CLIENT.setConnectTimeout(15, TimeUnit.SECONDS);
        CLIENT.setReadTimeout(30, TimeUnit.SECONDS);
    }

    private final ResponseListener listener;

    public HttpClient(ResponseListener listener) {
        this.listener = listener;
    }

    public void get(String url, int requestId) {
        send(new Request.Builder().url(url).build(), requestId);
    }

    public void post(byte[] body, String url, int requestId) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build(), requestId);
    }

    private void send(Request request, final int requestId) {
        // Callbacks run on OkHttp's worker thread. Posting through this handler lets listeners
        // touch views.
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStatus(-1, requestId);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read here on the worker thread, because the main thread must not
                // block on network reads.
                final byte[] body = response.body().bytes();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // ok is always true when it reaches onResult; failures take the onStatus
                        // path.
                        if (response.isSuccessful()) {
                            listener.onResult(true, body, requestId);
                        } else {
                            listener.onStatus(response.code(), requestId);
                        }
                    }
                });
            }
        });
    }
}
