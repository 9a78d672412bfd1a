package ads;

import adsdk.BannerAdImpl;
import adsdk.BannerHookImpl;

import android.content.Context;

import app.context.ActivityBannerHook;
import app.context.AppInfo;
import app.context.BannerAd;

import app.trade.VipPayFilter;

import vip.VipPayFilterImpl;

public class AdFactory {
    public static VipPayFilter createAdBanner(Context context) {
        if (AppInfo.analyticsEnabled) {
            return null;
        }
        return new VipPayFilterImpl(context);
    }

    public static ActivityBannerHook createAdProvider() {
        return new BannerHookImpl();
    }

    public static BannerAd createAdConfig() {
        return new BannerAdImpl();
    }
}
