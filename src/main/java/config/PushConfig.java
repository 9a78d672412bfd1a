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
}
