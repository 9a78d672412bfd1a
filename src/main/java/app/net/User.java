/*
 * Holds the signed-in account's profile, VIP window and follow list, and turns them into display
 * values. parseFromServer takes a JSON record and writes it into the shared UserManager.user,
 * optionally persisting it through save under the store key login_user_info. load reads that key
 * back through the same parser, and logout clears both the key and the fields. parseFromServer and
 * logout both end in onUserChanged, which sends event 32 through EventDispatcher. parseFromServer
 * sends it directly; logout posts it to the app handler.
 */
package app.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import login.LoginSessionStore;

import app.context.AppInfo;
import app.net2.HttpJsonUtil;

import app.util.DateTimeUtils;

import com.telnelor.emptylib.R;

import app.ui.event.EventDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String token, openId, nickName, logoUrl, userToken;
    public int loginType, rewardPoints, gender, userId, appId = defaultAppId;
    public long vipStart, vipEnd;
    public Integer id;
    public static int defaultAppId = 0;

    public int logoType; // 1是自定义头像
    public String logoName;
    public ArrayList<UserConcern> concerns = new ArrayList<>();

    /**
     * Custom avatars (logoType 1) are built from logoName under the datalogo path and passed
     * through HttpJsonUtil.resolve. Any other type returns logoUrl unchanged, which may be null.
     */
    public String getAvatarUrl() {
        // 1是自定义头像
        if (logoType == 1) {
            return HttpJsonUtil.resolve("https://203.0.113.10:9443/static/datalogo/" + logoName);
        } else {
            return logoUrl;
        }
    }

    /**
     * Falls back to logoUrl when no other rule applies, including a custom logo with an empty
     * logoName. For loginType 2, a trailing path segment of 0 is replaced with 132. For example,
     * a/b/0 becomes a/b/132, while a/b/64 or a URL with no slash is returned as is.
     */
    public String getAvatarUrlSized() {
        if (isCustomLogo() && !TextUtils.isEmpty(logoName)) {
            return HttpJsonUtil.resolve("https://203.0.113.10:9443/static/datalogo/" + logoName);
        }
        String url = null;
        if (loginType == 1) {
            url = logoUrl;
        } else if (loginType == 2 && logoUrl != null) {
            if (logoUrl.length() != 0) {
                int i = logoUrl.lastIndexOf('/');
                if (i >= 0) {
                    String lastItem = logoUrl.substring(i + 1).trim();
                    if ("0".equals(lastItem)) {
                        // 末段尺寸为 0 时替换为 132
                        url = logoUrl.substring(0, i) + "/132";
                    }
                }
            }
        }
        return url != null ? url : logoUrl;
    }

    public String getLogoUrlByName() {
        return HttpJsonUtil.resolve("https://203.0.113.10:9443/static/datalogo/" + logoName);
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? AppInfo.getApplication().getString(R.string.c_no_nick_name) : nickName;
    }

    /**
     * Gives -- when logged out and the due-date format while isVip holds. It gives the expired
     * format when vipEnd is positive but now lies outside the window, which also covers a window
     * not yet started. Otherwise it gives --.
     */
    public String getVipExpireText() {
        if (!isLoggedIn()) {
            return "--";
        } else if (isVip()) {
            String time = DateTimeUtils.formatMillis(vipEnd, "yyyy-MM-dd");
            String format = AppInfo.getApplication().getString(R.string.vip_format_due_date);
            return String.format(format, time);
        } else if (vipEnd > 0) {
            String time = DateTimeUtils.formatMillis(vipEnd, "yyyy-MM-dd");
            String format = AppInfo.getApplication().getString(R.string.vip_format_expire);
            return String.format(format, time);
        } else {
            return "--";
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(openId) && (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(userToken));
    }

    public boolean isVipLoggedIn() {
        return isLoggedIn() && isVip();
    }

    /**
     * Both bounds are inclusive wall-clock millis, so a cleared window of 0 to 0 never counts as
     * VIP.
     */
    public boolean isVip() {
        long timeMillis = System.currentTimeMillis();
        return timeMillis >= vipStart && timeMillis <= vipEnd;
    }

    public boolean isCustomLogo() {
        return logoType == 1;
    }

    /**
     * The threshold is 365 days, or 31,536,000,000 ms. The 1000L literal keeps the product in
     * long, since it would overflow int.
     */
    public boolean isLongVip() {
        return vipEnd - vipStart >= (1000L * 60 * 60 * 24) * 365;
    }

    public static User getInstance() {
        return UserManager.user;
    }

    /**
     * Does nothing when already logged out. Otherwise it clears the stored record and the session
     * for the current loginType, then resets the profile fields; loginType, logoName and appId
     * keep their values.
     */
    public void logout(Activity activity) {
        if (!isLoggedIn()) {
            return;
        }
        AppInfo.store.put("login_user_info", null);
        LoginSessionStore.clear(activity, loginType);
        this.token = null;
        this.openId = null;
        this.nickName = null;
        this.userToken = null;
        this.vipStart = this.vipEnd = 0;
        this.rewardPoints = 0;
        this.logoType = 0;
        this.logoUrl = null;
        this.gender = 0;
        this.userId = 0;
        this.concerns.clear();
        AppInfo.getHandler().post(User::onUserChanged);
    }

    public static void onUserChanged() {
        EventDispatcher.send(32);
    }

    /**
     * Writes every field as one JSON string under login_user_info; parseFromServer reads all of
     * these keys back except app_id. A null string field is left out, because org.json drops null
     * values, so after load it comes back as an empty string.
     */
    public void save() {
        try {
            JSONObject o = new JSONObject();
            o.put("sdk_token", token);
            o.put("sdk_openid", openId);
            o.put("sdk_nickname", nickName);
            o.put("sdk_logourl", logoUrl);
            o.put("sdk_type", loginType);
            o.put("sdk_gender", gender);
            o.put("user_id", userId);
            o.put("reward_points", rewardPoints);
            o.put("vip_start_time", vipStart);
            o.put("vip_end_time", vipEnd);
            o.put("logo_name", logoName);
            o.put("logo_type", logoType);
            o.put("app_id", appId);
            o.put("user_token", userToken);
            AppInfo.store.put("login_user_info", o.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key returns early, and malformed JSON is only logged. The parsed values go into
     * UserManager.user rather than this instance, without saving again. The concern list reloads
     * only when this instance's appId is 0.
     */
    public void load() {
        String userInfo = AppInfo.store.get("login_user_info", null);
        if (userInfo == null) {
            return;
        }
        try {
            parseFromServer(new JSONObject(userInfo), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (appId == 0) {
            UserConcern.ConcernList.load();
        }
    }


    /**
     * sdk_type is the one required key. getInt throws before any field is set, so a record without
     * it leaves the user unchanged. Negative reward_points are clamped to 0. vip_ok is read, but
     * setVipOk keeps nothing, so VIP status rests on the start and end times alone.
     */
    public static void parseFromServer(JSONObject o, boolean save) throws JSONException {
        Log.i("LoginUser", "server-response:" + o);
        String sdkToken = o.optString("sdk_token");
        String openId = o.optString("sdk_openid");
        String nickName = o.optString("sdk_nickname");
        String logoUrl = o.optString("sdk_logourl");
        boolean vipOk = o.optBoolean("vip_ok", false);
        long vipStart = o.optLong("vip_start_time");
        long vipEnd = o.optLong("vip_end_time");
        int userId = o.optInt("user_id", 0);
        int rewardPoints = o.optInt("reward_points", 0);
        if (rewardPoints < 0) {
            rewardPoints = 0;
        }
        int gender = o.optInt("sdk_gender");
        int loginType = o.getInt("sdk_type");
        User user = UserManager.user;
        user.logoType = o.optInt("logo_type", 0);
        user.logoName = o.optString("logo_name");
        user.userToken = o.optString("user_token");
        user.setToken(sdkToken).setOpenId(openId).setNickName(nickName).setUserId(userId).setLogoUrl(logoUrl).setGender(gender).setRewardPoints(rewardPoints).setLoginType(loginType).setVipOk(vipOk).setVipStart(vipStart).setVipEnd(vipEnd);

        if (save) {
            user.save();
        }

        onUserChanged();
    }

    public User setToken(String token) {
        this.token = token;
        return this;
    }

    public User setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public User setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public User setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public User setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public User setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
        return this;
    }

    public User setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public User setVipOk(boolean vip) {
        return this;
    }

    public User setVipStart(long vipStart) {
        this.vipStart = vipStart;
        return this;
    }

    public User setVipEnd(long vipEnd) {
        this.vipEnd = vipEnd;
        return this;
    }

    public void setLogoType(int type) {
        this.logoType = type;
    }

    public User setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
