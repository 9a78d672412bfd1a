package app.net;

import app.context.AppInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * In-memory cache of UserCache entries by user id, backed by the app store under keys from
 * userCacheKey.
 */
public class UserCache {
    public static HashMap<Integer, UserCache> cache = new HashMap<Integer, UserCache>();

    /**
     * For user id 42 the store key is "base_user_42".
     */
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
    public static UserCache loadUser(int userId, boolean remote) {
        UserCache cacheObj = cache.get(userId);
        if (cacheObj != null) {
            return cacheObj;
        } else if (!remote) {
            return cacheObj;
        }
        try {
            String key = userCacheKey(userId);
            String objStr = AppInfo.store.get(key, null);
            if (objStr != null) {
                JSONObject o = new JSONObject(objStr);
                UserCache u = new UserCache();
                o.optString("nick_name");
                o.optString("user_logo");
                cache.put(userId, u);
                return u;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheObj;
    }
}
