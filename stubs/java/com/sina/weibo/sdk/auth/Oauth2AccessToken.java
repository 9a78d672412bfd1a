// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken). This build never receives one; the type is here for the listener.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String accessToken;
    private final String uid;
    private final String screenName;
    private final long expiresAt;

    public Oauth2AccessToken(String accessToken, String uid, String screenName, long expiresAt) {
        this.accessToken = accessToken;
        this.uid = uid;
        this.screenName = screenName;
        this.expiresAt = expiresAt;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && expiresAt > System.currentTimeMillis();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getScreenName() {
        return screenName;
    }
}
