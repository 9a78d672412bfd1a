package app.ui.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.context.AppInfo;
import app.crop.ZoomableImage;
import app.graphics.util.RenderUtils;
import app.layout.SizeHelper;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import com.telnelor.engine.render.RenderEngineView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import view.anim.Animation;
import view.anim.ScaleAnimation;
import view.anim.SlideAnimation;

/** The engine rules the scenes rest on: layout sizes, hit testing and animation end values. */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    private SceneView scene;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        scene = new SceneView(RuntimeEnvironment.getApplication());
        scene.configure(false, null);
    }

    @Test
    public void layoutSizesComeFromSizeHelperAndMargins() {
        SizeHelper area = new SizeHelper(1000, 2000);
        ShapeWidget badge = new ShapeWidget(2);
        area.placeAt(badge, 0.5f, 0.25f);
        assertEquals(500, badge.width);
        assertEquals(500, badge.height);
        assertEquals(250, badge.left);
        assertEquals(750, badge.top);
        badge.setSize(10, 10); // a fixed size outlives layout
        assertEquals(500, badge.width);
        assertEquals(500f, area.sizeFraction(0.5f), 0f); // of the shorter side

        ContainerView box = new ContainerView();
        box.setMargin(10);
        LinearLayoutView column = new LinearLayoutView(1, false).setSpacingRatio(0.1f);
        ShapeWidget a = new ShapeWidget(2);
        ShapeWidget b = new ShapeWidget(2);
        column.addChildren(a, b);
        box.addChild(column);
        scene.addChild(box);
        scene.setSize(200, 400);

        assertEquals(180, column.width);
        assertEquals(380, column.height);
        // Square lanes of 180 with a gap of 18, centred in 380.
        assertEquals(180, a.height);
        assertEquals(1, a.top);
        assertEquals(1 + 180 + 18, b.top);

        // An end-aligned label's text ends at the inner right edge.
        TextElement label = new TextElement("42", 0xFF000000).alignEnd();
        label.getMargin().setHorizontal(10);
        label.setSize(100, 40);
        assertEquals(100 - 10, label.textX + label.paint.measureText("42"), 0.01f);
    }

    @Test
    public void hitTestingFindsTheTopmostEnabledWidgetInsideItsBounds() {
        ContainerView box = new ContainerView();
        box.setMargin(10);
        box.setFixedSize(100, 100);
        box.setPosition(20, 30);
        ShapeWidget under = listening(new ShapeWidget(2), "under");
        ShapeWidget over = listening(new ShapeWidget(2), "over");
        box.addChildren(under, over);
        scene.addChild(box);
        scene.setSize(400, 400);
        assertEquals(80, over.width);

        // Widgets take their left and top edges, not their right and bottom ones.
        assertTrue(over.containsPoint(0, 0));
        assertFalse(over.containsPoint(80, 0));
        assertFalse(over.containsPoint(0, 80));

        over.setIgnoreTouch(); // a layout flag (keeps its width in a row): it still takes touches
        tap(31, 41, 50);
        tap(20 + 10 + 80, 41, 50); // just past the right edge
        over.setPassThrough(true);
        tap(31, 41, 50);
        tap(31, 41, 600); // a long hold is a release, not a click
        assertEquals(List.of("over", "under", "release under"), events);

        long t = SystemClock.uptimeMillis();
        scene.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 50, 0), 40, 50);
        scene.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 50, 0), 80, 50);
        scene.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 80, 50, 0), 80, 50);
        assertEquals("a drag beyond the slop is no click", 3, events.size());
    }

    @Test
    public void animationsEndAtTheirEndValuesOrStartOverWhenAsked() {
        ShapeWidget pressed = new ShapeWidget(2).setPressAnimated();
        ShapeWidget slid = new ShapeWidget(2);
        ShapeWidget looping = new ShapeWidget(2);
        scene.addChildren(pressed, slid, looping);
        scene.setSize(300, 300);

        pressed.refreshIfNeeded(); // a press grows it to 1.2 and back
        SlideAnimation slide = (SlideAnimation) SlideAnimation.createSlide().toValue(50).playNow(slid).getAnimator();
        slide.keepState = false; // ends where it began
        Animation loop = ScaleAnimation.createScale().range(1, 2).playNow(looping).getAnimator();
        loop.repeatForever();

        for (int i = 0; i < 60; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            scene.updateSprites();
            scene.draw(canvas);
        }
        ScaleAnimation press = (ScaleAnimation) pressed.getAnimation();
        assertFalse(press.isRunning());
        assertEquals(1f, press.getValue(), 0f);
        assertEquals(1f, press.scaleX, 0f);
        assertFalse(slide.isRunning());
        assertEquals(0f, slide.translateX, 0f);
        assertEquals(slid.left, slid.getAbsoluteX(), 0f);
        assertTrue(loop.isRunning());
        assertTrue(scene.hasPendingWork());
    }

    @Test
    public void zoomableImageKeepsTheTouchItTookAndFollowsTheDrag() {
        RenderEngineView view = new RenderEngineView(RuntimeEnvironment.getApplication(), null);
        ZoomableImage image = (ZoomableImage) RenderUtils.addBitmapNode(view,
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        SceneView host = view.getRenderNodeService();
        host.setSize(200, 200);
        assertEquals(new RectF(0, 50, 200, 150), image.getBounds());

        long t = SystemClock.uptimeMillis();
        host.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0), 100, 100);
        host.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 130, 130, 0), 130, 130);
        host.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 130, 130, 0), 130, 130);
        host.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 0, 0, 0), 0, 0);
        // Moved down; a full-width image is held to the sides; a move after the release is ignored.
        assertEquals(new RectF(0, 80, 200, 180), image.getBounds());
    }

    @Test
    public void aVerticalListFlingsOnTheWayItIsDraggedWithinItsContent() {
        LinearLayoutView list = new LinearLayoutView(1, true);
        for (int i = 0; i < 10; i++) {
            list.addChild(new ShapeWidget(2));
        }
        scene.addChild(list);
        scene.setSize(200, 400);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = 300 - 50 * Math.min(i, 3);
            scene.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 100, y, 0), 100, y);
        }
        for (int i = 0; i < 60; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            scene.draw(canvas);
        }
        // Dragged up by 150, the list flings on up, and stops before its end.
        assertTrue(list.decorator.offset < -150);
        assertTrue(list.decorator.offset >= 400 - list.decorator.contentLength);
    }

    private <T extends RenderWidget> T listening(T widget, String name) {
        widget.setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget w) {
                events.add(name);
            }

            @Override
            public void onRelease(RenderWidget w) {
                events.add("release " + name);
            }
        });
        return widget;
    }

    private void tap(float x, float y, long holdMs) {
        long t = SystemClock.uptimeMillis();
        scene.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0), x, y);
        scene.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, x, y, 0), x, y);
    }
}
