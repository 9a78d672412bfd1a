package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppInfo;
import app.gallery.util.GalleryFiles;
import app.ui.node.ContainerView;
import app.textpanel.BackgroundPanel;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import com.gallaza.gallery.activities.MImageFullPreviewActivity;
import com.gallaza.gallery.activities.MImagePreviewActivity;
import com.gallaza.gallery.activities.MImageShareActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.service.R;
import com.telnelor.server.StandInServerRule;
import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.widget.FixedViewPager;

import editor.EditorHost;
import editor.MainMenuPanel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The gallery's images: the preview pager (engine pages, full view, delete), the pixel editor on one
 * image (menu, a tool page, save) and the share screen.
 */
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

    /** The first view of the type under v whose left edge is at left. */
    static <T extends View> T find(View v, Class<T> type, int left) {
        if (type.isInstance(v) && ((View) v.getParent()).getLeft() == left) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void draw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The view drawn as the screen shows it, then a finger down and up at (x, y). */
    static void touch(View v, float x, float y) {
        draw(v);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the engine widget w at its centre; engine children sit in their container's content box. */
    static void touch(RenderEngineView v, RenderWidget w) {
        draw(v);
        float[] at = centre(v.getRenderNodeService(), w, 0, 0);
        touch(v, at[0], at[1]);
    }

    static float[] centre(RenderWidget c, RenderWidget w, float x, float y) {
        if (c == w) return new float[] {x + w.getAbsoluteX() + w.width / 2f, y + w.getAbsoluteY() + w.height / 2f};
        if (!(c instanceof ContainerView)) return null;
        float px = x + c.getAbsoluteX() + c.getMargin().getLeft(), py = y + c.getAbsoluteY() + c.getMargin().getTop();
        for (RenderWidget child : ((ContainerView) c).children) {
            float[] at = centre(child, w, px, py);
            if (at != null) return at;
        }
        return null;
    }

    @Test
    public void pagerShowsGalleryImagesNewestFirstAndDeletesThePage() {
        ActivityController<MImagePreviewActivity> c = Robolectric.buildActivity(MImagePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MImagePreviewActivity.class)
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

        // The page holds the decoded image: touching it opens the full view.
        RenderEngineView page = find(pager, RenderEngineView.class, fragment.viewPager.getScrollX());
        StandInServerRule.await(() -> {
            touch(page, page.getWidth() / 2f, page.getHeight() / 2f);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(MImageFullPreviewActivity.class.getName(), full.getComponent().getClassName());
        // The full view keeps its image when it is made again (a rotation) and lets it go when it closes.
        ActivityController<MImageFullPreviewActivity> fullView = Robolectric.buildActivity(MImageFullPreviewActivity.class, full).setup();
        fullView.recreate();
        assertNotNull(MImageFullPreviewActivity.bitmapCache.get(newer.getAbsolutePath()));
        fullView.get().finish();
        fullView.pause().stop().destroy();
        assertNull(MImageFullPreviewActivity.bitmapCache.get(newer.getAbsolutePath()));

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

    @Test
    public void theEditorShowsItsImageUnderItsMenuAToolPageClosesAndTheMenuSaves() {
        MPixelEditActivity activity = Robolectric.buildActivity(MPixelEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MPixelEditActivity.class)
                        .putExtra("image_path", newer.getAbsolutePath())).setup().get();
        EditorHost editor = activity.editor;
        StandInServerRule.await(() -> editor.getBitmap() != null);

        // The bars' white icons and titles stand on the editor's dark window.
        assertEquals(0xff191919, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        MainMenuPanel menu = editor.getTool(MainMenuPanel.class);
        assertEquals(activity.getString(R.string.m_main_editor_title_edit_simple), ((TextElement) menu.rootLayer.getChild(1)).getText());

        // The text tool opens from the menu, with its fonts, and closes from its close icon.
        touch(activity.renderView, menu.toolbar.withState(7));
        BackgroundPanel text = editor.getTool(BackgroundPanel.class);
        assertNotNull(text);
        assertEquals(activity.getString(R.string.m_editor_menu_text), ((TextElement) text.rootLayer.getChild(1)).getText());
        // It opens on the text colour: a tapped swatch colours the text.
        touch(activity.renderView, text.colorList.getChild(3));
        assertEquals(text.colorList.colors[3], text.defaultColor);
        touch(activity.renderView, text.rootLayer.withState(100));
        assertNull(editor.getTool(BackgroundPanel.class));
        StandInServerRule.await(() -> {
            draw(activity.renderView); // the page fades out and leaves the screen
            return !activity.renderView.getRenderNodeService().children.contains(text.scene);
        });

        // The menu's save icon writes the picture to the gallery and opens the share screen on it.
        touch(activity.renderView, menu.rootLayer.withState(101));
        StandInServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(MImageShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("image_path")).exists());
    }

    @Test
    public void moreSharesTheGalleryImageThroughTheFileProvider() {
        MImageShareActivity activity = Robolectric.buildActivity(MImageShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MImageShareActivity.class)
                        .putExtra("image_path", newer.getAbsolutePath())).setup().get();
        StandInServerRule.await(() -> activity.originalBitmap != null);
        touch(activity.renderView, activity.toolbarNode.withState(4));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.telnelor.mcourse.gallery.fileprovider/gallery/Gallery/newer.png", uri.toString());
    }
}
