package com.telnelor.mcourse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ads.AdProviders;
import app.ads2.ComponentRegistry;
import app.context.AppInfo;
import app.core.AppManager;
import app.privacy.FeatureFlags;

import com.gallaza.service.user.MFeedbackActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.telnelor.mcourse.R;

import com.telnelor.server.StandInServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start: MainApp is the manifest's application and wires the shared services. */
@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @After
    public void tearDown() {
        FeatureFlags.setPrivacyAgreed(false);
    }

    @Test
    public void theAppStartsWithItsServicesAndWaitsForConsent() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        assertSame(app, AppManager.getApplication());
        assertEquals(0, AppInfo.sdkLevel);
        assertEquals(app.getString(R.string.app_name), AppInfo.appName);
        assertEquals(20, MFeedbackActivity.feedbackType);
        assertSame(AdProviders.adProvider, ComponentRegistry.provider);
        // first run: no consent yet, so the modules wait for it
        assertFalse(FeatureFlags.isPrivacyAgreed());
    }

    @Test
    public void theModulesStartCrashReportingOnceConsentIsGiven() {
        CrashReport.appId = null;
        AppManager.initModules();
        assertEquals("YOUR_CRASH_APP_ID", CrashReport.appId);
    }
}
