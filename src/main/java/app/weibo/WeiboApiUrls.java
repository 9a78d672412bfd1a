/*
 * Builds the Weibo users/show request URL from an access token, adding screen_name only when it is
 * non-empty.
 */
package app.weibo;

import android.text.TextUtils;

public class WeiboApiUrls {

    public static String buildUserShowUrl(String accessToken, String screenName) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.weibo.com/2/users/show.json?access_token=");
        sb.append(accessToken);
        if (!TextUtils.isEmpty(screenName)) {
            sb.append("&screen_name=");
            sb.append(screenName);
        }
        return sb.toString();
    }
}
