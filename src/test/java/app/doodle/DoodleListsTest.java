package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.doodle3.DoodleLayerV2;
import app.gallery.util.GalleryFiles;
import app.recycler.item.DoodleArtItem;

import com.gallaza.home.EditorHomeTest;
import com.gallaza.home.MHomeEditorActivity;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.telnelor.server.StandInServerRule;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules under the local lists: which files are drafts, and the events that reload a list on return. */
@RunWith(RobolectricTestRunner.class)
public class DoodleListsTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() {
        new EditorHomeTest().setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void draft(String name, long modified) {
        DoodleLayerV2 draft = new DoodleLayerV2(name);
        draft.load();
        draft.close();
        GalleryFiles.getHeaderFile(name).setLastModified(modified);
    }

    static LocalGalleryFragment localTab(MHomeEditorActivity home) {
        home.bottomMenu.onItemSelected(2);
        home.getSupportFragmentManager().executePendingTransactions();
        return (LocalGalleryFragment) home.tabs[2].fragment;
    }

    @Test
    public void draftsAreTheHeaderFilesNewestFirst() {
        draft("older", 1_000_000L);
        draft("newer", 2_000_000L);
        DraftFragment drafts = LocalGalleryTest.page(localTab(EditorHomeTest.open()), DraftFragment.class);
        StandInServerRule.await(() -> drafts.items.size() == 2);
        // the body files beside them are no drafts
        assertEquals(GalleryFiles.getHeaderFile("newer"), ((DraftFragment.DraftItem) drafts.items.get(0)).file);
        assertEquals(GalleryFiles.getHeaderFile("older"), ((DraftFragment.DraftItem) drafts.items.get(1)).file);
    }

    @Test
    public void sentEventsReloadTheFavouritesAndGalleryOnReturn() throws Exception {
        LocalGalleryTest.signIn(backEnd, 7, "Ann");
        LocalGalleryTest.art(backEnd, 1, 7, 1);
        LocalGalleryTest.art(backEnd, 2, 7, 1);
        backEnd.server.doodles.favors.add("7:1");
        ActivityController<MHomeEditorActivity> controller = Robolectric.buildActivity(MHomeEditorActivity.class).setup();
        LocalGalleryFragment local = localTab(controller.get());
        local.tabMenu.itemClickListener.onClick(local.tabMenu.itemRow.getChild(1));
        FavoriteDoodleFragment favors = LocalGalleryTest.page(local, FavoriteDoodleFragment.class);
        LocalGalleryTest.row(favors, 0);
        StandInServerRule.await(() -> favors.items.size() == 1);
        local.tabMenu.itemClickListener.onClick(local.tabMenu.itemRow.getChild(3));
        WorksFragment works = LocalGalleryTest.page(local, WorksFragment.class);
        StandInServerRule.await(() -> works.hasPendingRefresh || works.items.isEmpty());

        // elsewhere a doodle is favoured (event 36) and an image saved (event 35)
        backEnd.server.doodles.favors.add("7:2");
        ImagePreviewTest.writePng(new File(GalleryFiles.getGalleryDir(), "saved.png"), 0xff0000ff);
        CLBaseActivity.sendEvent(36);
        CLBaseActivity.sendEvent(35);
        controller.pause().resume();
        StandInServerRule.await(() -> works.items.size() == 1);
        local.tabMenu.itemClickListener.onClick(local.tabMenu.itemRow.getChild(1));
        LocalGalleryTest.row(favors, 0);
        StandInServerRule.await(() -> favors.items.size() == 2);
        assertEquals(2, (int) ((DoodleArtItem) favors.items.get(0)).artInfo._id);
    }
}
