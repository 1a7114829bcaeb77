package com.soltano.quickshake.http;

import com.google.gson.Gson;
import com.soltano.quickshake.util.AppState;

import org.json.JSONObject;

/**
 * A listener that hears one answer per request: the reply's code, the request id, and either the reply parsed
 * into the given model (on success) or the message to show.
 */
public abstract class ParsedResponseListener implements ResponseListener {

    private static final String NETWORK_ERROR = "您的网络状况不良，请检查后重新尝试";
    private final Class<?> model;

    /** model: the class a successful reply is parsed into, or null for none. */
    protected ParsedResponseListener(Class<?> model) {
        this.model = model;
    }

    /**
     * responseType is the request id cast to byte, so ids above 127 wrap: 200 arrives as -56.
     */
    public abstract void onResponse(int responseCode, byte responseType, Object response);

    @Override
    public void onStatus(int errorCode, int requestId) {
        onResponse(errorCode, (byte) requestId, NETWORK_ERROR);
    }

    @Override
    public void onResult(boolean ok, byte[] body, int requestId) {
        try {
            String text = new String(body, AppState.charset);
            JSONObject reply = new JSONObject(text);
            int code = reply.optInt("code");
            if (code == Constants.RESPONSE_SUCCESS) {
                // With a model, Gson parses the whole reply text, envelope included, not just one
                // field of it.
                onResponse(code, (byte) requestId, model == null ? reply : new Gson().fromJson(text, model));
            } else {
                onResponse(code, (byte) requestId, reply.optString("msg"));
            }
        } catch (Exception e) {
            // Unreadable or non-JSON replies are reported like a failed connection, with code -1
            // and the network message.
            onResponse(-1, (byte) requestId, NETWORK_ERROR);
        }
    }
}
