/*
 * Holds one static AdProvider and forwards each lookup to it, so callers reach ad components
 * without a reference to the implementation. Every accessor returns null until setProvider has
 * installed a provider.
 */
package app.ads2;

import app.context.ActivityBannerHook;
import app.context.BannerAd;
import app.context.PageController;

import com.telnelor.mcourse.activities.CLBaseActivity;

public class ComponentRegistry {
    /**
     * Shared by all callers and replaced wholesale by setProvider; null means no ads are
     * available.
     */
    public static AdProvider provider;

    public static String getString(int style,int count) {
        if (provider == null)
            return null;
        return provider.getString(style,count);
    }

    public static String getText(int count) {
        if (provider == null)
            return null;
        return provider.getText(count);
    }

    public static ActivityBannerHook getAdLoader() {
        if (provider == null)
            return null;
        return provider.getAdLoader();
    }

    public static BannerAd getAdSource() {
        if (provider == null)
            return null;
        return provider.getAdSource();
    }

    public static PageController createAdView(CLBaseActivity activity) {
        if (provider == null)
            return null;
        return provider.createAdView(activity);
    }

    public static void setProvider(AdProvider provider) {
        ComponentRegistry.provider = provider;
    }
}
