/*
 * Base class for editor panels that share one EditorHost and SceneView. attach binds the host's
 * activity and renderer on every call, but only the first call builds the ContainerView scene,
 * runs onSetup and then onInit, and adds the scene to the renderer. Subclasses must supply
 * getContentHeight. That height sets the slide distance in enterTool and dismissAnimated, and
 * ZoomTool.updateTool and applyTool use it to place the zoom view. Once hidden is set, enterTool
 * and dismissAnimated both return early.
 */
package editor;

import android.graphics.Bitmap;

import view.anim.AlphaAnimation;
import view.anim.Animation;
import view.anim.ParallelAnimation;
import view.anim.Interpolators;
import view.anim.TranslateYAnimation;

import com.gallaza.gallery.activities.MPixelEditActivity;

import editor.EditorHost;

import app.layout.SizeHelper;

import app.render.SceneView;

import app.timeline.Task;
import app.timeline.TimedTask;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

public abstract class EditorTool {
    public EditorHost host;
    public boolean initialized = false;
    /**
     * Used for the dismiss fade and for the delay before notifyOwner; enterTool and both parallel
     * groups use a literal 200 instead.
     */
    public int animDuration = 200;
    public MPixelEditActivity activity;
    public SceneView renderer;
    public ContainerView scene;
    /**
     * Set only by dismissAnimated and nothing in this class clears it, so a dismissed tool cannot
     * be entered again.
     */
    public boolean hidden = false;

    public final void attach(EditorHost host) {
        this.host = host;
        activity = host.activity;
        activity.getResources();
        renderer = host.renderer;
        // Repeat calls only rebind host, activity and renderer, so attach never adds the scene or
        // runs the hooks a second time.
        if (initialized) return;
        initialized = true;
        scene = new ContainerView() {
            @Override
            public void setSize(int w, int h) {
                EditorTool.this.onSizeChanged(w, h);
                super.setSize(w, h);
            }

            @Override
            public void layoutChildren() {
                // onRenderReady gets a SizeHelper built from the current width and height before
                // the children are laid out, so subclasses can resize them first.
                SizeHelper size = obtainSize(width, height);
                EditorTool.this.onRenderReady(size);
                super.layoutChildren();
            }
        };
        // renderType is read before onSetup, so subclasses that set scene.renderType in onSetup override
        // getZIndex.
        scene.renderType = getZIndex();
        onSetup();
        onInit();
        // Added only after onSetup and onInit, so the scene joins the renderer already filled;
        // flushRenderer then schedules a redraw.
        renderer.addChild(scene);
        flushRenderer();
    }

    public MainMenuPanel getMenuPanel() {
        return host.getTool(MainMenuPanel.class);
    }

    public abstract int getContentHeight();

    public ZoomTool getZoomTool() {
        return host.getTool(ZoomTool.class);
    }

    public Bitmap getBitmap() {
        return getZoomTool().getBitmap();
    }

    public int getZIndex() {
        return 10;
    }

    public void dismiss() {
        dismissAnimated(true);
    }

    public void dismissAnimated(boolean animated) {
        if (hidden) {
            return;
        }
        // host.closeTool runs before hidden is set and before any animation starts; notifyOwner
        // follows at once, or after animDuration when animated.
        host.closeTool(getClass());
        hidden = true;
        if (!animated) {
            scene.notifyOwner();
        } else {
            Animation anim = AlphaAnimation.createAlpha().range(1f, 0f).duration(animDuration).decelerate().getOrCreate();

            Animation slide;
            // Example: a content height of 300 and a menu height of 60 move the scene from 0 to
            // 240 while alpha goes from 1 to 0.
            int top = getContentHeight();
            int bottom = getMenuPanel().getContentHeight();
            TranslateYAnimation move = new TranslateYAnimation();
            // Slides by the difference between this tool's and the menu's content heights while
            // fading out.
            move.setRange(0f, top - bottom);
            move.setInterpolator(Interpolators.accelerate);
            slide = move;

            ParallelAnimation groupAnimation = ParallelAnimation.createParallel();

            groupAnimation.add(anim);
            groupAnimation.add(slide);
            groupAnimation.setDuration(200);
            groupAnimation.start(scene);

            int delay = animDuration;
            addAnimator(new TimedTask(delay) {
                @Override
                public void onComplete() {
                    scene.notifyOwner();
                }
            });
        }
    }

    public void flushRenderer() {
        renderer.scheduleRedraw();
    }

    public void addAnimator(Task task) {
        renderer.post2(task);
    }

    public void addSceneItem(RenderWidget view) {
        scene.addChild(view);
    }

    public void addRenderItem(RenderWidget view) {
        renderer.addChild(view);
    }

    public MPixelEditActivity getActivity() {
        return activity;
    }

    public String getStringResource(int id) {
        return activity.getString(id);
    }

    /**
     * MainMenuPanel.show hides the menu's root layer, fades its toolbar out and later disables the
     * toolbar's touch.
     */
    public void showMenu() {
        MainMenuPanel menu = host.getTool(MainMenuPanel.class);
        menu.show();
    }

    public void returnToMenu() {
        MainMenuPanel menu = host.getTool(MainMenuPanel.class);
        // hide fades the toolbar back in and re-enables its touch; passing true to applyTool also
        // clears the zoom view's draw handler.
        menu.hide();
        // Moves the zoom view back to the menu's content height, with margin animation when overlay
        // is on.
        ZoomTool.applyTool(menu, true, isOverlayEnabled());
    }

    public SceneView getRenderer() {
        return renderer;
    }

    public int getEditType() {
        return host.getEditType();
    }

    public EditorHost getHost() {
        return host;
    }

    public void enterTool() {
        if (hidden) {
            return;
        }
        // Moves the zoom view to this tool's content height and leaves its draw handler as it is.
        ZoomTool.updateTool(this, false);

        Animation anim = AlphaAnimation.createAlpha().range(0f, 1f).duration(200).decelerate().getOrCreate();

        Animation slide;
        int top = getContentHeight();
        int bottom = getMenuPanel().getContentHeight();
        TranslateYAnimation move = new TranslateYAnimation();
        // Mirror of dismissAnimated: starts offset by the height difference and slides to zero.
        move.setRange(top - bottom, 0f);
        move.setInterpolator(Interpolators.accelerate);
        slide = move;


        ParallelAnimation groupAnimation = ParallelAnimation.createParallel();
        groupAnimation.add(anim);
        groupAnimation.add(slide);
        groupAnimation.setDuration(200);

        scene.startAnimation(groupAnimation);
    }

    public <T> T getHostComponent(Class<T> typeClass) {
        return host.getTool(typeClass);
    }

    /**
     * Requests a layout pass, whereas flushRenderer only schedules a redraw.
     */
    public void redraw() {
        renderer.requestLayout();
    }

    /**
     * returnToMenu passes this value to applyTool; returning true makes the zoom view's margins
     * shrink to zero during the scroll.
     */
    public boolean isOverlayEnabled() {
        return false;
    }

    /**
     * onSetup and onInit run once, from the first attach; onSizeChanged and onRenderReady run on
     * every size and layout pass of the scene.
     */
    public void onSetup() {
    }

    public void onSizeChanged(int w, int h) {
    }

    public void onInit() {
    }

    public void onRenderReady(SizeHelper size) {
    }
}
