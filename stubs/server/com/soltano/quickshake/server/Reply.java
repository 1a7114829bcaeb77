// Stand-in of the app's server: a reply, and the app's flat JSON envelope {"code":1,"msg":...,fields}.
package com.soltano.quickshake.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json; charset=utf-8";

    public final int status;
    public final String type;
    public final byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** Success: code 1 and the fields given as name, value, name, value... */
    public static Reply ok(Object... fields) {
        return envelope(new JsonObject(), 1, "成功", fields);
    }

    /** Success carrying every field of the object (by its field names), then the fields given. */
    public static Reply okWith(Object bean, Object... fields) {
        return envelope(GSON.toJsonTree(bean).getAsJsonObject(), 1, "成功", fields);
    }

    /** Refusal: the code (not 1) and the message that the app shows. */
    public static Reply fail(int code, String msg) {
        return envelope(new JsonObject(), code, msg);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Reply envelope(JsonObject json, int code, String msg, Object... fields) {
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            json.add(String.valueOf(fields[i]), GSON.toJsonTree(fields[i + 1]));
        }
        return new Reply(200, JSON, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
