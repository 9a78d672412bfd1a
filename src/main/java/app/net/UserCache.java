/*
 * Keeps a name and avatar record per user id in a process-wide map backed by the app store. save
 * writes both layers. loadUser looks in memory first, then in the store, and copies a store hit
 * into memory so later lookups skip parsing.
 */
package app.net;

import app.context.AppInfo;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCache {
    public static ConcurrentHashMap<Integer, UserCache> cache = new ConcurrentHashMap<Integer, UserCache>();
    public int userId;
    public String nickname, avatarUrl;

    public UserCache() {
    }

    public UserCache(int userId, String nickname, String avatarUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    /** One user of a server list (user_id, sdk_nickname, sdk_logourl). */
    public UserCache(JSONObject o) {
        // Missing fields become 0 and empty strings, so an entry without user_id is cached under
        // id 0.
        this(o.optInt("user_id"), o.optString("sdk_nickname"), o.optString("sdk_logourl"));
    }

    /** Keeps the user in memory and in the store, under the keys loadUser reads. */
    public static void save(UserCache u) {
        cache.put(u.userId, u);
        try {
            JSONObject o = new JSONObject();
            o.put("nick_name", u.nickname);
            o.put("user_logo", u.avatarUrl);
            AppInfo.store.put(userCacheKey(u.userId), o.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Saves every user listed under score_list. */
    public static void saveFromJson(JSONObject o) {
        JSONArray list = o.optJSONArray("score_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            save(new UserCache(list.optJSONObject(i)));
        }
    }

    public static String userCacheKey(int userId) {
        return "base_user_" + userId;
    }

    /**
     * 加载会员信息 ,先内存，再本地，均没有则返回null
     */
    public static UserCache getUser(int userId) {
        return loadUser(userId, true);
    }

    /**
     * 加载会员信息 ,先内存，再本地，均没有则返回null
     */
    public static UserCache loadUser(int userId, boolean readStore) {
        // With readStore false, a memory miss returns null without touching the store. An entry
        // that fails to parse is logged and also yields null. For example, a miss on id 7 reads
        // base_user_7 and, if that key is present, caches the result under 7.
        UserCache cacheObj = cache.get(userId);
        if (cacheObj != null) {
            return cacheObj;
        } else if (!readStore) {
            return cacheObj;
        }
        try {
            String key = userCacheKey(userId);
            String objStr = AppInfo.store.get(key, null);
            if (objStr != null) {
                JSONObject o = new JSONObject(objStr);
                UserCache u = new UserCache(userId, o.optString("nick_name"), o.optString("user_logo"));
                cache.put(userId, u);
                return u;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheObj;
    }
}
