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
    /** OSS objects by path ("/bucket/key"). */
    public Map<String, byte[]> objects = new HashMap<>();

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

    // Grab area: check-ins, grabs of bonuses and tasks, shares, newbie tasks.

    /** One grab: a share of a bonus (bonusid) or a task's reward (taskid) that went to a user. */
    public static class Grab {
        public String bonusid = "";
        public String taskid = "";
        public String userid;
        public String money;
        public String time;
    }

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
    public List<Grab> grabs = new ArrayList<>();
    /** Shares reported, by bonusid. */
    public Map<String, Integer> shares = new HashMap<>();
    public List<Tiro> tiro = new ArrayList<>();
}
