package com.gallaza.service.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.context.AppInfo;
import app.privacy.FeatureFlags;

import com.gallaza.service.R;

import java.time.Duration;

import com.telnelor.server.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The splash: logo and slogan, the first run's privacy consent, and going on after its delay. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        MSplashActivity.splashShown = false;
        MSplashActivity.lastSplashTime = -1;
        AppInfo.channelName = "qq";
    }

    @After
    public void tearDown() {
        FeatureFlags.setPrivacyAgreed(false);
        AppInfo.channelName = null;
    }

    MSplashActivity start() {
        return Robolectric.buildActivity(MSplashActivity.class).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The countdown reads the wall clock, which Robolectric doesn't move: move its start back too. */
    static void elapse(MSplashActivity splash, long ms) {
        splash.startTime -= ms;
        idle(ms);
    }

    @Test
    public void firstRunAsksConsentAndGoesOnOnceAgreed() {
        MSplashActivity splash = start();
        assertTrue(((TextView) splash.findViewById(R.id.m_text_slogan)).getText().length() > 0);
        View panel = splash.findViewById(R.id.m_id_privacy_container);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // agreeing without the tick only shows the tip
        splash.findViewById(R.id.m_btn_agree).performClick();
        assertEquals(splash.getString(R.string.m_tip_user_check_privacy), ShadowToast.getTextOfLatestToast());
        elapse(splash, 3000);
        assertFalse(splash.isFinishing());
        // the consent text links the user privacy document
        com.gallaza.service.user.AccountTest.tapWord(splash.findViewById(R.id.m_id_m_private_content), "user privacy");
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // and draws its links without an underline
        Spanned content = (Spanned) ((TextView) splash.findViewById(R.id.m_id_m_private_content)).getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertTrue(links.length > 0);
        for (ClickableSpan link : links) {
            TextPaint paint = new TextPaint();
            link.updateDrawState(paint);
            assertFalse(paint.isUnderlineText());
        }

        splash.findViewById(R.id.m_user_privacy_check).performClick();
        splash.findViewById(R.id.m_btn_agree).performClick();
        assertTrue(FeatureFlags.isPrivacyAgreed());
        idle(300);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningConsentEndsTheApp() {
        MSplashActivity splash = start();
        SecurityManager old = System.getSecurityManager();
        int[] status = {1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            splash.findViewById(R.id.m_btn_reject).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(splash.isFinishing());
        assertEquals(-1, status[0]);
        assertFalse(FeatureFlags.isPrivacyAgreed());
    }

    @Test
    public void withConsentAndNoAdTheSplashCountsDownAndGoesOn() {
        FeatureFlags.setPrivacyAgreed(true);
        MSplashActivity splash = start();
        assertEquals(View.GONE, splash.findViewById(R.id.m_id_privacy_container).getVisibility());
        elapse(splash, 2000);
        assertFalse(splash.isFinishing());
        elapse(splash, 3500);
        assertTrue(splash.isFinishing());
        // a second start within two hours goes straight on
        assertTrue(start().isFinishing());
    }

    @Test
    public void otherChannelsAskForTheManifestPermissionsInstead() {
        AppInfo.channelName = null;
        MSplashActivity splash = start();
        // the manifest asks for no runtime permission, so consent is given at once
        assertEquals(View.GONE, splash.findViewById(R.id.m_id_privacy_container).getVisibility());
        assertTrue(FeatureFlags.isPrivacyAgreed());
        elapse(splash, 1500);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theLayoutGateChecksThePackageName() {
        start();
        // com.telnelor.mcourse has letters outside the level-0 table
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
