/*
 * Models one follow, userId following cnId, and the list of follows cached for the signed-in user.
 * ConcernList.load reads the stored list for UserManager.user.userId on an IO thread. parse builds
 * the items and flags mutual pairs, and apply swaps them into the user's concerns. saveList writes
 * the list back in the form parse reads.
 */
package app.net;

import android.util.SparseArray;

import app.task.ThreadUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppInfo;

public class UserConcern {

    public UserConcern() {
    }

    /**
     * Missing ids become 0.
     */
    public UserConcern(JSONObject o) {
        this.userId = o.optInt("user_id");
        this.cnId = o.optInt("cn_id");
    }

    public int userId, cnId;
    /** The row this stands for in MyConcernActivity: 0 the search box, 1 a search result (data), 2 a follow. */
    public int kind = 2;
    public Object data;
    /** The follower (userId) and the followed (cnId) as cached, once looked up. */
    public UserCache fromUser, toUser;
    /** Each of the pair follows the other. */
    public boolean mutual;

    public UserConcern setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public UserConcern setData(Object data) {
        this.data = data;
        return this;
    }

    /** The follows listed under concern_list of a user's profile. */
    public static ArrayList<UserConcern> parseList(JSONObject o) {
        ArrayList<UserConcern> list = new ArrayList<>();
        JSONArray array = o.optJSONArray("concern_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new UserConcern(array.optJSONObject(i)));
        }
        return list;
    }

    /** Stores a user's follows where ConcernList.load reads them. */
    public static void saveList(int userId, ArrayList<UserConcern> list) {
        try {
            JSONArray array = new JSONArray();
            for (UserConcern item : list) {
                array.put(new JSONObject().put("user_id", item.userId).put("cn_id", item.cnId));
            }
            AppInfo.store.put(ConcernList.cacheKey(userId), new JSONObject().put("user_id", userId).put("score_list", array).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls UserCache only for its side effect of loading stored entries into memory. The result
     * is dropped, and any side equal to myId is skipped.
     */
    public static void cacheOtherUsers(UserConcern item, int myId) {
        if (item.userId != myId) {
            UserCache.getUser(item.userId);
        }
        if (item.cnId != myId) {
            UserCache.getUser(item.cnId);
        }
    }

    public static class ConcernList {
        public int userId; // current user
        public ArrayList<UserConcern> items;

        public ConcernList() {
            items = new ArrayList<>();
        }

        public static String cacheKey(int userId) {
            return "my_concern_" + userId;
        }

        /**
         * Skips all work when logged out. Reading and parsing run in compute on the IO thread. A
         * missing or unreadable entry gives null, and onSuccess then leaves the current concerns
         * untouched.
         */
        public static void load() {
            if (!UserManager.isLoggedIn()) {
                return;
            }
            ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ConcernList>() {
                @Override
                public ConcernList compute() {
                    try {
                        String key = cacheKey(UserManager.user.userId);
                        String listString = AppInfo.store.get(key, null);
                        if (listString != null) {
                            ConcernList obj = new ConcernList();
                            obj.parse(new JSONObject(listString));
                            return obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onSuccess(ConcernList conferData) {
                    if (conferData == null) {
                        return;
                    }
                    conferData.apply();
                }
            });
        }

        /**
         * Reads user_id as the owner, then score_list, the key saveList writes. The first pass
         * warms the user cache and indexes every item not by the owner under its follower, keeping
         * the last one per follower. The second pass marks an owner follow, and the indexed item,
         * as mutual when the follow's cnId appears in the index. For example, owner 5 with 5 to 9
         * and 9 to 5 indexes 9, so both items become mutual.
         */
        public void parse(JSONObject o) {
            if (o == null) {
                return;
            }
            this.userId = o.optInt("user_id");
            JSONArray list = o.optJSONArray("score_list");
            if (list == null) {
                return;
            }
            SparseArray<UserConcern> temp = new SparseArray<>();
            UserConcern item;
            for (int i = 0; i < list.length(); i++) {
                item = new UserConcern(list.optJSONObject(i));
                cacheOtherUsers(item, this.userId);
                if (item.userId != this.userId) {
                    temp.put(item.userId, item);
                }
                items.add(item);
            }
            for (UserConcern item1 : items) {
                if (item1.userId != userId) {
                    continue;

                }
                UserConcern back = temp.get(item1.cnId, null);
                if (back != null) {
                    item1.mutual = back.mutual = true;
                }
            }
        }

        /**
         * Replaces the signed-in user's concerns with this list's items, sharing the same objects.
         * Nothing happens when logged out.
         */
        public void apply() {
            if (!UserManager.user.isLoggedIn()) {
                return;
            }
            UserManager.user.concerns.clear();
            UserManager.user.concerns.addAll(this.items);
        }

    }

}
