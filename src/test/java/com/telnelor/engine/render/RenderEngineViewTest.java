package com.telnelor.engine.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import view.anim.AlphaAnimation;
import view.anim.Animation;
import view.anim.ParallelAnimation;
import view.anim.RotateAnimation;
import view.anim.ScaleAnimation;
import view.anim.SequenceAnimation;
import view.anim.SlideAnimation;
import view.anim.TranslateAnimation;

/** A RenderEngineView in an activity: it lays out and draws a scene, takes taps and runs animations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RenderEngineViewTest {

    private RenderEngineView view;
    private SceneView scene;
    private ContainerView page;
    private TextElement title;
    private LinearLayoutView row;
    private GridLayout grid;
    private final List<Object> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RenderEngineView(activity, null);
        scene = view.getRenderNodeService();

        title = new TextElement("Score", Color.BLACK);
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        row = new LinearLayoutView(0, false);
        row.addChildren(new ImageView2(red), new ShapeWidget(4).setTouchMode(Color.GREEN),
                new ShapeWidget(2).setTouchMode(Color.BLUE));
        grid = new GridLayout(2);
        for (int i = 0; i < 4; i++) {
            TextElement cell = new TextElement(String.valueOf(i));
            cell.setState(i);
            cell.setBackgroundColor(Color.YELLOW);
            cell.setGestureListener(new ActionDispatcher() {
                @Override
                public void onClick(RenderWidget widget) {
                    clicks.add(widget.state);
                }
            });
            grid.addChild(cell);
        }
        page = new ContainerView();
        page.addChildren(title, row, grid);
        scene.addChild(page);
        // Scenes place their widgets when the view gets its size.
        view.setRenderNodeServiceCB((sv, w, h) -> {
            title.setFixedSize(w, 40);
            row.setFixedSize(w, 60);
            row.setPosition(0, 40);
            grid.setFixedSize(200, 200);
            grid.setPosition(sv.getLayoutParams().centerXOffset(200), 100);
        });

        activity.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();
    }

    private Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void laysOutAndDrawsASceneOfWidgets() {
        Bitmap bitmap = draw();
        int w = view.getWidth();
        assertEquals(360, w);
        assertEquals(w, scene.width);
        assertEquals(w, page.width);

        // The row makes square cells as tall as itself and centres them.
        int x0 = (w - 180) / 2;
        for (int i = 0; i < 3; i++) {
            RenderWidget child = row.getChild(i);
            assertEquals(x0 + 60 * i, child.left);
            assertEquals(60, child.width);
            assertEquals(60, child.height);
        }
        assertEquals(Color.RED, bitmap.getPixel(x0 + 30, 40 + 30));
        assertEquals(Color.GREEN, bitmap.getPixel(x0 + 90, 40 + 30));
        assertEquals(Color.BLUE, bitmap.getPixel(x0 + 150, 40 + 30));

        // 2 columns in 200 px: step 0.16 of a cell (16), outer pad 1.5 steps (24), cells of 68.
        RenderWidget last = grid.getChild(3);
        assertEquals(108, last.left);
        assertEquals(108, last.top);
        assertEquals(68, last.width);
        assertEquals(Color.YELLOW, bitmap.getPixel(grid.left + 24 + 2, 100 + 24 + 2));

        boolean ink = false;
        for (int x = 0; x < w && !ink; x++) {
            for (int y = 0; y < 40 && !ink; y++) {
                ink = Color.alpha(bitmap.getPixel(x, y)) != 0;
            }
        }
        assertTrue("the title draws text", ink);
    }

    @Test
    public void tapReachesTheWidgetsGestureListener() {
        draw();
        RenderWidget cell = grid.getChild(3);
        float x = grid.left + cell.left + 10;
        float y = grid.top + cell.top + 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        // A tap between the cells reaches nobody.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, grid.left + 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, grid.left + 5, y, 0));
        assertEquals(List.of(3), clicks);
    }

    @Test
    public void animationsRunToTheirEndOverTheMainLooper() {
        draw();
        RenderWidget[] cells = new RenderWidget[7];
        for (int i = 0; i < 4; i++) {
            cells[i] = grid.getChild(i);
        }
        cells[4] = row.getChild(0);
        cells[5] = row.getChild(1);
        cells[6] = row.getChild(2);

        SlideAnimation slide = (SlideAnimation) SlideAnimation.createSlide().range(0, 100).duration(300)
                .playNow(cells[0]).getAnimator();
        ScaleAnimation scale = (ScaleAnimation) ScaleAnimation.createScale().range(1, 0.5f)
                .decelerate().playNow(cells[1]).getAnimator();
        RotateAnimation rotate = RotateAnimation.createRotate().setRotationDelta(90).getOrCreate();
        cells[2].startAnimation(rotate);
        AlphaAnimation alpha = (AlphaAnimation) AlphaAnimation.createAlpha().inverse().playNow(cells[3]).getAnimator();
        TranslateAnimation translate = TranslateAnimation.createTranslate().setDelta(-30).getOrCreate();
        translate.axes = 2;
        cells[4].startAnimation(translate);
        ParallelAnimation parallel = ParallelAnimation.createParallel()
                .add(SlideAnimation.createSlide().toValue(20).getOrCreate())
                .add(ScaleAnimation.createScale().range(1, 2).getOrCreate());
        parallel.setDuration(400);
        parallel.start(cells[5]);
        SequenceAnimation sequence = new SequenceAnimation()
                .add(SlideAnimation.createSlide().toValue(40).getOrCreate())
                .add(ScaleAnimation.createScale().range(1, 3).getOrCreate());
        sequence.start(cells[6]);

        assertTrue(scene.hasPendingWork());
        for (int frame = 0; frame < 100 && scene.hasPendingWork(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw();
        }
        for (Animation a : new Animation[] {slide, scale, rotate, alpha, translate, parallel, sequence}) {
            assertFalse(a.getClass().getSimpleName(), a.isRunning());
        }
        assertFalse(scene.hasPendingWork());

        assertEquals(100f, slide.translateX, 0f);
        assertEquals(cells[0].left + 100f, cells[0].getAbsoluteX(), 0f);
        assertEquals(0.5f, scale.scaleX, 0f);
        assertEquals(1f, rotate.progress, 0f);
        assertEquals(0, cells[3].alpha);
        assertEquals(-30f, translate.translateY, 0f);
        assertEquals(cells[4].top - 30f, cells[4].getAbsoluteY(), 0f);
        assertEquals(20f, parallel.translateX, 0f);
        assertEquals(2f, parallel.scaleX, 0f);
        assertEquals(1, sequence.currentIndex);
        assertEquals(3f, ((ScaleAnimation) sequence.children.get(1)).getValue(), 0f);
    }
}
