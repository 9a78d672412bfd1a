/*
 * Stand-in for the app's own back end: accounts (email register, login, verify codes, password
 * reset, nickname, logo), feedback, pay orders (signed, never paid), version update and ad status;
 * for the math-course screens, a user's profile by id, follows (concerns), user search and the
 * daily reward tasks. Users are known by the _uid/_token pair that UserHttpClient.postJson adds
 * while logged in.
 */
package com.telnelor.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;

import static com.telnelor.server.StandInServer.Fail;

public class Accounts {
    public static class User {
        public int id;
        public String email, passwordMd5, nickName, logoName, token;
        public int type, logoType;
        public long createTime;
        /** Sum of the reward scores won in finished rooms. */
        public int roomScores;
        public int rewardPoints;
        /** Reward task type -> the day (yyyy-MM-dd) it was last rewarded. */
        public final Map<Integer, String> rewardDays = new HashMap<>();
    }

    /** Points a reward task gives, by task type (RewardPointsActivity's rows). */
    static final Map<Integer, Integer> REWARDS = Map.of(2, 10, 3, 5, 4, 5, 5, 10, 6, 20, 7, 50);

    private final StandInServer server;
    public final List<User> users = new ArrayList<>();
    /** Codes sent, by email; the stand-in mails them to the console and keeps them here. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** Published versions (UserHttpClient's update_version objects), newest last. */
    public final List<JSONObject> versions = new ArrayList<>();
    /** _status of /app/version/adstatus by channel; 1 (ads on) where none is set. */
    public final Map<String, Integer> adStatus = new HashMap<>();
    /** Follows as {follower id, followed id}. */
    public final List<int[]> concerns = new ArrayList<>();
    private final Random random = new Random();

    Accounts(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, BiFunction<JSONObject, String, Object>> r) {
        r.put("/app/user/getverifycode", (q, t) -> verifyCode(q));
        r.put("/app/user/registerbyemail", (q, t) -> registerOrReset(q, false));
        r.put("/app/user/forgetpasswd", (q, t) -> registerOrReset(q, true));
        r.put("/app/user/login", (q, t) -> login(q));
        r.put("/app/user/update", (q, t) -> info(current(q)));
        r.put("/app/user/modify/nickname", (q, t) -> nickname(q));
        r.put("/app/user/customlogo", (q, t) -> customLogo(q));
        r.put("/app/user/logotype", (q, t) -> logoType(q));
        r.put("/app/user/feedback", (q, t) -> feedback(q));
        r.put("/app/user/pay/ordersign", (q, t) -> orderSign(q));
        r.put("/app/user/pay/orderslist", (q, t) -> StandInServer.page(q, ordersOf(current(q))));
        r.put("/app/version/update", (q, t) -> versionUpdate(q));
        r.put("/app/version/adstatus", (q, t) -> adStatus(q));
        r.put("/app/user/info", (q, t) -> profile(q.getIntValue("user_id")));
        r.put("/app/user/concern/list", (q, t) -> concernsOf(current(q)));
        r.put("/app/user/concern/add", (q, t) -> concern(q, true));
        r.put("/app/user/concern/remove", (q, t) -> concern(q, false));
        r.put("/app/user/concern/users", (q, t) -> users(q));
        r.put("/app/user/concern/search", (q, t) -> search(q.getString("keyword")));
        r.put("/app/user/reward", (q, t) -> reward(q));
    }

    /** Adds a user who signs in nowhere (someone else to look at, follow and find); the id is the next free one. */
    public User addUser(String nickName) {
        synchronized (server) {
            User u = new User();
            u.id = 1000 + users.size() + 1;
            u.email = "user" + u.id + "@stand-in";
            u.nickName = nickName;
            u.createTime = System.currentTimeMillis();
            users.add(u);
            return u;
        }
    }

    /** The code last sent to this email, or null. */
    public String sentCode(String email) {
        synchronized (server) {
            return verifyCodes.get(email.toLowerCase());
        }
    }

