/*
 * Builds the QQ simple user-info request URL by concatenating the access token, open id, a JSON
 * format flag and AppContext.get() as consumer key.
 */
package app.qq;

import config.AppContext;

public class QqUserInfoUrl {
    public static String buildUserInfoUrl(String token, String openId) {
        return "https://graph.qq.com/user/get_simple_userinfo?" +
                "access_token=" + token +
                "&format=json" +
                "&openid=" + openId +
                "&oauth_consumer_key=" + AppContext.get();
    }
}
