// Stand-in of the app's server: the My tab's paths (ledgers, red packets, coupons, messages, invites, withdrawals).
package com.soltano.quickshake.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class MyRoutes {

    /** Rows on one page of every list here. */
    static final int PAGE_SIZE = 10;

    private MyRoutes() {
    }

    public static void register(StandInServer server) {
        State state = server.state();
        server.route("/api/info/myaccount_v1_1_0", request -> withUser(state, request, user -> {
            List<State.CashEntry> mine = newestFirst(state.account, entry -> entry.userid.equals(user.userid));
            return Reply.ok("account_arrays", page(mine, request), "page_count", pageCount(mine));
        }));
        server.route("/api/info/myscore", request -> withUser(state, request, user -> {
            List<State.ScoreEntry> mine = newestFirst(state.scores, entry -> entry.userid.equals(user.userid));
            return Reply.ok("score_arrays", page(mine, request), "page_count", pageCount(mine));
        }));
        server.route("/api/charity", request -> withUser(state, request, user -> {
            List<State.CharityEntry> mine = newestFirst(state.charity, entry -> entry.userid.equals(user.userid));
            BigDecimal total = BigDecimal.ZERO;
            for (State.CharityEntry entry : state.charity) {
                total = total.add(new BigDecimal(entry.amount));
            }
            return Reply.ok("list", page(mine, request), "all_page", pageCount(mine), "total", total.doubleValue());
        }));
        server.route("/api/info/mybonus", request -> withUser(state, request, user -> myBonus(state, request, user)));
        server.route("/api/info/mybonusdetail", request -> bonusDetail(state, request));
        server.route("/api/info/myticket", request -> withUser(state, request, user -> {
            List<Object> rows = new ArrayList<>();
            for (State.Coupon coupon : newestFirst(state.coupons, coupon -> coupon.userid.equals(user.userid))) {
                State.Coupon row = copy(coupon);
                row.status = coupon.status != 0 ? coupon.status : usable(coupon) ? 0 : 2;
                rows.add(row);
            }
            return Reply.ok("arrays", page(rows, request), "page_count", pageCount(rows));
        }));
        server.route("/api/info/mymessage", request -> withUser(state, request, user -> {
            List<State.Message> mine = newestFirst(state.messages, message -> message.userid.equals(user.userid));
            return Reply.ok("message_arrays", page(mine, request), "page_count", pageCount(mine));
        }));
        server.route("/api/info/showmessage", request -> withUser(state, request, user -> {
            for (State.Message message : state.messages) {
                if (message.userid.equals(user.userid) && message.messageid.equals(request.param("messageid"))) {
                    message.read = true;
                    return Reply.ok("content", message.content);
                }
            }
            return Reply.fail(0, "消息不存在");
        }));
        server.route("/api/invite", request -> withUser(state, request, user -> Reply.ok(
                "invite_msg", "快摇吧-伙伴们，输入我的邀请码" + State.inviteCode(user) + "，摇红包领现金，可提现哦！",
                "invite_code", State.inviteCode(user))));
        server.route("/api/invite/check", request -> withUser(state, request, user -> {
            String code = request.param("code_num").toUpperCase();
            if (code.equals(State.inviteCode(user))) {
                return Reply.fail(0, "请不要输入自身的邀请码~");
            }
            if (state.invited_by.containsKey(user.userid)) {
                return Reply.fail(0, "您已经填写过邀请码了");
            }
            for (State.User inviter : state.users) {
                if (State.inviteCode(inviter).equals(code)) {
                    state.invited_by.put(user.userid, inviter.userid);
                    return Reply.ok();
                }
            }
            return Reply.fail(0, "邀请码不存在");
        }));
        server.route("/api/withdraw/wealth", request -> withUser(state, request, user -> {
            List<Object> tickets = new ArrayList<>();
            for (State.Coupon coupon : state.coupons) {
                if (coupon.userid.equals(user.userid) && usable(coupon)) {
                    tickets.add(coupon);
                }
            }
            return Reply.ok("cash", user.money, "alipay", user.info.getOrDefault("alipay", ""),
                    "ticket_num", tickets.size(), "ticket_arrays", tickets, "all_page", pageCount(tickets));
        }));
        server.route("/api/withdraw", request -> withUser(state, request, user -> withdraw(state, request, user)));
        server.route("/api/withdraw/record", request -> withUser(state, request, user -> {
            List<State.Withdrawal> mine = newestFirst(state.withdrawals, w -> w.userid.equals(user.userid));
            return Reply.ok("arrays", page(mine, request), "all_page", pageCount(mine));
        }));
        server.route("/api/withdraw/detail", request -> withUser(state, request, user -> {
            for (State.Withdrawal w : state.withdrawals) {
                if (w.userid.equals(user.userid) && w.orderid.equals(request.param("recordid"))) {
                    return receipt(w);
                }
            }
            return Reply.fail(0, "提现记录不存在");
        }));
    }

    private interface UserRoute {
        Reply handle(State.User user) throws Exception;
    }

    private static Reply withUser(State state, Request request, UserRoute route) throws Exception {
        State.User user = state.user(request.param("userid"));
        return user == null ? Reply.fail(0, "用户不存在") : route.handle(user);
    }

    private static Reply myBonus(State state, Request request, State.User user) {
        List<State.Grab> mine = newestFirst(state.grabs, grab -> grab.userid.equals(user.userid) && !grab.bonusid.isEmpty());
        BigDecimal total = BigDecimal.ZERO;
        int best = 0;
        List<Object> rows = new ArrayList<>();
        for (State.Grab grab : mine) {
            total = total.add(new BigDecimal(grab.amount));
            if (isBest(state, grab)) {
                best++;
            }
        }
        for (State.Grab grab : page(mine, request)) {
            State.Bonus bonus = state.bonus(grab.bonusid);
            rows.add(row("bonusid", grab.bonusid, "bonusname", bonus == null ? "" : bonus.title,
                    "createtime", grab.createtime, "amount", grab.amount, "recordid", grab.recordid));
        }
        return Reply.ok("img_url", user.face_url, "nick_name", user.nick_name, "total_amount", total.toPlainString(),
                "bonus_num", mine.size(), "good_num", best, "page_count", pageCount(mine), "bonus_arrays", rows);
    }

    /** The luckiest grab of its bonus: none of the bonus's other grabs is larger. */
    private static boolean isBest(State state, State.Grab grab) {
        for (State.Grab other : state.grabs) {
            if (other.bonusid.equals(grab.bonusid) && new BigDecimal(other.amount).compareTo(new BigDecimal(grab.amount)) > 0) {
                return false;
            }
        }
        return true;
    }

    private static Reply bonusDetail(State state, Request request) {
        State.Grab record = null;
        for (State.Grab grab : state.grabs) {
            if (grab.recordid.equals(request.param("recordid"))) {
                record = grab;
            }
        }
        State.Bonus bonus = record == null ? null : state.bonus(record.bonusid);
        if (bonus == null) {
            return Reply.fail(0, "红包不存在");
        }
        State.Shop shop = null;
        for (State.Shop candidate : state.shops) {
            if (candidate.shopid.equals(bonus.shopid)) {
                shop = candidate;
            }
        }
        List<State.Grab> all = newestFirst(state.grabs, grab -> grab.bonusid.equals(bonus.bonusid));
        List<Object> rows = new ArrayList<>();
        for (State.Grab grab : page(all, request)) {
            State.User taker = state.user(grab.userid);
            rows.add(row("nick_name", taker == null ? "" : taker.nick_name, "face_url", taker == null ? "" : taker.face_url,
                    "money", grab.amount, "time", grab.createtime));
        }
        return Reply.ok("shopid", bonus.shopid, "shop_name", shop == null ? "" : shop.shop_title,
                "shop_avatar", shop == null ? "" : shop.img_url, "shop_site", shop == null ? "" : shop.shop_site,
                "bonusid", bonus.bonusid, "bonus_total", bonus.all_count, "bonus_send", bonus.send_count,
                "page_count", pageCount(all), "bonus_arrays", rows);
    }

    /** Debits the amount, takes the fee (2 yuan under 50) and adds a usable coupon when asked for. */
    private static Reply withdraw(State state, Request request, State.User user) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("amount"));
        } catch (NumberFormatException e) {
            return Reply.fail(0, "请输入提现金额");
        }
        String alipay = user.info.getOrDefault("alipay", "");
        if (alipay.isEmpty()) {
            return Reply.fail(0, "请先绑定支付宝");
        }
        if (amount.compareTo(new BigDecimal(20)) < 0) {
            return Reply.fail(0, "提现金额不能少于20元");
        }
        if (amount.compareTo(new BigDecimal(user.money)) > 0) {
            return Reply.fail(0, "余额不足");
        }
        BigDecimal fee = amount.compareTo(new BigDecimal(50)) >= 0 ? BigDecimal.ZERO : new BigDecimal(2);
        State.Withdrawal w = new State.Withdrawal();
        w.use = "不使用";
        w.ticket_des = "";
        BigDecimal money = amount.subtract(fee);
        if ("1".equals(request.param("useticket"))) {
            for (State.Coupon coupon : state.coupons) {
                if (coupon.userid.equals(user.userid) && usable(coupon)
                        && amount.compareTo(new BigDecimal(coupon.lowest)) >= 0) {
                    coupon.status = 1;
                    w.ticketid = coupon.ticketid;
                    w.use = w.ticket_des = "满" + coupon.lowest + "赠" + coupon.amount + "元";
                    money = money.add(new BigDecimal(coupon.amount));
                    break;
                }
            }
        }
        w.orderid = state.newId();
        w.userid = user.userid;
        w.paytype = request.param("paytype");
        w.alipay = alipay;
        w.realname = user.info.getOrDefault("realname", "");
        w.amount = amount.toPlainString();
        w.fee = fee.toPlainString();
        w.money = money.toPlainString();
        w.createtime = State.now();
        state.withdrawals.add(w);
        user.money = new BigDecimal(user.money).subtract(amount).toPlainString();
        state.cash(user, "提现", "1", w.amount);
        return receipt(w);
    }

    private static Reply receipt(State.Withdrawal w) {
        return Reply.ok("recordid", w.orderid, "paytype", w.paytype, "alipay", w.alipay, "realname", w.realname,
                "amount", w.amount, "fee", w.fee, "use", w.use, "money", w.money, "createtime", w.createtime);
    }

    private static boolean usable(State.Coupon coupon) {
        return coupon.status == 0 && coupon.expired.compareTo(LocalDate.now().toString()) >= 0;
    }

    private static Map<String, String> row(String... fields) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            row.put(fields[i], fields[i + 1]);
        }
        return row;
    }

    private static State.Coupon copy(State.Coupon coupon) {
        State.Coupon row = new State.Coupon();
        row.amount = coupon.amount;
        row.lowest = coupon.lowest;
        row.expired = coupon.expired;
        row.createtime = coupon.createtime;
        return row;
    }

    private static <T> List<T> newestFirst(List<T> all, Predicate<T> mine) {
        List<T> rows = new ArrayList<>();
        for (T row : all) {
            if (mine.test(row)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private static <T> List<T> page(List<T> rows, Request request) {
        int from = (Math.max(1, request.intParam("page", 1)) - 1) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    private static int pageCount(List<?> rows) {
        return (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
