// Stand-in of the app's server: the paths of grabbing (bonus and task grabs, task lists, check-in, shares) and the ads' media files.
package com.soltano.quickshake.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class GrabRoutes {

    private static final Random RANDOM = new Random();
    private static final int PAGE_SIZE = 10;
    /** Task statuses as the app's lists draw them: 2 in progress, 4 done by this user. */
    private static final int IN_PROGRESS = 2;
    private static final int DONE = 4;

    private GrabRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/sign", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            List<String> days = state.signs.computeIfAbsent(user.userid, id -> new ArrayList<>());
            String today = LocalDate.now().toString();
            if (days.contains(today)) {
                return Reply.fail(0, "今天已经签到过了");
            }
            days.add(today);
            state.earned(user, "每日签到", state.sign_score);
            return Reply.ok("score", state.sign_score);
        });
        server.route("/api/sign/record", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            String month = LocalDate.now().toString().substring(0, 8);
            List<Integer> days = new ArrayList<>();
            for (String day : state.signs.getOrDefault(user.userid, new ArrayList<>())) {
                if (day.startsWith(month)) {
                    days.add(Integer.parseInt(day.substring(8)));
                }
            }
            return Reply.ok("sign_arrays", days, "score", state.sign_score);
        });
        server.route("/api/task", request -> {
            String userid = request.param("userid");
            int page = Math.max(1, request.intParam("page", 1));
            // The task screen's tabs: type 1 every task, 2 those in progress, 3 those done.
            int type = request.intParam("type", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Task task : state.tasks) {
                int status = grabOf(state, "", task.taskid, userid) == null ? IN_PROGRESS : DONE;
                if (type == 1 || type == 2 && status == IN_PROGRESS || type == 3 && status == DONE) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("taskid", task.taskid);
                    row.put("task_name", task.task_name);
                    row.put("task_msg", task.task_msg);
                    row.put("img_url", task.img_url);
                    row.put("status", status);
                    rows.add(row);
                }
            }
            int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
            return Reply.ok("all_page", pages, "arrays", rows.subList(from, Math.min(rows.size(), page * PAGE_SIZE)));
        });
        server.route("/api/task/detail", request -> {
            State.Task task = state.task(request.param("taskid"));
            if (task == null) {
                return Reply.fail(0, "任务不存在");
            }
            State.Ad ad = state.ad(task.bannerid);
            boolean done = grabOf(state, "", task.taskid, request.param("userid")) != null;
            return Reply.ok("bonusid", "", "shopid", "", "bannerid", done || ad == null ? "" : ad.bannerid,
                    "title", task.task_name, "keyword", ad == null ? "" : ad.keyword, "type", ad == null ? 0 : ad.type,
                    "url", ad == null ? "" : ad.url, "background", ad == null ? "" : ad.background,
                    "color", ad == null ? "" : ad.color);
        });
        server.route("/api/task/tiro", request -> {
            State.User user = state.user(request.param("userid"));
            if (user == null) {
                return Reply.fail(0, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Tiro tiro : state.tiro) {
                boolean done = true;
                for (String field : tiro.fields) {
                    done &= !user.info.getOrDefault(field, "").isEmpty();
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", tiro.title);
                row.put("remark", tiro.remark);
                row.put("status", done ? DONE : IN_PROGRESS);
                row.put("icon", tiro.icon);
                list.add(row);
            }
            return Reply.ok("task_list", list);
        });
        server.route("/api/bonus/grab", request -> {
            State.User user = state.user(request.param("userid"));
            State.Bonus bonus = state.bonus(request.param("bonusid"));
            if (user == null || bonus == null) {
                return Reply.fail(0, "红包不存在");
            }
            if (state.grabbedBy(user, bonus)) {
                return Reply.fail(0, "您已经抢过这个红包了");
            }
            BigDecimal left = new BigDecimal(bonus.money_left);
            int count = bonus.all_count - bonus.send_count;
            if (count <= 0 || left.signum() <= 0) {
                return Reply.fail(0, "红包已经被抢完了");
            }
            State.Grab grab = state.grabbed(user, bonus, share(left, count).toPlainString());
            State.Shop shop = state.shop(bonus.shopid);
            return Reply.ok("shop_name", shop == null ? bonus.title : shop.shop_title, "money", grab.amount,
                    "count", bonus.send_count + "/" + bonus.all_count, "img_url", shop == null ? "" : shop.img_url,
                    "shop_site", shop == null ? "" : shop.shop_site, "send_time", grab.createtime,
                    "result", "恭喜您抢到" + grab.amount + "元，已存入余额", "bonus_txt", grab.amount + "元",
                    "arrays", holders(state, bonus.bonusid, ""));
        });
        server.route("/api/task/grab", request -> {
            State.User user = state.user(request.param("userid"));
            State.Task task = state.task(request.param("taskid"));
            if (user == null || task == null) {
                return Reply.fail(0, "任务不存在");
            }
            if (grabOf(state, "", task.taskid, user.userid) != null) {
                return Reply.fail(0, "您已经完成过这个任务了");
            }
            State.Grab grab = credit(state, user, task);
            int done = holders(state, "", task.taskid).size();
            return Reply.ok("shop_name", task.task_name, "money", grab.amount, "count", String.valueOf(done),
                    "img_url", task.img_url, "shop_site", "", "send_time", grab.createtime,
                    "result", "任务完成，奖励已存入余额", "bonus_txt", grab.amount + "元",
                    "arrays", holders(state, "", task.taskid));
        });
        server.route("/api/share/bonus", request -> {
            State.Bonus bonus = state.bonus(request.param("bonusid"));
            if (bonus == null) {
                return Reply.fail(0, "红包不存在");
            }
            state.shares.merge(bonus.bonusid, 1, Integer::sum);
            return Reply.ok();
        });
        server.route("/ad/*", request -> {
            Path file = Paths.get("stubs/server/ad", request.path.substring("/ad/".length()));
            if (!Files.isRegularFile(file)) {
                return Reply.notFound();
            }
            String type = file.toString().endsWith(".gif") ? "image/gif" : "image/png";
            return new Reply(200, type, Files.readAllBytes(file));
        });
    }

    /** A random share of what is left for one of count grabs: the last takes all, others 0.01 up to twice the mean. */
    private static BigDecimal share(BigDecimal left, int count) {
        if (count == 1) {
            return left;
        }
        BigDecimal cent = new BigDecimal("0.01");
        BigDecimal most = left.subtract(cent.multiply(BigDecimal.valueOf(count - 1)))
                .min(left.multiply(BigDecimal.valueOf(2)).divide(BigDecimal.valueOf(count), 2, RoundingMode.DOWN));
        BigDecimal money = most.multiply(BigDecimal.valueOf(RANDOM.nextDouble())).setScale(2, RoundingMode.DOWN);
        return money.max(cent);
    }

    /** Moves the task's reward into the user's balance, with its line in the cash ledger, and records the grab. */
    private static State.Grab credit(State state, State.User user, State.Task task) {
        State.Grab grab = new State.Grab();
        grab.recordid = state.newId();
        grab.taskid = task.taskid;
        grab.userid = user.userid;
        grab.amount = new BigDecimal(task.money).setScale(2, RoundingMode.DOWN).toPlainString();
        grab.createtime = State.now();
        state.grabs.add(grab);
        user.money = new BigDecimal(user.money).add(new BigDecimal(grab.amount)).toPlainString();
        state.cash(user, task.task_name, "2", grab.amount);
        return grab;
    }

    /** Who got a share of the bonus (or the task's reward), newest first; top "1" marks the largest share. */
    private static List<Map<String, String>> holders(State state, String bonusid, String taskid) {
        List<Map<String, String>> list = new ArrayList<>();
        BigDecimal best = BigDecimal.ZERO;
        for (State.Grab grab : state.grabs) {
            if (grab.bonusid.equals(bonusid) && grab.taskid.equals(taskid)) {
                best = best.max(new BigDecimal(grab.amount));
            }
        }
        for (State.Grab grab : state.grabs) {
            if (grab.bonusid.equals(bonusid) && grab.taskid.equals(taskid)) {
                State.User user = state.user(grab.userid);
                Map<String, String> row = new HashMap<>();
                row.put("face_url", user == null ? "" : user.face_url);
                row.put("nick_name", user == null ? "" : user.nick_name);
                row.put("time", grab.createtime);
                row.put("money", grab.amount);
                row.put("top", bonusid.isEmpty() || new BigDecimal(grab.amount).compareTo(best) < 0 ? "0" : "1");
                list.add(0, row);
            }
        }
        return list;
    }

    private static State.Grab grabOf(State state, String bonusid, String taskid, String userid) {
        for (State.Grab grab : state.grabs) {
            if (grab.bonusid.equals(bonusid) && grab.taskid.equals(taskid) && grab.userid.equals(userid)) {
                return grab;
            }
        }
        return null;
    }

}