    /** Publishes a version that /app/version/update offers to older builds of that channel. */
    public void publishVersion(String channel, int versionCode, int updateType, String tip, String downloadUrl) {
        JSONObject v = new JSONObject();
        v.put("_channel", channel);
        v.put("_version_code", versionCode);
        v.put("_update_type", updateType);
        v.put("_store_flags", 0);
        v.put("_update_tip", tip);
        v.put("_download_url", downloadUrl);
        synchronized (server) {
            versions.add(v);
        }
    }

    public void setAdStatus(String channel, int status) {
        synchronized (server) {
            adStatus.put(channel, status);
        }
    }

    User byEmail(String email) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    User byId(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    /** The logged-in user of a request; 203 (user gone, the app logs out) when the pair is unknown. */
    User current(JSONObject q) {
        User u = optional(q);
        if (u == null) throw new Fail(203);
        return u;
    }

    User optional(JSONObject q) {
        User u = byId(q.getIntValue("_uid"));
        String token = q.getString("_token");
        return u != null && token != null && token.equals(u.token) ? u : null;
    }

    String logoUrl(User u) {
        return u.logoName == null ? null : server.getBaseUrl() + "/static/datalogo/" + u.logoName;
    }

    /** The AccountUserInfo fields the app reads. */
    JSONObject info(User u) {
        JSONObject o = new JSONObject();
        o.put("_id", u.id);
        o.put("_user_id", u.id);
        o.put("_sdk_openid", u.email);
        o.put("_sdk_logourl", logoUrl(u));
        o.put("_nick_name", u.nickName);
        o.put("_type", u.type);
        o.put("_logo_name", u.logoName);
        o.put("_logo_type", u.logoType);
        o.put("_token", u.token);
        o.put("is_vip_user", false);
        o.put("_vip_start_time", 0);
        o.put("_vip_end_time", 0);
        o.put("_reward_points", u.rewardPoints);
        o.put("_create_time", u.createTime);
        return o;
    }

    private Object verifyCode(JSONObject q) {
        String email = q.getString("_phone_email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(200);
        boolean reset = q.getIntValue("_type") == 12;
        if (reset && byEmail(email) == null) throw new Fail(202);
        if (!reset && byEmail(email) != null) throw new Fail(201);
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(email.toLowerCase(), code);
        System.out.println("[stand-in server] verify code for " + email + ": " + code);
        return null;
    }

    private Object registerOrReset(JSONObject q, boolean reset) {
        String email = q.getString("_sdk_openid"), password = q.getString("_sdk_token");
        if (email == null || password == null || password.isEmpty()) throw new Fail(200);
        String code = verifyCodes.get(email.toLowerCase());
        if (code == null || !code.equals(q.getString("_send_code"))) throw new Fail(301);
        User u = byEmail(email);
        if (reset && u == null) throw new Fail(202);
        if (!reset && u != null) throw new Fail(201);
        if (u == null) {
            u = new User();
            u.id = 1000 + users.size() + 1;
            u.email = email;
            u.type = q.getIntValue("_type");
            u.createTime = System.currentTimeMillis();
            users.add(u);
        }
        verifyCodes.remove(email.toLowerCase());
        u.passwordMd5 = StandInServer.md5(password.getBytes());
        u.token = UUID.randomUUID().toString();
        return info(u);
    }

    private Object login(JSONObject q) {
        String email = q.getString("_sdk_openid"), password = q.getString("_sdk_token");
        User u = email == null ? null : byEmail(email);
        if (u == null) throw new Fail(402);
        if (password == null || !StandInServer.md5(password.getBytes()).equals(u.passwordMd5)) throw new Fail(404);
        u.token = UUID.randomUUID().toString();
        return info(u);
    }

    private Object nickname(JSONObject q) {
        User u = current(q);
        String name = q.getString("_sdk_nickname");
        if (name == null || name.trim().isEmpty()) throw new Fail(403);
        u.nickName = name.trim();
        return info(u);
    }

    private Object customLogo(JSONObject q) {
        User u = current(q);
        byte[] data = StandInServer.bytes(q, "_logo_data");
        if (data == null || data.length == 0 || data.length != q.getIntValue("_logo_data_length")) throw new Fail(403);
        if (data.length > 2 * 1024 * 1024) throw new Fail(505);
        u.logoName = StandInServer.md5(data);
        u.logoType = 1;
        server.files.put("/static/datalogo/" + u.logoName, data);
        return info(u);
    }

    private Object logoType(JSONObject q) {
        User u = current(q);
        u.logoType = q.getIntValue("_type");
        return info(u);
    }

    private Object feedback(JSONObject q) {
        String content = q.getString("_content");
        if (content == null || content.trim().isEmpty()) throw new Fail(403);
        JSONObject f = new JSONObject();
        User u = optional(q);
        f.put("_user_id", u == null ? 0 : u.id);
        f.put("_type", q.getIntValue("_type"));
        f.put("_content", content);
        f.put("_contacts", q.getString("_contacts"));
        f.put("_time", System.currentTimeMillis());
        feedbacks.add(f);
        return feedbacks.size();
    }

    /**
     * Records the order (unpaid: nothing here ever pays it) and signs the text the app sends with
     * the stand-in's own key. No payment notice ever comes, so _trade_status stays 0.
     */
    private Object orderSign(JSONObject q) {
        User u = current(q);
        String tradeNo = q.getString("_trade_no"), text = q.getString("sign_text");
        if (tradeNo == null || text == null) throw new Fail(403);
        JSONObject order = null;
        for (JSONObject o : orders) {
            if (tradeNo.equals(o.getString("_trade_no"))) order = o;
        }
        if (order == null) {
            order = new JSONObject();
            order.put("_id", orders.size() + 1);
            order.put("_user_id", u.id);
            order.put("_trade_no", tradeNo);
            order.put("_trade_type", q.getIntValue("_trade_type"));
            order.put("_trade_fee", q.getIntValue("_trade_fee"));
            order.put("_pay_type", q.getIntValue("_pay_type"));
            order.put("_trade_status", 0);
            long time = q.getLongValue("_trade_create_time");
            order.put("_trade_create_time", time > 0 ? time : System.currentTimeMillis());
            order.put("_trade_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(order.getLongValue("_trade_create_time"))));
            order.put("_app_id", q.getIntValue("_app_id"));
            orders.add(order);
        } else if (order.getIntValue("_user_id") != u.id) {
            throw new Fail(403);
        }
        if (q.getString("prepay_id") != null) order.put("_trade_prepay_id", q.getString("prepay_id"));
        JSONObject data = new JSONObject();
        for (String k : new String[]{"sign_text", "_trade_no", "_trade_fee", "_trade_type", "_pay_type",
                "_trade_create_time", "body", "prepay_id", "client_ip"}) {
            data.put(k, q.get(k));
        }
        data.put("signed_text", StandInServer.md5((text + "&key=stand-in-" + u.id).getBytes()).toUpperCase());
        return data;
    }

    private List<JSONObject> ordersOf(User u) {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).getIntValue("_user_id") == u.id) mine.add(orders.get(i));
        }
        return mine;
    }

