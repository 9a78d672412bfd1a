/*
 * Contract for whatever supplies ad pieces: two string lookups, a banner hook, a banner source and
 * a page controller built for an activity.
 */
package app.ads2;

import app.context.ActivityBannerHook;
import app.context.BannerAd;
import app.context.PageController;

import com.telnelor.mcourse.activities.CLBaseActivity;

public interface AdProvider {
    String getString(int count,int offset);
    String getText(int offset);

    ActivityBannerHook getAdLoader();

    BannerAd getAdSource();

    PageController createAdView(CLBaseActivity activity);

}
