package com.gallaza.service.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import ads.AdDisplay;
import app.ads2.ComponentRegistry;

import com.gallaza.service.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ad paths against the ad network stand-in, which never has an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsNoAdTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    MAdBaseActivity start() {
        return Robolectric.buildActivity(MAdBaseActivity.class).setup().get();
    }

    @Test
    public void aRewardAdThatDoesNotComeToldAndNotRewarded() {
        MAdBaseActivity screen = start();
        screen.showRewardAd();
        assertNotNull(screen.rewardAd);
        idle();
        assertEquals(screen.getString(R.string.m_reward_ad_load_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.rewardLoaded);
    }

    @Test
    public void aBannerThatDoesNotComeLeavesItsContainerEmpty() {
        MAdBaseActivity screen = start();
        FrameLayout container = new FrameLayout(screen);
        screen.showBanner(container);
        assertNotNull(screen.bannerAd.nativeAd);
        idle();
        assertEquals(0, container.getChildCount());
        screen.releaseBanner();
        assertNull(screen.bannerAd);
    }

    @Test
    public void aSplashAdThatDoesNotComeSendsNoEvent() {
        MAdBaseActivity screen = start();
        FrameLayout container = new FrameLayout(screen);
        List<Integer> events = new ArrayList<>();
        AdDisplay.showAd(screen, container, events::add);
        idle();
        assertTrue(events.isEmpty());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withoutAProviderThereIsNoRewardAd() {
        MAdBaseActivity screen = start();
        ComponentRegistry.setProvider(null);
        screen.showRewardAd();
        assertNull(screen.rewardAd);
        assertEquals(screen.getString(R.string.m_reward_ad_load_fail), ShadowToast.getTextOfLatestToast());
    }
}