    private Object versionUpdate(JSONObject q) {
        JSONObject best = null;
        for (JSONObject v : versions) {
            String ch = v.getString("_channel");
            boolean channelOk = ch == null || ch.equals(q.getString("_channel"));
            if (channelOk && v.getIntValue("_version_code") > q.getIntValue("_version_code")
                    && (best == null || v.getIntValue("_version_code") > best.getIntValue("_version_code"))) {
                best = v;
            }
        }
        JSONObject top = new JSONObject();
        if (best != null) top.put("update_version", best);
        return StandInServer.top(top);
    }

    private Object adStatus(JSONObject q) {
        JSONObject top = new JSONObject();
        top.put("_status", adStatus.getOrDefault(q.getString("_channel"), 1));
        return StandInServer.top(top);
    }

    // ---- the math-course screens: profiles, follows, search, reward tasks ----

    /** user_id, sdk_nickname and sdk_logourl of a user, as the screens read them. */
    private JSONObject brief(User u) {
        JSONObject o = new JSONObject();
        o.put("user_id", u.id);
        o.put("sdk_nickname", u.nickName);
        o.put("sdk_logourl", logoUrl(u));
        return o;
    }

    /** A user's profile: reward points, best score of each game played, and the follows they are in. */
    private Object profile(int id) {
        User u = byId(id);
        if (u == null) throw new Fail(202);
        JSONObject top = brief(u);
        top.put("reward_points", u.rewardPoints);
        Map<Integer, JSONObject> best = new java.util.TreeMap<>();
        for (JSONObject s : server.games.scores) {
            JSONObject old = best.get(s.getIntValue("_game_id"));
            if (s.getIntValue("_user_id") == id && (old == null || s.getIntValue("_score") > old.getIntValue("score"))) {
                JSONObject b = new JSONObject();
                b.put("game_id", s.getIntValue("_game_id"));
                b.put("score", s.getIntValue("_score"));
                b.put("time", s.getLongValue("_time"));
                best.put(b.getIntValue("game_id"), b);
            }
        }
        top.put("score_list", new ArrayList<>(best.values()));
        top.put("concern_list", concernsOf(u).getJSONObject("_top").get("score_list"));
        return StandInServer.top(top);
    }

