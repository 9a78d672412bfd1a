/*
 * WeChat app settings (the id is the project's placeholder) and the OAuth addresses and login
 * results that LoginMM and the WeChat callback activity use.
 */
package wechat;

import app.context.AppInfo;

import login.LoginData;

public class WxConfig {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static String appId = APP_ID;
    public static String appSecret = "YOUR_WX_APP_SECRET";

    public static LoginData successData() {
        return new LoginData(2, 1);
    }

    public static LoginData errorData(int msgRes) {
        return new LoginData(2, 2).setMessage(AppInfo.getApplication().getString(msgRes));
    }

    public static String buildAccessTokenUrl(String code) {
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret
                + "&code=" + code + "&grant_type=authorization_code";
    }

    public static String buildUserInfoUrl(String accessToken, String openId) {
        return "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
    }
}
