/*
 * Supplies one static AdProvider whose hooks map numeric slot codes to ad unit id strings. The
 * same provider hands out new banner, native express and reward video managers on each call.
 * getText resolves slots through adIdForSlot.
 */
package ads;

import app.ads2.AdProvider;

import app.ads3.RewardVideoAdManager;

import com.telnelor.mcourse.activities.CLBaseActivity;

import app.context.ActivityBannerHook;
import app.context.BannerAd;
import app.context.PageController;

public class AdProviders {
    public static AdProvider adProvider = new AdProvider() {
        @Override
        public String getText(int position) {
            return AdProviders.adIdForSlot(position);
        }

        @Override
        public String getString(int type, int age) {
            // Age 1 maps only types 101 and 103. Any other type at age 1 falls through to the age
            // check below and gets null. At age 2, type 101 gets one id and every other type gets
            // another.
            if (age == 1) {
                if (type == 101) {
                    return "YOUR_AD_SLOT_ID_1";
                }
                if (type == 103) {
                    return "YOUR_AD_SLOT_ID_2";
                }
            }
            if (age == 2) {
                return type != 101 ? "YOUR_AD_SLOT_ID_3" : "YOUR_AD_SLOT_ID_4";
            } else {
                return null;
            }
        }

        @Override
        public BannerAd getAdSource() {
            return AdFactory.createAdConfig();
        }

        @Override
        public ActivityBannerHook getAdLoader() {
            return AdFactory.createAdProvider();
        }

        @Override
        public PageController createAdView(CLBaseActivity activity) {
            return new RewardVideoAdManager(activity);
        }
    };

    public static String adIdForSlot(int slotId) {
        // Only slots 100, 101 and 102 have ids; any other slot returns null.
        if (slotId == 100) {
            return "YOUR_AD_SLOT_ID_5";
        }
        if (slotId == 101) {
            return "YOUR_AD_SLOT_ID_6";
        }
        if (slotId == 102) {
            return "YOUR_AD_SLOT_ID_7";
        }
        return null;
    }
}
