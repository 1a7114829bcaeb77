// Stand-in of the app's server: the paths of the settings and information pages (feedback, the update APK download, the FAQ page).
package com.soltano.quickshake.server;

import java.nio.charset.StandardCharsets;

public final class SettingsRoutes {

    private SettingsRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/feedback", request -> {
            if (state.user(request.param("userid")) == null) {
                return Reply.fail(0, "用户不存在");
            }
            if (request.param("content").isEmpty()) {
                return Reply.fail(0, "请输入反馈内容");
            }
            State.Feedback feedback = new State.Feedback();
            feedback.userid = request.param("userid");
            feedback.content = request.param("content");
            state.feedbacks.add(feedback);
            return Reply.ok();
        });
        StandInServer.Route files = request -> {
            String file = state.files.get(request.path);
            if (file == null) {
                return Reply.notFound();
            }
            String type = request.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html; charset=utf-8";
            return new Reply(200, type, file.getBytes(StandardCharsets.UTF_8));
        };
        server.route("/download/*", files);
        server.route("/info/faq", files);
    }
}
