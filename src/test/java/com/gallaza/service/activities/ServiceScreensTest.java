package com.gallaza.service.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.KeyValueStore;
import app.gallery.util.GalleryConfig;
import app.recycler.item.SwitchItem;

import com.gallaza.gallery.activities.MGallerySettingsActivity;
import com.gallaza.service.R;
import com.gallaza.service.user.MFeedbackActivity;
import com.telnelor.server.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service screens: about, agreement, privacy list and settings, personalisation, web page, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        MAboutActivity about = Robolectric.buildActivity(MAboutActivity.class).setup().get();
        assertEquals(String.format(about.getString(R.string.m_app_version_format), "1.0"), text(about, R.id.m_text_version));
        about.findViewById(R.id.m_check_update).performClick();
        backEnd.await(() -> !about.updateChecker.updateState.matches(1));
        assertEquals(about.getString(R.string.m_check_update), text(about, R.id.m_check_update));
    }

    @Test
    public void theAgreementScreenShowsItsAssetPage() {
        Intent intent = new Intent().putExtra("type", 3);
        MUserAgreementActivity page = Robolectric.buildActivity(MUserAgreementActivity.class, intent).setup().get();
        backEnd.await(() -> text(page, R.id.htmlText).contains("Ad notice"));
    }

    @Test
    public void thePrivacyListOpensHostedPagesAndThePermissionSettings() {
        MPrivacyListActivity list = Robolectric.buildActivity(MPrivacyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.m_recycle_view);
        assertEquals(7, rows.getAdapter().getItemCount());

        list.onItemClick(2, list.items.get(1));
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(MWebviewURLActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://appstudio.example/app/app_pixelart_permissions_list.html?v=10", web.getStringExtra("extra_url"));

        list.onItemClick(6, list.items.get(6));
        assertEquals(MPrivacySettingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePermissionSettingsListStorageLocationAndRemoval() {
        MPrivacySettingActivity settings = Robolectric.buildActivity(MPrivacySettingActivity.class).setup().get();
        assertEquals(3, settings.items.size());
        settings.onItemClick(4, settings.items.get(2));
        assertEquals(MFeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalisationIsASwitchThatIsKept() {
        MIndividuationSettingActivity screen = Robolectric.buildActivity(MIndividuationSettingActivity.class).setup().get();
        SwitchItem item = (SwitchItem) screen.items.get(0);
        assertTrue(item.checked);
        screen.onItemClick(1, item);
        assertEquals(-1, KeyValueStore.getInt2("k_individuation_s_switch", 1));
        screen.onItemClick(2, screen.items.get(1));
        assertEquals("https://appstudio.example/app/app_pixelart_individuation_strategy.html?v=10",
                shadowOf(screen).getNextStartedActivity().getStringExtra("extra_url"));
    }

    @Test
    public void theWebPageLoadsItsAddressAndClosesWithoutOne() {
        Intent intent = new Intent().putExtra("extra_url", "https://appstudio.example/app/a.html").putExtra("extra_title", "A");
        MWebviewURLActivity page = Robolectric.buildActivity(MWebviewURLActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://appstudio.example/app/a.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(Robolectric.buildActivity(MWebviewURLActivity.class).setup().get().isFinishing());
    }

    @Test
    public void feedbackIsSentAndTheDraftIsKept() {
        MFeedbackActivity fb = Robolectric.buildActivity(MFeedbackActivity.class).setup().get();
        fb.findViewById(R.id.commit).performClick();
        assertEquals(View.VISIBLE, fb.findViewById(R.id.content_panel).getVisibility());

        ((EditText) fb.findViewById(R.id.fbk_content_edit)).setText("the timer stops");
        ((EditText) fb.findViewById(R.id.fbk_contacts_edit)).setText("ann@mail.example");
        fb.findViewById(R.id.commit).performClick();
        backEnd.await(() -> fb.findViewById(R.id.result_panel).getVisibility() == View.VISIBLE);
        assertEquals("the timer stops", backEnd.server.accounts.feedbacks.get(0).getString("_content"));
        fb.onStop();
        assertEquals("ann@mail.example", KeyValueStore.getString4("fb_e_contacts"));
    }

    @Test
    public void theResolutionIsChosenInAMenuDialogAndKeptOnOk() {
        MGallerySettingsActivity settings = Robolectric.buildActivity(MGallerySettingsActivity.class).setup().get();
        GalleryConfig.setEditResolutionMode(0);
        settings.onItemClick(1, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the menu slides in; it takes no click before
        View decor = settings.getWindow().getDecorView();
        android.widget.ListView menu = findList(decor);
        View high = menu.getChildAt(1); // a tap, as the menu takes only a tap that doesn't drag it
        float x = high.getLeft() + high.getWidth() / 2f, y = high.getTop() + high.getHeight() / 2f;
        menu.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, GalleryConfig.editResolutionMode);
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        decor.findViewsWithText(ok, settings.getString(R.string.m_title_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals(1, GalleryConfig.editResolutionMode);
    }

    static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
