// Stand-in of the app's server: what the server holds, seeded from stubs/server/seed.json; field names are the wire names.
package com.soltano.quickshake.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {

    public static class Config {
        public String lowest_version;
        public int phone_code;
        public String apk_url;
        public String appversion;
        public int shakes_per_day;
    }

    public static class User {
        public String userid;
        public String username;
        /** As the app sends it (its EncryptUtil form); compared as an opaque string. */
        public String password;
        public String nick_name = "";
        public String face_url = "";
        public String money = "0.00";
        public int point;
        public String level = "0";
        /** The day (yyyy-MM-dd) that shakes counts; shakes of another day count as none. */
        public String shake_day = "";
        public int shakes;
        /** Profile fields under their /api/info names (usrname, sex, age, alipay, realname...). */
        public Map<String, String> info = new HashMap<>();
        public List<String> tags = new ArrayList<>();
    }

    public static class Shop {
        public String shopid;
        public String shop_title;
        public String img_url;
        public String shop_site;
        public String shop_address;
        public String shop_phone;
        public String shop_detail;
        public double longitude;
        public double latitude;
    }

    public static class Bonus {
        public String bonusid;
        public String shopid;
        public String bannerid;
        public String title;
        public String msg;
        public String img_url;
        /** Total money of the bonus and what is still to give, as "100.00". */
        public String money;
        public String money_left;
        public int all_count;
        public int send_count;
        /** The hour ("10") of a whole-hour bonus, "" for others. */
        public String clock = "";
    }

    public static class Ad {
        public String bannerid;
        public String title;
        public String keyword;
        /** 2 gif, 3 video, 4 puzzle. */
        public int type;
        public String url;
        public String img_url;
        public String background;
        public String color;
    }

    public static class Task {
        public String taskid;
        public String bannerid;
        public String task_name;
        public String task_msg;
        public String img_url;
        public String money;
    }

    public static class Level {
        public String id;
        public int max;
    }

    public static class Tag {
        public String id;
        public String tagname;
    }

    public static class Message {
        public String messageid;
        public String userid;
        public int type;
        public String content;
        public String time;
        public boolean read;
    }

    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static String seed;

    public Config config;
    public List<User> users = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Bonus> bonuses = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    public List<Level> levels = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** The last id handed out; new ids count on from it. */
    public int last_id;
    /** SMS codes by phone number. */
    public Map<String, String> sms = new HashMap<>();
    /** OSS objects by path ("/key": the endpoint is the bucket's own domain, as the SDK treats a non-Aliyun host). */
    public Map<String, byte[]> objects = new HashMap<>();

    // Profile: where the next batch of /api/tag starts.
    public int tag_offset;
    /** The server's clock, which its replies report as their stamp (see stamp()); a test may set it. */
    public transient java.time.Clock clock = java.time.Clock.systemDefaultZone();

    /** Puts every field back as the seed has it. */
    void reset() {
        State fresh = GSON.fromJson(seed(), State.class);
        try {
            for (Field field : State.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(this, field.get(fresh));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String seed() {
        if (seed == null) {
            try {
                Path file = Paths.get("stubs/server/seed.json");
                if (Files.exists(file)) {
                    seed = Files.readString(file);
                } else {
                    try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
                        seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return seed;
    }

    public String newId() {
        return String.valueOf(++last_id);
    }

    public Bonus bonus(String bonusid) {
        for (Bonus bonus : bonuses) {
            if (bonus.bonusid.equals(bonusid)) {
                return bonus;
            }
        }
        return null;
    }

    public Task task(String taskid) {
        for (Task task : tasks) {
            if (task.taskid.equals(taskid)) {
                return task;
            }
        }
        return null;
    }

    public Ad ad(String bannerid) {
        for (Ad ad : ads) {
            if (ad.bannerid.equals(bannerid)) {
                return ad;
            }
        }
        return null;
    }

    /** The user with that id, or null (also for "" or an unknown id). */
    public User user(String userid) {
        for (User user : users) {
            if (user.userid.equals(userid)) {
                return user;
            }
        }
        return null;
    }

    public User userByName(String username) {
        for (User user : users) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** Shakes the user has left today. */
    public int shakesLeft(User user) {
        int used = LocalDate.now().toString().equals(user.shake_day) ? user.shakes : 0;
        return Math.max(0, config.shakes_per_day - used);
    }

    /** Counts one of today's shakes; false when none is left. */
    public boolean useShake(User user) {
        if (shakesLeft(user) == 0) {
            return false;
        }
        String today = LocalDate.now().toString();
        user.shakes = today.equals(user.shake_day) ? user.shakes + 1 : 1;
        user.shake_day = today;
        return true;
    }

    /** The server's time in seconds, as its replies' stamps give it. */
    public long stamp() {
        return clock.millis() / 1000L;
    }

    public int unread(String userid) {
        int count = 0;
        for (Message message : messages) {
            if (message.userid.equals(userid) && !message.read) {
                count++;
            }
        }
        return count;
    }

    /** Issues a new 4-digit SMS code for the phone and writes it to the log (the SMS gateway is a device). */
    public String issueSmsCode(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        sms.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code issued for the phone, or null. */
    public String smsCode(String phone) {
        return sms.get(phone);
    }

    // Account area: SMS code ids and WeChat sign-ins.
    /** The phone that each issued SMS code id was sent to. */
    public Map<String, String> sms_ids = new HashMap<>();
    /** The user id that each WeChat openid signs in as. */
    public Map<String, String> weixin_users = new HashMap<>();

    /** Issues an SMS code for the phone under a new code id, as the register and forgot-password texts carry it. */
    public String issueCodeId(String phone) {
        String codeId = newId();
        sms_ids.put(codeId, phone);
        System.out.println("[stand-in server] SMS code id for " + phone + ": " + codeId + ", code: " + issueSmsCode(phone));
        return codeId;
    }

    /** True when the code id was sent to the phone and the code is that phone's last one; the code is then used up. */
    public boolean useSmsCode(String codeId, String phone, String code) {
        if (!phone.equals(sms_ids.get(codeId)) || !code.equals(sms.get(phone))) {
            return false;
        }
        sms_ids.remove(codeId);
        sms.remove(phone);
        return true;
    }

    /** The user whose name or bound phone this is, or null. */
    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.username.equals(phone) || phone.equals(user.info.get("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** The code id last sent to the phone, or null. */
    public String codeId(String phone) {
        String last = null;
        for (Map.Entry<String, String> entry : sms_ids.entrySet()) {
            if (entry.getValue().equals(phone) && (last == null || Integer.parseInt(entry.getKey()) > Integer.parseInt(last))) {
                last = entry.getKey();
            }
        }
        return last;
    }

    // Settings area: the feedback users sent, and the files served by path (the update APK at config.apk_url, the FAQ page).
    public static class Feedback {
        public String userid;
        public String content;
    }

    public List<Feedback> feedbacks = new ArrayList<>();
    public Map<String, String> files = new HashMap<>();
    // Shake area: comments on bonuses and tasks (a reply names its thread), likes and share rewards.

    public static class Comment {
        public String commentid;
        /** The bonus or the task commented on; the other stays "". */
        public String bonusid = "";
        public String taskid = "";
        /** The thread that a reply belongs to; "" for a comment of its own. */
        public String threadid = "";
        public String comment_user_id;
        /** The user answered, "" for none. */
        public String commentatorid = "";
        public String content;
        public String agent = "";
        public String time;
    }

    public static class Laud {
        public String userid;
        public String bonusid = "";
        public String taskid = "";
    }

    public List<Comment> comments = new ArrayList<>();
    public List<Laud> lauds = new ArrayList<>();
    /** The last day (yyyy-MM-dd) that each user's share was rewarded, by userid. */
    public Map<String, String> share_days = new HashMap<>();

    /** A profile is complete once its sex and age are given; comments and likes need that. */
    public boolean profileComplete(User user) {
        return !user.info.getOrDefault("sex", "").isEmpty() && !user.info.getOrDefault("age", "").isEmpty();
    }

    // Home area: the home feed's banners, its share text and switch, and where each user last asked from.
    public static class Banner {
        public String id;
        /** The image's URL. */
        public String val;
        /** The page that a tap opens; "" for none. */
        public String href;
    }

    public List<Banner> media = new ArrayList<>();
    public String sharemsg;
    /** 1 hides the home screen's newbie-task row. */
    public int greener;
    /** The last {longitude, latitude} that each user's home feed sent, by userid. */
    public Map<String, double[]> positions = new HashMap<>();

    public Shop shop(String shopid) {
        for (Shop shop : shops) {
            if (shop.shopid.equals(shopid)) {
                return shop;
            }
        }
        return null;
    }

    // Community: the posts (talks), their likes and replies.
    public static class Talk {
        public String talkid;
        public String userid;
        public String title = "";
        public String content;
        public String agent = "";
        public String time;
        /** The image URLs, in the order posted. */
        public List<String> images = new ArrayList<>();
        /** Who liked it, newest first. */
        public List<String> likers = new ArrayList<>();
        /** The replies, newest first. */
        public List<TalkReply> replies = new ArrayList<>();
    }

    public static class TalkReply {
        public String userid;
        /** The user answered; "" when the reply answers the post. */
        public String commentatorid = "";
        public String content;
    }

    /** Community posts, newest first. */
    public List<Talk> talks = new ArrayList<>();

    public Talk talk(String talkid) {
        for (Talk talk : talks) {
            if (talk.talkid.equals(talkid)) {
                return talk;
            }
        }
        return null;
    }

    // ---- My area (issue 10): the user's ledgers, red packets, coupons, withdrawals and invites ----

    /** One line of the cash ledger; action "2" is money in, any other money out. */
    public static class CashEntry {
        public String accid;
        public String userid;
        public String name;
        public String createtime;
        public String action;
        public String amount;
    }

    public static class ScoreEntry {
        public String accid;
        public String userid;
        public String name;
        public String createtime;
        public String score;
    }

    public static class CharityEntry {
        public String userid;
        public String name;
        public String time;
        public String amount;
    }

    /** A red packet that a user took from a bonus (bonusid), or a task's reward (taskid); the other stays "". */
    public static class Grab {
        public String recordid;
        public String userid;
        public String bonusid = "";
        public String taskid = "";
        public String amount;
        public String createtime;
    }

    /** A withdrawal coupon: "满{lowest}赠{amount}元"; status 0 unused, 1 used; expired is a day (yyyy-MM-dd). */
    public static class Coupon {
        public String ticketid;
        public String userid;
        public String amount;
        public String lowest;
        public String expired;
        public String createtime;
        public int status;
    }

    /** A withdrawal; status "0" waiting, "1" paid, "2" failed; paytype "2" Alipay. */
    public static class Withdrawal {
        public String orderid;
        public String userid;
        public String paytype;
        public String alipay;
        public String realname;
        public String amount;
        public String fee;
        public String use;
        public String money;
        public String ticketid = "";
        public String ticket_des;
        public String status = "0";
        public String createtime;
    }

    public List<CashEntry> account = new ArrayList<>();
    public List<ScoreEntry> scores = new ArrayList<>();
    public List<CharityEntry> charity = new ArrayList<>();
    public List<Grab> grabs = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    /** Whose invite code each user entered: invitee's userid to inviter's userid. */
    public Map<String, String> invited_by = new HashMap<>();

    /** What a grab leaves: the red packet, the money moved from the bonus into the balance, a cash-ledger line. */
    public Grab grabbed(User user, Bonus bonus, String amount) {
        Grab grab = new Grab();
        grab.recordid = newId();
        grab.userid = user.userid;
        grab.bonusid = bonus.bonusid;
        grab.amount = amount;
        grab.createtime = now();
        grabs.add(grab);
        bonus.money_left = new java.math.BigDecimal(bonus.money_left).subtract(new java.math.BigDecimal(amount)).toPlainString();
        bonus.send_count++;
        user.money = new java.math.BigDecimal(user.money).add(new java.math.BigDecimal(amount)).toPlainString();
        cash(user, bonus.title, "2", amount);
        return grab;
    }

    /** True when the user already took a red packet from the bonus. */
    public boolean grabbedBy(User user, Bonus bonus) {
        for (Grab grab : grabs) {
            if (grab.userid.equals(user.userid) && grab.bonusid.equals(bonus.bonusid)) {
                return true;
            }
        }
        return false;
    }

    /** Points earned, with their line in the points ledger. */
    public void earned(User user, String name, int score) {
        ScoreEntry entry = new ScoreEntry();
        entry.accid = newId();
        entry.userid = user.userid;
        entry.name = name;
        entry.createtime = now();
        entry.score = String.valueOf(score);
        scores.add(entry);
        user.point += score;
    }

    /** Adds a line to the user's cash ledger. */
    public void cash(User user, String name, String action, String amount) {
        CashEntry entry = new CashEntry();
        entry.accid = newId();
        entry.userid = user.userid;
        entry.name = name;
        entry.createtime = now();
        entry.action = action;
        entry.amount = amount;
        account.add(entry);
    }

    /** A user's own invite code, in upper case as the app compares it. */
    public static String inviteCode(User user) {
        return String.format("QS%04d", Integer.parseInt(user.userid));
    }

    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    // Grab area: check-ins, grabs of bonuses and tasks, shares, newbie tasks.

    /** A newbie task: done once the user's profile (info) holds every one of its fields. */
    public static class Tiro {
        public String title;
        public String remark;
        public String icon;
        public List<String> fields = new ArrayList<>();
    }

    /** Points that one day's check-in gives. */
    public int sign_score;
    /** The days (yyyy-MM-dd) each user checked in, by userid. */
    public Map<String, List<String>> signs = new HashMap<>();
    /** Shares reported, by bonusid. */
    public Map<String, Integer> shares = new HashMap<>();
    public List<Tiro> tiro = new ArrayList<>();
}
