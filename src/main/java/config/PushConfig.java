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

    /** The ad SDK's app id and ad unit ids; none is set in this build, so every ad load reports no ad. */
    public static String getAppId() {
        return "";
    }

    public static String getBannerPosId() {
        return "";
    }

    public static String getSplashPosId() {
        return "";
    }

    public static String getNativePosId() {
        return "";
    }

    public static String getRewardPosId() {
        return "";
    }
}
