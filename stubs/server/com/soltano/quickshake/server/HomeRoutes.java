// Stand-in of the app's server: the paths of the home and find tabs (home feed, discover lists, whole-hour red packets, rankings).
package com.soltano.quickshake.server;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HomeRoutes {

    /** Rows on one page of a bonus list. */
    static final int PAGE_SIZE = 10;
    /** Rows of a ranking. */
    static final int RANK_SIZE = 20;

    private HomeRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/bonus", request -> {
            State.User user = state.user(request.param("userid"));
            List<State.Bonus> feed = feed(state, "");
            try {
                double[] position = {Double.parseDouble(request.param("longitude")), Double.parseDouble(request.param("latitude"))};
                if (user != null) {
                    state.positions.put(user.userid, position);
                }
                feed.sort(byDistance(state, position));
            } catch (NumberFormatException noPosition) {
                // Without a position the feed keeps its order.
            }
            List<Map<String, String>> timing = new ArrayList<>();
            TreeSet<Integer> hours = new TreeSet<>();
            for (State.Bonus bonus : state.bonuses) {
                if (!bonus.clock.isEmpty()) {
                    hours.add(Integer.valueOf(bonus.clock));
                }
            }
            for (int hour : hours) {
                Map<String, String> clock = new LinkedHashMap<>();
                clock.put("id", String.valueOf(hour));
                clock.put("val", hour + ":00");
                timing.add(clock);
            }
            int page = request.intParam("page", 1);
            return Reply.ok("media", state.media, "arrays", rows(state, page(feed, page)), "timing", timing,
                    "sharemsg", state.sharemsg, "greener", state.greener, "stamp", state.stamp(),
                    "all_page", pages(feed));
        });
        server.route("/api/bonus/discover", request -> {
            List<State.Bonus> found = feed(state, "");
            if (request.intParam("type", 0) == 0) {
                // Recommended: the most wanted first.
                found.sort(Comparator.comparingInt((State.Bonus bonus) -> bonus.send_count).reversed());
            } else {
                // Nearby: shops with a place, the nearest to where the user last asked from first.
                found.removeIf(bonus -> !located(state.shop(bonus.shopid)));
                double[] position = state.positions.get(request.param("userid"));
                if (position != null) {
                    found.sort(byDistance(state, position));
                }
            }
            return Reply.ok("arrays", rows(state, page(found, request.intParam("page", 1))), "all_page", pages(found));
        });
        server.route("/api/bonus/timing", request -> {
            if (state.user(request.param("userid")) == null) {
                return Reply.fail(0, "用户不存在");
            }
            return Reply.ok("arrays", rows(state, feed(state, request.param("clock"))));
        });
        server.route("/api/rank", request -> {
            List<Map<String, String>> rank = new ArrayList<>();
            int type = request.intParam("type", 2);
            if (type == 4) {
                // Shops by the money their red packets have given.
                for (State.Shop shop : state.shops) {
                    double given = 0;
                    for (State.Bonus bonus : state.bonuses) {
                        if (bonus.shopid.equals(shop.shopid)) {
                            given += Double.parseDouble(bonus.money) - Double.parseDouble(bonus.money_left);
                        }
                    }
                    rank.add(rankRow(shop.img_url, shop.shop_title, String.format("%.2f", given)));
                }
            } else {
                // Users by their money (type 2) or their points (type 3).
                for (State.User user : state.users) {
                    String name = user.nick_name.isEmpty() ? user.username : user.nick_name;
                    rank.add(rankRow(user.face_url, name, type == 3 ? String.valueOf(user.point) : user.money));
                }
            }
            rank.sort(Comparator.comparingDouble((Map<String, String> row) -> Double.parseDouble(row.get("amount"))).reversed());
            return Reply.ok("rank_arrays", rank.subList(0, Math.min(RANK_SIZE, rank.size())));
        });
    }

    /** The bonuses of that clock ("" for the ones that run all day), in the order the server holds them. */
    private static List<State.Bonus> feed(State state, String clock) {
        List<State.Bonus> feed = new ArrayList<>();
        for (State.Bonus bonus : state.bonuses) {
            if (bonus.clock.equals(clock)) {
                feed.add(bonus);
            }
        }
        return feed;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()));
    }

    private static int pages(List<?> all) {
        return Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private static boolean located(State.Shop shop) {
        return shop != null && (shop.longitude != 0 || shop.latitude != 0);
    }

    /** Nearest shop first; shops without a place last. */
    private static Comparator<State.Bonus> byDistance(State state, double[] position) {
        return Comparator.comparingDouble(bonus -> {
            State.Shop shop = state.shop(bonus.shopid);
            return located(shop) ? Math.hypot(shop.longitude - position[0], shop.latitude - position[1]) : Double.MAX_VALUE;
        });
    }

    /** A bonus as the app's BonusListModel reads it. */
    private static List<Map<String, Object>> rows(State state, List<State.Bonus> bonuses) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int hour = LocalTime.now().getHour();
        for (State.Bonus bonus : bonuses) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bonusid", bonus.bonusid);
            row.put("shopid", bonus.shopid);
            row.put("title", bonus.title);
            row.put("msg", bonus.msg);
            row.put("img_url", bonus.img_url);
            row.put("all_count", bonus.all_count);
            row.put("send_count", bonus.send_count);
            row.put("comment_count", state.comments.stream().filter(c -> c.bonusid.equals(bonus.bonusid) && c.threadid.isEmpty()).count());
            row.put("praise_count", state.lauds.stream().filter(laud -> laud.bonusid.equals(bonus.bonusid)).count());
            row.put("share_count", state.shares.getOrDefault(bonus.bonusid, 0));
            // 1 not begun (a whole-hour one before its hour), 2 running, 3 over (all given, or its hour gone).
            int status = 2;
            if (!bonus.clock.isEmpty() && hour < Integer.parseInt(bonus.clock)) {
                status = 1;
            } else if (bonus.send_count >= bonus.all_count || Double.parseDouble(bonus.money_left) <= 0
                    || !bonus.clock.isEmpty() && hour > Integer.parseInt(bonus.clock)) {
                status = 3;
            }
            row.put("status", status);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> rankRow(String avatar, String name, String amount) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("avatar", avatar);
        row.put("usrname", name);
        row.put("amount", amount);
        return row;
    }
}
