// Stand-in of the app's server: the paths of the shake area (shake for a bonus, share reward, shop and task comments, replies, likes).
package com.soltano.quickshake.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ShakeRoutes {

    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private ShakeRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/bonus/detail", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            if (!state.useShake(user)) {
                return Reply.fail(227, "今天的摇一摇次数用完了");
            }
            List<State.Bonus> open = new ArrayList<>();
            for (State.Bonus bonus : state.bonuses) {
                boolean asked = request.param("bonusid").isEmpty() || bonus.bonusid.equals(request.param("bonusid"));
                if (asked && bonus.send_count < bonus.all_count && !state.grabbedBy(user, bonus)) {
                    open.add(bonus);
                }
            }
            if (open.isEmpty()) {
                return Reply.fail(0, "没有摇到红包，再试一次吧");
            }
            State.Bonus bonus = open.get(RANDOM.nextInt(open.size()));
            State.Ad ad = state.ad(bonus.bannerid) == null ? new State.Ad() : state.ad(bonus.bannerid);
            return Reply.ok("bonusid", bonus.bonusid, "shopid", bonus.shopid, "bannerid", bonus.bannerid,
                    "title", bonus.title, "keyword", ad.keyword, "type", ad.type, "url", ad.url,
                    "background", ad.background, "color", ad.color);
        });
        server.route("/api/share", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            String today = LocalDate.now().toString();
            if (today.equals(state.share_days.get(user.userid))) {
                return Reply.fail(229, "今天已经分享过了");
            }
            state.share_days.put(user.userid, today);
            // The reward: one more shake today.
            user.shakes = (today.equals(user.shake_day) ? user.shakes : 0) - 1;
            user.shake_day = today;
            return Reply.ok();
        });
        server.route("/api/bonus/shopcomment", request -> {
            State.Shop shop = state.shop(request.param("shopid"));
            State.Bonus bonus = state.bonus(request.param("bonusid"));
            if (shop == null || bonus == null) {
                return Reply.fail(0, "商家不存在");
            }
            List<State.Comment> thread = threads(state, bonus.bonusid, "");
            return Reply.okWith(shop, "bonus_title", bonus.title, "bonus_intro", bonus.msg,
                    "praise_num", praisers(state, bonus.bonusid, "").size(),
                    "praise_arrays", praisers(state, bonus.bonusid, ""),
                    "page_count", pageCount(thread.size()),
                    "talk_arrays", comments(state, page(thread, request), bonus.title));
        });
        server.route("/api/task/detailcomment", request -> {
            State.Task task = state.task(request.param("taskid"));
            if (task == null) {
                return Reply.fail(0, "任务不存在");
            }
            List<State.Comment> thread = threads(state, "", task.taskid);
            return Reply.ok("task_title", task.task_name, "task_intro", task.task_msg, "img_url", task.img_url,
                    "praise_num", praisers(state, "", task.taskid).size(),
                    "praise_arrays", praisers(state, "", task.taskid),
                    "page_count", pageCount(thread.size()),
                    "talk_arrays", comments(state, page(thread, request), task.task_name));
        });
        server.route("/api/bonus/comment", request -> comment(state, request, "bonusid"));
        server.route("/api/task/comment", request -> comment(state, request, "taskid"));
        server.route("/api/bonus/laud", request -> laud(state, request, "bonusid"));
        server.route("/api/task/laud", request -> laud(state, request, "taskid"));
        server.route("/api/bonus/commentdetail", request -> replies(state, request));
        server.route("/api/task/commentdetail", request -> replies(state, request));
    }

    /** A comment (no commentid) or a reply in the thread commentid, on the bonus or task that key names. */
    private static Reply comment(State state, Request request, String key) {
        State.User user = state.user(request.param("userid"));
        if (user == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (!state.profileComplete(user)) {
            return Reply.fail(215, "请完善个人信息");
        }
        String target = request.param(key);
        boolean known = key.equals("bonusid") ? state.bonus(target) != null : state.task(target) != null;
        if (!known || request.param("content").isEmpty()) {
            return Reply.fail(0, "评论失败");
        }
        State.Comment comment = new State.Comment();
        comment.commentid = state.newId();
        comment.bonusid = key.equals("bonusid") ? target : "";
        comment.taskid = key.equals("taskid") ? target : "";
        comment.threadid = request.param("commentid");
        comment.comment_user_id = user.userid;
        comment.commentatorid = request.param("commentatorid");
        comment.content = request.param("content");
        comment.agent = request.param("agent");
        comment.time = State.now();
        state.comments.add(comment);
        return Reply.ok("commentid", comment.commentid, "nick_name", user.nick_name, "face_url", user.face_url,
                "time", comment.time);
    }

    private static Reply laud(State state, Request request, String key) {
        State.User user = state.user(request.param("userid"));
        if (user == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (!state.profileComplete(user)) {
            return Reply.fail(215, "请完善个人信息");
        }
        String target = request.param(key);
        String bonusid = key.equals("bonusid") ? target : "";
        String taskid = key.equals("taskid") ? target : "";
        if (bonusid.isEmpty() ? state.task(taskid) == null : state.bonus(bonusid) == null) {
            return Reply.fail(0, "点赞失败");
        }
        for (State.Laud laud : state.lauds) {
            if (laud.userid.equals(user.userid) && laud.bonusid.equals(bonusid) && laud.taskid.equals(taskid)) {
                return Reply.fail(0, "您已经赞过了");
            }
        }
        State.Laud laud = new State.Laud();
        laud.userid = user.userid;
        laud.bonusid = bonusid;
        laud.taskid = taskid;
        state.lauds.add(laud);
        return Reply.ok();
    }

    /** The replies of the thread commentid, newest first. */
    private static Reply replies(State state, Request request) {
        State.Comment head = null;
        List<State.Comment> replies = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (comment.commentid.equals(request.param("commentid"))) {
                head = comment;
            } else if (comment.threadid.equals(request.param("commentid"))) {
                replies.add(0, comment);
            }
        }
        if (head == null) {
            return Reply.fail(0, "评论不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Comment reply : page(replies, request)) {
            State.User to = reply.commentatorid.equals(head.comment_user_id) ? null : state.user(reply.commentatorid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nick_name", state.user(reply.comment_user_id).nick_name);
            row.put("comment_nick_name", to == null ? "" : to.nick_name);
            row.put("content", reply.content);
            row.put("comment_user_id", reply.comment_user_id);
            rows.add(row);
        }
        return Reply.ok("page_count", pageCount(replies.size()), "comment_arrays", rows);
    }

    /** The comments of a bonus or task that open threads, newest first. */
    private static List<State.Comment> threads(State state, String bonusid, String taskid) {
        List<State.Comment> found = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (comment.threadid.isEmpty() && comment.bonusid.equals(bonusid) && comment.taskid.equals(taskid)) {
                found.add(0, comment);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> comments(State state, List<State.Comment> page, String title) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Comment comment : page) {
            State.User user = state.user(comment.comment_user_id);
            int replies = 0;
            for (State.Comment other : state.comments) {
                replies += other.threadid.equals(comment.commentid) ? 1 : 0;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("commentid", comment.commentid);
            row.put("comment_user_id", comment.comment_user_id);
            row.put("nick_name", user.nick_name);
            row.put("face_url", user.face_url);
            row.put("title", title);
            row.put("content", comment.content);
            row.put("agent", comment.agent);
            row.put("time", comment.time);
            row.put("reply_count", String.valueOf(replies));
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, String>> praisers(State state, String bonusid, String taskid) {
        List<Map<String, String>> faces = new ArrayList<>();
        for (State.Laud laud : state.lauds) {
            if (laud.bonusid.equals(bonusid) && laud.taskid.equals(taskid)) {
                faces.add(Map.of("img_url", state.user(laud.userid).face_url));
            }
        }
        return faces;
    }

    private static <T> List<T> page(List<T> all, Request request) {
        int from = Math.max(0, request.intParam("page", 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int pageCount(int size) {
        return (size + PAGE_SIZE - 1) / PAGE_SIZE;
    }

}
