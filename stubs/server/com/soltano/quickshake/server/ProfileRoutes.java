// Stand-in of the app's server: the profile paths (user info and its edits, interest tags, Alipay binding, the avatar's upload callback).
package com.soltano.quickshake.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileRoutes {

    /** The fields that /api/info/edit changes, one a request, under their /api/info names. */
    private static final List<String> EDITABLE = Arrays.asList("usrname", "sex", "age", "email", "phone", "industry",
            "companyname", "intro", "coordinate", "area", "address", "contactuser", "contactphone", "place");
    /** Where the bucket's objects are served (the app's avatar_host): this server stands in for the bucket's own domain. */
    private static final String AVATAR_HOST = "http://127.0.0.1:" + StandInServer.PORT;
    /** How many tags one /api/tag call offers; the next call offers the next ones ("换一批"). */
    private static final int TAG_BATCH = 3;

    private ProfileRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/info", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            // Sex, age and industry are codes from 2 up; a user who has told none is at the last, 保密.
            Map<String, Object> info = new HashMap<>();
            info.put("sex", 4);
            info.put("age", 7);
            info.put("industry", 21);
            info.put("weixin", 0);
            info.put("usrname", user.nick_name);
            info.put("avatar", user.face_url);
            info.putAll(user.info);
            info.put("savour", String.join(",", tagNames(state, user.tags)));
            return Reply.okWith(info);
        });
        server.route("/api/info/edit", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            boolean edited = false;
            for (String field : EDITABLE) {
                if (request.params.containsKey(field)) {
                    user.info.put(field, request.param(field));
                    edited = true;
                }
            }
            if (!edited) {
                return Reply.fail(0, "没有要修改的资料");
            }
            if (request.params.containsKey("usrname")) {
                user.nick_name = request.param("usrname");
            }
            return Reply.ok();
        });
        server.route("/api/oss/callback", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null || request.param("filename").isEmpty()) {
                return Reply.fail(0, "头像上传失败");
            }
            user.face_url = AVATAR_HOST + "/" + request.param("filename");
            return Reply.ok("img_url", user.face_url);
        });
        server.route("/api/tag", request -> {
            List<State.Tag> batch = new ArrayList<>();
            int count = Math.min(TAG_BATCH, state.tags.size());
            for (int i = 0; i < count; i++) {
                batch.add(state.tags.get((state.tag_offset + i) % state.tags.size()));
            }
            state.tag_offset = count == 0 ? 0 : (state.tag_offset + count) % state.tags.size();
            return Reply.ok("tag_arrays", batch);
        });
        server.route("/api/tag/mytag", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            List<State.Tag> mine = new ArrayList<>();
            for (String id : user.tags) {
                mine.add(tag(state, id));
            }
            return Reply.ok("tag_arrays", mine);
        });
        server.route("/api/tag/add", request -> {
            String name = request.param("tagname").trim();
            if (state.user(request.param("userid")) == null || name.isEmpty()) {
                return Reply.fail(0, "请输入兴趣");
            }
            for (State.Tag tag : state.tags) {
                if (tag.tagname.equals(name)) {
                    return Reply.ok("tagid", tag.id);
                }
            }
            State.Tag tag = new State.Tag();
            tag.id = state.newId();
            tag.tagname = name;
            state.tags.add(tag);
            return Reply.ok("tagid", tag.id);
        });
        server.route("/api/info/edittag", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            List<String> ids = Arrays.asList(request.param("tags").split(","));
            for (String id : ids) {
                if (tag(state, id) == null) {
                    return Reply.fail(0, "兴趣不存在");
                }
            }
            user.tags = new ArrayList<>(ids);
            return Reply.ok();
        });
        server.route("/api/info/bindalipay", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            if (!user.info.getOrDefault("alipay", "").isEmpty()) {
                return Reply.fail(0, "已绑定支付宝");
            }
            if (request.param("alipay").isEmpty() || request.param("realname").isEmpty()) {
                return Reply.fail(0, "请输入支付宝账号和真实姓名");
            }
            user.info.put("alipay", request.param("alipay"));
            user.info.put("realname", request.param("realname"));
            return Reply.ok();
        });
    }

    private static State.Tag tag(State state, String id) {
        for (State.Tag tag : state.tags) {
            if (tag.id.equals(id)) {
                return tag;
            }
        }
        return null;
    }

    private static List<String> tagNames(State state, List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            names.add(tag(state, id).tagname);
        }
        return names;
    }
}
