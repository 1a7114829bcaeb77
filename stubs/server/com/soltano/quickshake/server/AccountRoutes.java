// Stand-in of the app's server: the paths of the account area (log in, register with an SMS code, bind a phone, forgot password, WeChat).
package com.soltano.quickshake.server;

public final class AccountRoutes {

    private AccountRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/login", request -> {
            State.User user = state.userByPhone(request.param("username"));
            if (user == null || !user.password.equals(request.param("password"))) {
                return Reply.fail(0, "用户名或密码错误");
            }
            return login(state, user);
        });
        server.route("/api/register/verify", request -> {
            String phone = request.param("mobile");
            if (state.userByPhone(phone) != null) {
                return Reply.fail(0, "该手机号已注册");
            }
            return Reply.ok("codeid", state.issueCodeId(phone));
        });
        server.route("/api/register", request -> {
            String phone = request.param("phone_num");
            if (state.userByPhone(phone) != null) {
                return Reply.fail(0, "该手机号已注册");
            }
            if (!state.useSmsCode(request.param("codeid"), phone, request.param("verify"))) {
                return Reply.fail(0, "验证码错误");
            }
            State.User user = new State.User();
            user.userid = state.newId();
            user.username = phone;
            user.password = request.param("pwd");
            user.nick_name = phone;
            user.info.put("phone", phone);
            state.users.add(user);
            return login(state, user);
        });
        server.route("/api/info/bindtel", request -> {
            State.User user = state.user(request.param("userid"));
            String phone = request.param("mobile");
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            State.User owner = state.userByPhone(phone);
            if (owner != null && owner != user) {
                return Reply.fail(0, "该手机号已绑定其他账号");
            }
            // The profile screen sends the number alone after the bind screen has checked its code.
            if (!request.param("codeid").isEmpty()) {
                if (!state.useSmsCode(request.param("codeid"), phone, request.param("verify"))) {
                    return Reply.fail(0, "验证码错误");
                }
                user.password = request.param("pwd");
            }
            user.info.put("phone", phone);
            return Reply.ok();
        });
        server.route("/api/safe/verify", request -> {
            String phone = request.param("mobile");
            if (state.userByPhone(phone) == null) {
                return Reply.fail(0, "该手机号未注册");
            }
            return Reply.ok("codeid", state.issueCodeId(phone));
        });
        server.route("/api/safe/forget", request -> {
            String phone = request.param("phone_num");
            State.User user = state.userByPhone(phone);
            if (user == null) {
                return Reply.fail(0, "该手机号未注册");
            }
            if (!state.useSmsCode(request.param("codeid"), phone, request.param("verify"))) {
                return Reply.fail(0, "验证码错误");
            }
            user.password = request.param("pwd");
            return Reply.ok();
        });
        server.route("/api/login/weixin", request -> {
            String openid = request.param("openid");
            if (openid.isEmpty()) {
                return Reply.fail(0, "微信授权失败");
            }
            State.User user = state.user(state.weixin_users.get(openid));
            if (user == null) {
                user = new State.User();
                user.userid = state.newId();
                user.username = "wx" + user.userid;
                user.password = "";
                user.nick_name = request.param("nickname");
                user.face_url = request.param("avatar");
                user.info.put("weixin", "1");
                state.users.add(user);
                state.weixin_users.put(openid, user.userid);
            }
            return login(state, user);
        });
        server.route("/api/info/bindweixin", request -> {
            State.User user = state.user(request.param("userid"));
            String openid = request.param("openid");
            if (user == null || openid.isEmpty()) {
                return Reply.fail(0, "绑定失败");
            }
            String owner = state.weixin_users.get(openid);
            if (owner != null && !owner.equals(user.userid)) {
                return Reply.fail(0, "该微信已绑定其他账号");
            }
            state.weixin_users.put(openid, user.userid);
            user.info.put("weixin", "1");
            return Reply.ok();
        });
    }

    /** The signed-in user as the app's LoginModel reads it. */
    private static Reply login(State state, State.User user) {
        return Reply.ok("userid", user.userid, "username", user.username, "nick_name", user.nick_name,
                "face_url", user.face_url, "money", user.money, "level", user.level, "point", user.point,
                "news", state.unread(user.userid));
    }
}
