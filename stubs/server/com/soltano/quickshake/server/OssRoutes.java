// Stand-in of Aliyun OSS on the app's server: PUT /<bucket>/<key> stores the object's bytes, GET serves them back.
package com.soltano.quickshake.server;

public final class OssRoutes {

    private OssRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/*", request -> {
            if (request.path.startsWith("/api/")) {
                return Reply.notFound();
            }
            if (request.method.equals("PUT")) {
                state.objects.put(request.path, request.body);
                return new Reply(200, "text/plain", new byte[0]);
            }
            byte[] object = state.objects.get(request.path);
            if (!request.method.equals("GET") || object == null) {
                return Reply.notFound();
            }
            return new Reply(200, "application/octet-stream", object);
        });
    }
}