    /** The follows a user is in, either side, as {user_id: follower, cn_id: followed}. */
    private JSONObject concernsOf(User u) {
        List<JSONObject> list = new ArrayList<>();
        for (int[] c : concerns) {
            if (c[0] == u.id || c[1] == u.id) {
                JSONObject o = new JSONObject();
                o.put("user_id", c[0]);
                o.put("cn_id", c[1]);
                list.add(o);
            }
        }
        JSONObject top = new JSONObject();
        top.put("user_id", u.id);
        top.put("score_list", list);
        return StandInServer.top(top);
    }

    private Object concern(JSONObject q, boolean add) {
        User u = current(q);
        int to = q.getIntValue("cn_id");
        if (byId(to) == null || to == u.id) throw new Fail(403);
        concerns.removeIf(c -> c[0] == u.id && c[1] == to);
        if (add) concerns.add(new int[]{u.id, to});
        return concernsOf(u);
    }

    private Object users(JSONObject q) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : q.getJSONArray("user_ids")) {
            User u = byId(((Number) id).intValue());
            if (u != null) list.add(brief(u));
        }
        JSONObject top = new JSONObject();
        top.put("score_list", list);
        return StandInServer.top(top);
    }

    /** Users whose nickname holds the keyword (any case), or whose id it is. */
    private Object search(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) throw new Fail(403);
        String k = keyword.trim().toLowerCase();
        List<JSONObject> list = new ArrayList<>();
        for (User u : users) {
            if (String.valueOf(u.id).equals(k) || (u.nickName != null && u.nickName.toLowerCase().contains(k))) list.add(brief(u));
        }
        JSONObject top = new JSONObject();
        top.put("score_list", list);
        return StandInServer.top(top);
    }

    /** Gives a task's points once a day; 405 when it was rewarded today already. */
    private Object reward(JSONObject q) {
        User u = current(q);
        Integer points = REWARDS.get(q.getIntValue("_type"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (points == null) throw new Fail(403);
        if (today.equals(u.rewardDays.get(q.getIntValue("_type")))) throw new Fail(405);
        u.rewardDays.put(q.getIntValue("_type"), today);
        u.rewardPoints += points;
        JSONObject top = new JSONObject();
        top.put("points", points);
        top.put("reward_points", u.rewardPoints);
        return StandInServer.top(top);
    }
}
