// Stand-in of the app's server: the paths of the start-up jobs (version check, levels, remaining shakes, points).
package com.soltano.quickshake.server;

public final class StartRoutes {

    private StartRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/stamp", request -> Reply.ok("timestamp", state.stamp()));
        server.route("/api/getstamp", request -> Reply.ok(
                "lowest_version", state.config.lowest_version,
                "phone_code", state.config.phone_code,
                "apk_url", state.config.apk_url,
                "timestamp", state.stamp(),
                "appversion", state.config.appversion));
        server.route("/api/getlevel", request -> Reply.ok("level", state.levels));
        server.route("/api/info/remaining", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            return Reply.ok("lave", state.shakesLeft(user), "total", state.config.shakes_per_day,
                    "number", state.unread(user.userid));
        });
        server.route("/api/info/points", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            return Reply.ok("score", user.point, "cash", user.money);
        });
    }
}
