package config;

/** Ad switches: read by the ad hosts and dialogs, set by the server's ad status. */
public class PushConfig {
    public static boolean enabled = true;
    public static boolean adEnabled = true;
    public static boolean exitAdEnabled = true;
    public static boolean forceHuaweiAd = false;
    public static boolean disableHuaweiTip = false;
    public static boolean xiaomiEnabled = false;
    public static boolean huaweiEnabled = false;

    /** The ad network's app id and placement ids, placeholders like the slot ids of ads.AdProviders. */
    public static String getAppId() {
        return "YOUR_AD_APP_ID";
    }

    public static String getBannerPosId() {
        return "YOUR_AD_BANNER_POS_ID";
    }

    public static String getSplashPosId() {
        return "YOUR_AD_SPLASH_POS_ID";
    }

    public static String getNativePosId() {
        return "YOUR_AD_NATIVE_POS_ID";
    }

    public static String getRewardPosId() {
        return "YOUR_AD_REWARD_POS_ID";
    }
}
