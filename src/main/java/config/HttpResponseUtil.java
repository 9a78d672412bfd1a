/*
 * Weibo sign-in settings: the app key (the project's placeholder), the redirect address and scope.
 */
package config;

public class HttpResponseUtil {
    public static String getAppKey() {
        return "YOUR_WEIBO_APP_KEY";
    }

    public static String getRedirectUrl() {
        return "https://api.weibo.com/oauth2/default.html";
    }

    public static String getScope() {
        return "all";
    }
}
