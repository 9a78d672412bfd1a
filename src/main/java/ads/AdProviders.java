package ads;

import adconfig.AdConfigProvider;

import adsdk.PageControllerImpl;

import com.telnelor.mcourse.activities.CLBaseActivity;

import app.context.ActivityBannerHook;
import app.context.BannerAd;
import app.context.PageController;

public class AdProviders {
    public static AdConfigProvider adProvider = new AdConfigProvider() {
        @Override
        public String slotIdFor(int position) {
            return AdProviders.adIdForSlot(position);
        }

        @Override
        public String slotId(int type, int age) {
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
        public BannerAd bannerAd() {
            return AdFactory.createAdConfig();
        }

        @Override
        public ActivityBannerHook bannerHook() {
            return AdFactory.createAdProvider();
        }

        @Override
        public PageController pageController(CLBaseActivity activity) {
            return new PageControllerImpl(activity);
        }
    };

    public static String adIdForSlot(int slotId) {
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
