package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppInfo;
import app.gallery.util.GalleryFiles;

import com.gallaza.gallery.activities.MImagePreviewActivity;
import com.telnelor.server.StandInServerRule;
import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.widget.FixedViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The gallery's image preview pager: the images in the gallery folder as engine pages, and delete. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    File older, newer;

    @Before
    public void setUp() throws Exception {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = GalleryFiles.getGalleryDir();
        older = writePng(new File(dir, "older.png"), 0xffff0000);
        newer = writePng(new File(dir, "newer.png"), 0xff0000ff);
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
    }

    static File writePng(File f, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static int count(View v, Class<?> type) {
        int n = type.isInstance(v) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), type);
            }
        }
        return n;
    }

    @Test
    public void pagerShowsGalleryImagesNewestFirstAndDeletesThePage() {
        ActivityController<MImagePreviewActivity> c = Robolectric.buildActivity(MImagePreviewActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MImagePreviewActivity.class)
                        .putExtra(MImagePreviewActivity.positionExtraKey, 0)).setup();
        MImagePreviewActivity activity = c.get();
        ImagePreviewFragment fragment = activity.adapter;
        StandInServerRule.await(() -> fragment.images.size() == 2);

        // Newest first, each page an engine view holding the decoded image.
        assertEquals(newer, fragment.images.get(0).file);
        assertEquals(older, fragment.images.get(1).file);
        FixedViewPager pager = fragment.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        StandInServerRule.await(() -> count(pager, RenderEngineView.class) == 2);
        assertEquals(2, count(pager, RenderEngineView.class));
        assertEquals(newer, fragment.currentImage().file);

        // Delete of the current page: the file goes, the list is read again with one page left.
        fragment.deleteCurrent();
        StandInServerRule.await(() -> fragment.images.size() == 1);
        assertFalse(newer.exists());
        assertEquals(older, fragment.currentImage().file);
        assertEquals(1, pager.getAdapter().getCount());

        // Deleting the last image leaves nothing to preview, so the screen closes.
        fragment.deleteCurrent();
        StandInServerRule.await(() -> activity.isFinishing());
        assertFalse(older.exists());
        assertTrue(fragment.images.isEmpty());
        assertNotNull(pager.getAdapter());
    }
}
