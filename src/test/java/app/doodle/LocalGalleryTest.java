package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.doodle2.BitmapMemoryCache;
import app.doodle3.DoodleLayerV2;
import app.gallery.util.GalleryFiles;
import app.net.User;
import app.net.UserManager;
import app.recycler.item.DoodleArtItem;

import com.alibaba.fastjson.JSONObject;
import com.gallaza.gallery.activities.MImagePreviewActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.home.EditorHomeTest;
import com.gallaza.home.MHomeEditorActivity;
import com.gallaza.service.R;
import com.telnelor.server.Accounts;
import com.telnelor.server.StandInServerRule;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editors' home's local gallery: drafts, favourites, published works and gallery images. */
@RunWith(RobolectricTestRunner.class)
public class LocalGalleryTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();
    EditorHomeTest home = new EditorHomeTest();

    @Before
    public void setUp() {
        home.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A user of the server, signed in on the app; a user of the server; an art of a user's (type 1 doodle, 0 pixel) on the server. */
    public static void signIn(StandInServerRule backEnd, int id, String nick) {
        Accounts.User u = user(backEnd, id, nick);
        UserManager.user = new User();
        UserManager.user.setUserId(id).setOpenId(nick + "@mail.example").setNickName(nick);
        UserManager.user.userToken = u.token;
    }

    public static Accounts.User user(StandInServerRule backEnd, int id, String nick) {
        Accounts.User u = new Accounts.User();
        u.id = id;
        u.nickName = nick;
        u.email = nick + "@mail.example";
        u.token = "token-" + id;
        backEnd.server.accounts.users.add(u);
        return u;
    }

    public static JSONObject art(StandInServerRule backEnd, int id, int uid, int type) {
        JSONObject a = new JSONObject();
        a.put("_id", id);
        a.put("_uid", uid);
        a.put("_type", type);
        a.put("_md5", "md5-" + id);
        a.put("_status", 1);
        backEnd.server.doodles.arts.add(a);
        return a;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Fragment pager, Class<T> type) {
        StandInServerRule.await(() -> pager.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    public static View row(app.fragment.BaseListFragment list, int position) {
        RecyclerView view = list.recyclerView;
        StandInServerRule.await(() -> {
            view.scrollToPosition(position);
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            return view.findViewHolderForAdapterPosition(position) != null;
        });
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void draftsAreListedOpenedAndDeletedByLongPress() {
        DoodleLayerV2 draft = new DoodleLayerV2("draftA");
        draft.setDimensions(16, 16);
        draft.load();
        draft.close();
        File header = GalleryFiles.getHeaderFile("draftA");
        // its thumbnail is known, so the list reads no layer file while it is deleted
        BitmapMemoryCache.putBitmap("draftA", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));

        MHomeEditorActivity activity = EditorHomeTest.open();
        activity.bottomMenu.onItemSelected(2);
        activity.getSupportFragmentManager().executePendingTransactions();
        LocalGalleryFragment local = (LocalGalleryFragment) activity.tabs[2].fragment;
        DraftFragment drafts = page(local, DraftFragment.class);
        StandInServerRule.await(() -> drafts.items.size() == 1);

        // a tap opens the pixel editor on the draft (header 20150601: edit type 7)
        row(drafts, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MPixelEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("edit_type", 0));
        assertEquals("draftA", started.getStringExtra("doodle_uuid"));

        // a long press asks, OK deletes the files and the row
        row(drafts, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(ok, activity.getString(R.string.m_title_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(header.exists());
        assertTrue(drafts.items.isEmpty());
    }

    @Test
    public void favouritesPublishedAndGalleryPages() throws Exception {
        signIn(backEnd, 7, "Ann");
        user(backEnd, 8, "Bob");
        art(backEnd, 1, 7, 1);
        art(backEnd, 2, 8, 1);
        backEnd.server.doodles.favors.add("7:2");
        File image = ImagePreviewTest.writePng(new File(GalleryFiles.getGalleryDir(), "work.png"), 0xff00ff00);

        MHomeEditorActivity activity = EditorHomeTest.open();
        activity.bottomMenu.onItemSelected(2);
        activity.getSupportFragmentManager().executePendingTransactions();
        LocalGalleryFragment local = (LocalGalleryFragment) activity.tabs[2].fragment;
        local.tabMenu.itemClickListener.onClick(local.tabMenu.itemRow.getChild(1));
        FavoriteDoodleFragment favors = page(local, FavoriteDoodleFragment.class);
        row(favors, 0);
        StandInServerRule.await(() -> favors.items.size() == 1);
        assertEquals(2, (int) ((DoodleArtItem) favors.items.get(0)).artInfo._id);

        local.tabMenu.itemClickListener.onClick(local.tabMenu.itemRow.getChild(2));
        PublishedDoodleFragment published = page(local, PublishedDoodleFragment.class);
        row(published, 0);
        StandInServerRule.await(() -> published.items.size() == 1);
        DoodleArtItem mine = (DoodleArtItem) published.items.get(0);
        assertEquals(1, (int) mine.artInfo._id);
        assertEquals("Ann", mine.artInfo._user_name);

        local.tabMenu.itemClickListener.onClick(local.tabMenu.itemRow.getChild(3));
        WorksFragment works = page(local, WorksFragment.class);
        StandInServerRule.await(() -> works.items.size() == 1);
        assertEquals(image, new File(((WorksFragment.WorkItem) works.items.get(0)).uri.getPath()));
        row(works, 0).performClick();
        assertEquals(MImagePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a swipe back to the drafts moves the tab underline with it
        local.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, local.tabMenu.selectedIndex);
    }
}



