// Stand-in for the QQ sign-in SDK's session token, imported by the code as qqtoken.RequestConfig: it holds only what a sign-in stored, and this build never signs in.
package qqtoken;

public class RequestConfig {
    private final String appId;
    String accessToken;
    String openId;
    /** When the token runs out, in milliseconds since the epoch; 0 while there is none. */
    long expiresAt;

    public RequestConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        expiresAt = 0;
        if (token != null && expiresInSeconds != null) {
            try {
                expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds.trim()) * 1000L;
            } catch (NumberFormatException e) {
                expiresAt = 0;
            }
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Seconds until the token runs out, 0 when there is no token or it has run out. */
    public long getExpireTimeInSecond() {
        long left = expiresAt - System.currentTimeMillis();
        return left > 0 ? left / 1000L : 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && getExpireTimeInSecond() > 0;
    }

    public void clear() {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }
}
