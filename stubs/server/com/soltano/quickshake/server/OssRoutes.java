// Stand-in of Aliyun OSS on the app's server: PUT /<key> stores the object's bytes (and makes its upload callback), GET serves them back.
package com.soltano.quickshake.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OssRoutes {

    /** The access key that the app's server signs OSS requests with. */
    private static final String ACCESS_KEY_ID = "stand-in";
    private static final String ACCESS_KEY_SECRET = "stand-in-secret";

    private OssRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        // The app's server signs the OSS request's canonical string for the SDK (its custom signer).
        server.route("/api/oss/sign", request -> Reply.ok("result", "OSS " + ACCESS_KEY_ID + ":" + sign(request.param("content"))));
        server.route("/*", request -> {
            if (request.path.startsWith("/api/")) {
                return Reply.notFound();
            }
            if (request.method.equals("PUT")) {
                // Only presence is checked; real OSS also verifies the signature.
                if (request.headers.getFirst("Authorization") == null) {
                    return new Reply(403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                }
                state.objects.put(request.path, request.body);
                String callback = request.headers.getFirst("x-oss-callback");
                if (callback == null) {
                    return new Reply(200, "text/plain", new byte[0]);
                }
                return callback(server, request.path.substring(1), json(callback), json(request.headers.getFirst("x-oss-callback-var")));
            }
            byte[] object = state.objects.get(request.path);
            if (!request.method.equals("GET") || object == null) {
                return Reply.notFound();
            }
            return new Reply(200, "application/octet-stream", object);
        });
    }

    /** POSTs the callback body, with ${object} and the x: vars filled in, to the callback URL and relays its reply. */
    private static Reply callback(StandInServer server, String key, JsonObject callback, JsonObject vars) throws Exception {
        // Real OSS also fills ${bucket}, ${size}, ${etag} and its other system variables; only
        // ${object} is filled here.
        String body = callback.get("callbackBody").getAsString().replace("${object}", key);
        for (Map.Entry<String, JsonElement> var : vars.entrySet()) {
            body = body.replace("${" + var.getKey() + "}", var.getValue().getAsString());
        }
        return server.handle(new Request(callback.get("callbackUrl").getAsString(), body));
    }

    private static JsonObject json(String base64) {
        if (base64 == null) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String sign(String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }
}
