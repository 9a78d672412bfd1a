/*
 * Factory for ad and payment helpers that returns a new instance on every call. createAdBanner
 * returns null whenever AppInfo.analyticsEnabled is set; otherwise it returns a new VipPayFilter
 * built from the context.
 */
package ads;

import app.ads3.BannerAdManager;
import app.ads3.NativeExpressAdManager;

import android.content.Context;

import app.context.ActivityBannerHook;
import app.context.AppInfo;
import app.context.BannerAd;

import app.trade.VipPayFilter;

import app.pay.wechat.WechatPayUtils;

public class AdFactory {
    public static VipPayFilter createAdBanner(Context context) {
        if (AppInfo.analyticsEnabled) {
            return null;
        }
        return new WechatPayUtils(context);
    }

    public static ActivityBannerHook createAdProvider() {
        return new BannerAdManager();
    }

    public static BannerAd createAdConfig() {
        return new NativeExpressAdManager();
    }
}
