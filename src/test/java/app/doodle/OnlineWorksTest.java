package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.crop.FavoriteButton;
import app.doodlelist.DoodleRowItem;
import app.recycler.item.DoodleArtItem;

import com.gallaza.gallery.activities.MDoodlePreviewActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.home.EditorHomeTest;
import com.gallaza.home.MHomeEditorActivity;
import com.gallaza.service.R;
import com.telnelor.server.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editors' home's online works: doodle categories and pixel arts, the doodle preview, favour and play. */
@RunWith(RobolectricTestRunner.class)
public class OnlineWorksTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Test
    public void aPublishedWorkOpensItsPreviewWhereItIsFavouredAndPlayed() {
        new EditorHomeTest().setUp();
        LocalGalleryTest.signIn(backEnd, 7, "Ann");
        LocalGalleryTest.user(backEnd, 8, "Bob");
        // the doodle is an SVG drawing (image type 60) that the back end no longer holds
        LocalGalleryTest.art(backEnd, 1, 8, 1).put("_image_type", 60);
        LocalGalleryTest.art(backEnd, 2, 8, 0);

        MHomeEditorActivity home = EditorHomeTest.open();
        home.bottomMenu.onItemSelected(1);
        home.getSupportFragmentManager().executePendingTransactions();
        OnlineWorksFragment online = (OnlineWorksFragment) home.tabs[1].fragment;
        OnlineDoodleFragment doodles = LocalGalleryTest.page(online, OnlineDoodleFragment.class);
        // the categories: all, human, animal, plant; "all" lists the doodle, not the pixel art
        assertEquals(4, doodles.tabs.length);
        assertEquals(home.getString(R.string.m_doodle_tab_all), doodles.tabs[0].label);
        DoodleListFragment all = LocalGalleryTest.page(doodles, DoodleListFragment.class);
        StandInServerRule.await(() -> all.items.size() == 1);
        assertEquals(1, (int) ((DoodleArtItem) all.items.get(0)).artInfo._id);

        LocalGalleryTest.row(all, 0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MDoodlePreviewActivity.class.getName(), started.getComponent().getClassName());

        // the preview: favour through the toolbar star, the server keeps it
        MDoodlePreviewActivity preview = Robolectric.buildActivity(MDoodlePreviewActivity.class, started).setup().get();
        StandInServerRule.await(() -> !preview.isFavoring);
        FavoriteButton star = preview.getToolBarItem();
        star.clickDispatcher.onClick(star.favoriteIcon);
        StandInServerRule.await(() -> backEnd.server.doodles.favors.contains("7:1"));
        StandInServerRule.await(() -> !preview.isFavoring);
        assertTrue(star.favoriteIcon.getTouchState().isFocused());

        // below the art, the related arts (same source) in rows of two cards
        DoodlePreviewFragment fragment = preview.presenter;
        StandInServerRule.await(() -> {
            LocalGalleryTest.row(fragment, fragment.items.size());
            return fragment.items.get(fragment.items.size() - 2) instanceof DoodleRowItem;
        });
        assertEquals(1, ((DoodleRowItem) fragment.items.get(fragment.items.size() - 2)).cards.length);

        // "play" opens the doodle in the editor (doodle type 1: edit type 6)
        fragment.bottomButton.rootClickListener.onClick(fragment.bottomButton.rootNode);
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(MPixelEditActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(6, play.getIntExtra("edit_type", 0));
        // the editor says that the drawing could not be loaded
        Robolectric.buildActivity(MPixelEditActivity.class, play).setup();
        StandInServerRule.await(() -> home.getString(R.string.m_load_picture_fail).equals(ShadowToast.getTextOfLatestToast()));

        // the pixel tab lists the pixel art
        online.tabMenu.itemClickListener.onClick(online.tabMenu.itemRow.getChild(1));
        StandInServerRule.await(() -> online.getChildFragmentManager().getFragments().size() == 2);
        DoodleListFragment pixels = (DoodleListFragment) online.getChildFragmentManager().getFragments().get(1);
        StandInServerRule.await(() -> pixels.items.size() == 1);
        assertEquals(2, (int) ((DoodleArtItem) pixels.items.get(0)).artInfo._id);
    }
}
