package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.context.AppInfo;
import app.doodle.EditorFragment;
import app.doodle4.CollagePage;
import app.fragment.CollageFragment;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.SplitLineItem;
import app.util.ViewUtils;
import app.gallery.util.GalleryFiles;
import app.pattern.CollageTemplate;
import app.render.SceneView;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

import com.gallaza.gallery.activities.MCollageTemplateActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.home.EditorHomeTest;
import com.telnelor.server.StandInServerRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The collage editor: a template from the template list, two picked images, layout, border, background, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Uri writePng(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first descriptor decode sets up the graphics natives' class table: on this thread,
        // not on a picker thread.
        try (FileInputStream in = new FileInputStream(f)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        return Uri.fromFile(f);
    }

    /** JPEG keeps colours within a few steps. */
    static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 24);
        }
    }

    static void frames(MPixelEditActivity a, int n) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < n; i++) {
            a.renderView.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The pixel editor opened with the intent, a red and a blue image picked. */
    static MPixelEditActivity pickRedAndBlue(Intent open) throws Exception {
        MPixelEditActivity editor = Robolectric.buildActivity(MPixelEditActivity.class, open).setup().get();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", writePng("red.png", 0xffff0000));
        clip.addItem(new ClipData.Item(writePng("blue.png", 0xff0000ff)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, data);
        frames(editor, 10);
        return editor;
    }

    @Test
    public void editorHomesCollageTileOpensTheCollagePage() throws Exception {
        EditorFragment editorTab = (EditorFragment) EditorHomeTest.open().tabs[0].fragment;
        RenderWidget tile = editorTab.subNode.withState(1);
        tile.gestureListener.onClick(tile);
        MPixelEditActivity editor = pickRedAndBlue(shadowOf(editorTab.getActivity()).getNextStartedActivity());
        CollagePage page = editor.editor.getTool(CollagePage.class);
        assertEquals(page.layoutFactory.self(), page.layoutIndex);
        assertEquals(2, page.currentLayout.getCollageItems().size());
    }

    @Test
    public void templateOpensTheCollagePageAndTheSavedImageHoldsTheImages() throws Exception {
        RuntimeEnvironment.setQualifiers("+xhdpi");
        setUp();
        MCollageTemplateActivity list = Robolectric.buildActivity(MCollageTemplateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CollageFragment fragment = null;
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollageFragment) fragment = (CollageFragment) f;
        }
        assertNotNull(fragment);
        // Below the templates, a gap of the ad banner's 72dp.
        MultiTypeAdapter adapter = fragment.adapter;
        assertEquals(ViewUtils.dpToPxInt(72), ((SplitLineItem) adapter.getItem(adapter.getItemCount() - 1)).height);
        RuntimeEnvironment.setQualifiers("+mdpi");
        setUp();
        CollageFragment.CollageItem two = (CollageFragment.CollageItem) fragment.items.get(1);
        assertEquals(2, two.spanCount);
        // The second template of the two-image row: the picker asks for exactly two images.
        ContainerView templates = two.contentNode;
        RenderWidget tapped = templates.getChild(1);
        tapped.gestureListener.onClick(tapped);
        MPixelEditActivity editor = pickRedAndBlue(shadowOf(list).getNextStartedActivity());
        CollagePage page = editor.editor.getTool(CollagePage.class);
        assertEquals(tapped.state, page.layoutIndex);

        // Layout: the other variant puts the two cells side by side; border and background.
        RenderWidget other = page.colorTool.slider.getChild(0);
        other.gestureListener.onClick(other);
        page.spacingTool.outBorderItem.valueListener.onValueChanged(20);
        page.spacingTool.inBorderItem.valueListener.onValueChanged(16);
        page.ratioTool.onColorChanged(0xff00ff00);
        ArrayList<ResizableImageItem> cells = page.currentLayout.getCollageItems();
        StandInServerRule.await(() -> cells.get(1).getBitmap() != null && cells.get(0).getBitmap() != null);
        frames(editor, 10);
        assertEquals(cells.get(0).top, cells.get(1).top);
        assertTrue(cells.get(0).left + cells.get(0).width + 16 <= cells.get(1).left);

        // Save: the image in the gallery holds red and blue in the cells, green in the border.
        shadowOf(editor).clearNextStartedActivities();
        RenderWidget save = page.rootLayer.withState(101);
        save.gestureListener.onClick(save);
        StandInServerRule.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        String path = shadowOf(editor).getNextStartedActivity().getStringExtra("image_path");
        assertEquals(GalleryFiles.getGalleryDir(), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(page.collageLayer.width, saved.getWidth());
        int y = saved.getHeight() / 2;
        assertNear(0xff00ff00, saved.getPixel(5, y));
        assertNear(0xffff0000, saved.getPixel(saved.getWidth() / 4, y));
        assertNear(0xff0000ff, saved.getPixel(saved.getWidth() * 3 / 4, y));
    }

    @Test
    public void templateCellsFollowTheStripsAndAHandleMovesTheEdge() {
        SceneView scene = new SceneView(RuntimeEnvironment.getApplication());
        scene.configure(false, null);
        CollageTemplate three = CollageTemplate.createDefault(3);
        // {1, 2} across (key 10002): one strip of one cell over a strip of two; a count whose cells
        // don't sum to three is not registered.
        three.addCollageType(5, new int[]{1, 1});
        assertEquals(6, three.getTypeCount());
        // Each layout keeps its own key: thirteen's {3, 4, 6} (17) and {6, 7} (1) across.
        CollageTemplate thirteen = CollageTemplate.createDefault(13);
        assertEquals(3, thirteen.types.get(10017).cells.length);
        assertEquals(2, thirteen.types.get(10001).cells.length);
        CollageNode root = three.createLayout(10002).setGap(10);
        scene.addChild(root);
        scene.setSize(310, 310);
        ArrayList<ResizableImageItem> cells = root.getCollageItems();
        assertEquals(3, cells.size());
        assertEquals(310, cells.get(0).width);
        assertEquals(150, cells.get(0).height);
        assertEquals(150, cells.get(1).width);
        assertEquals(160, cells.get(2).left);
        assertEquals(CollageNode.DRAG_FLAG_RIGHT | CollageNode.DRAG_FLAG_TOP, cells.get(1).getDragFlags());

        // The right handle of the lower left cell dragged by 60: it takes the width from its neighbour.
        CollageNode lower = cells.get(1).findDragOrientationNode(CollageNode.DRAG_FLAG_RIGHT);
        root.getCollage().notifyHorizontalResize(lower, CollageNode.DRAG_FLAG_RIGHT, 150, 60);
        assertEquals(210, cells.get(1).width);
        assertEquals(90, cells.get(2).width);
        // Its top handle moves the edge between the strips, never below a tenth of the height.
        CollageNode strip = cells.get(1).findDragOrientationNode(CollageNode.DRAG_FLAG_TOP);
        root.getCollage().notifyVerticalResize(strip, CollageNode.DRAG_FLAG_TOP, 150, 500);
        assertEquals(30, cells.get(1).height);
        assertEquals(270, cells.get(0).height);
    }
}
