// Stand-in of the app's server: the community paths (posts, likes, replies, threads, new posts) (the OSS upload signature is OssRoutes').
package com.soltano.quickshake.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommunityRoutes {

    private static final int PAGE_SIZE = 10;

    /** A new post as the app sends it (model.PostModel). */
    private static final class Post {
        String userid;
        String title;
        String content;
        String agent;
        String images;
    }

    private CommunityRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/talk", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Talk talk : page(state.talks, request.intParam("page", 1))) {
                rows.add(view(state, talk));
            }
            return Reply.ok("page_count", pageCount(state.talks.size()), "talk_arrays", rows);
        });
        server.route("/api/talk/laud", request -> {
            State.User user = state.user(request.param("userid"));
            State.Talk talk = state.talk(request.param("talkid"));
            if (user == null || talk == null) {
                return Reply.fail(0, user == null ? "用户不存在" : "帖子不存在");
            }
            if (talk.likers.contains(user.userid)) {
                return Reply.fail(0, "您已经赞过了");
            }
            talk.likers.add(0, user.userid);
            return Reply.ok();
        });
        server.route("/api/talk/comment", request -> {
            State.User user = state.user(request.param("userid"));
            State.Talk talk = state.talk(request.param("talkid"));
            if (user == null || talk == null) {
                return Reply.fail(0, user == null ? "用户不存在" : "帖子不存在");
            }
            if (!state.profileComplete(user)) {
                return Reply.fail(215, "请完善个人信息");
            }
            if (request.param("content").isEmpty()) {
                return Reply.fail(0, "回复内容不能为空");
            }
            State.TalkReply reply = new State.TalkReply();
            reply.userid = user.userid;
            String commentator = request.param("commentatorid");
            reply.commentatorid = commentator.equals(talk.userid) ? "" : commentator;
            reply.content = request.param("content");
            talk.replies.add(0, reply);
            return Reply.ok();
        });
        server.route("/api/talk/detail", request -> {
            State.Talk talk = state.talk(request.param("talkid"));
            if (talk == null) {
                return Reply.fail(0, "帖子不存在");
            }
            return Reply.ok("page_count", pageCount(talk.replies.size()),
                    "comment_arrays", replies(state, page(talk.replies, request.intParam("page", 1))));
        });
        server.route("/api/talk/issue", request -> {
            Post post = new Gson().fromJson(new String(request.body, StandardCharsets.UTF_8), Post.class);
            State.User user = post == null ? null : state.user(post.userid);
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            if (post.content == null || post.content.trim().isEmpty()) {
                return Reply.fail(0, "内容不能为空");
            }
            State.Talk talk = new State.Talk();
            talk.talkid = state.newId();
            talk.userid = user.userid;
            talk.title = post.title == null ? "" : post.title;
            talk.content = post.content;
            talk.agent = post.agent == null ? "" : post.agent;
            talk.time = State.now();
            for (String url : (post.images == null ? "" : post.images).split("_")) {
                if (!url.isEmpty()) {
                    talk.images.add(url);
                }
            }
            state.talks.add(0, talk);
            return Reply.ok("talkid", talk.talkid);
        });
    }

    private static Map<String, Object> view(State state, State.Talk talk) {
        State.User author = state.user(talk.userid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("talkid", talk.talkid);
        row.put("title", talk.title);
        row.put("content", talk.content);
        row.put("agent", talk.agent);
        row.put("time", talk.time);
        row.put("nick_name", author == null ? "" : author.nick_name);
        row.put("face_url", author == null ? "" : author.face_url);
        row.put("comment_user_id", talk.userid);
        row.put("reply_count", String.valueOf(talk.replies.size()));
        row.put("praise_count", String.valueOf(talk.likers.size()));
        List<Map<String, String>> likers = new ArrayList<>();
        for (String userid : talk.likers.subList(0, Math.min(5, talk.likers.size()))) {
            State.User liker = state.user(userid);
            likers.add(image(liker == null ? "" : liker.face_url));
        }
        row.put("praise_arrays", likers);
        List<Map<String, String>> images = new ArrayList<>();
        for (String url : talk.images) {
            images.add(image(url));
        }
        row.put("src_arrays", images);
        row.put("comment_arrays", replies(state, talk.replies.subList(0, Math.min(3, talk.replies.size()))));
        return row;
    }

    private static List<Map<String, String>> replies(State state, List<State.TalkReply> replies) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (State.TalkReply reply : replies) {
            State.User writer = state.user(reply.userid);
            State.User answered = state.user(reply.commentatorid);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("nick_name", writer == null ? "" : writer.nick_name);
            row.put("comment_nick_name", answered == null ? "" : answered.nick_name);
            row.put("content", reply.content);
            row.put("comment_user_id", reply.userid);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> image(String url) {
        Map<String, String> image = new LinkedHashMap<>();
        image.put("img_url", url);
        return image;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(Math.max(0, (page - 1) * PAGE_SIZE), all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static int pageCount(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
