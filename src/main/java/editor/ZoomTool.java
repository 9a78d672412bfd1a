/*
 * Owns the DoodlePanel that shows the edited bitmap and moves its content offset to sit beside the
 * active tool. Tools pass themselves to updateTool or applyTool. animateToPosition then moves the
 * panel to that tool's content height plus padding over 200 ms, using a TimedTask posted to the
 * renderer. On the way it can shrink the panel margins, and it reports eased progress to a
 * ScrollListener. getZIndex of -10 places this scene below tools that keep the default of 10.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import view.anim.Interpolators;

import doodle.DoodlePanel;

import app.ui.draw.DrawHandler;

import app.timeline.TimedTask;

import app.util.ViewUtils;

import app.ui.node.RenderWidget;

public class ZoomTool extends EditorTool {
    public DoodlePanel zoomView;
    public int currentPosition;
    public TimedTask scrollAnimation;
    public int padding = 0;
    public Bitmap sourceBitmap;
    public ScrollListener scrollListener;

    {
        // Added to every content offset, so the image keeps a 12 dp gap from the position it moves
        // to.
        padding = ViewUtils.dpToPxInt(12f);
    }

    /**
     * Draw handler installed by setTouchEnabled(true); it ignores its arguments and returns true.
     */
    public static boolean alwaysDraw(RenderWidget renderWidget, Canvas canvas, Bitmap bitmap, RectF rectF, Paint paint) {
        return true;
    }

    public static void updateTool(EditorTool editorTool, boolean disableTouch) {
        applyTool(editorTool, disableTouch, false);
    }

    /**
     * alwaysScroll reaches animateToPosition as animate, where it only decides whether the margins
     * shrink; disableTouch clears the draw handler.
     */
    public static void applyTool(EditorTool editorTool, boolean disableTouch, boolean alwaysScroll) {
        ZoomTool tool = editorTool.host.getTool(ZoomTool.class);
        tool.animateToPosition(editorTool.getContentHeight(), alwaysScroll);
        if (disableTouch) {
            tool.setTouchListener(null);
        }
    }

    public void setPosition(int position) {
        animateToPosition(position, false);
    }

    public void animateToPosition(final int position, final boolean animate) {
        final int delta;
        int y;
        // Same target: the offset is snapped with no margin change and no listener callback.
        if (currentPosition == position) {
            y = currentPosition + padding;
            zoomView.setContentOffset(y).invalidate();
            return;
        }
        // A running scroll is cancelled so that two tasks never write the offset; the new one
        // starts from the old target, not from where the old one stopped.
        if (scrollAnimation != null) {
            scrollAnimation.cancel();
            scrollAnimation = null;
        }
        delta = position - currentPosition;
        y = currentPosition;
        final float initialOffset = y + padding;

        // The target is stored before any tick, so getPaddedIndex and later calls already see the
        // end value.
        currentPosition = position;
        // Margins are read once, so every tick scales them from these starting values.
        final float initialSize = zoomView.getMargin().left;
        final float sizeOffset = zoomView.getMargin().top;

        int duration = 200;
        scrollAnimation = new TimedTask(duration) {
            @Override
            public void onTick() {
                super.onTick();

                if (scrollAnimation == null) return;

                final float multiplier = Interpolators.accelerate.getInterpolation(
                        scrollAnimation.getProgress());

                // Example: moving from 0 to 300 with padding 36 starts at 36, reaches 186 at eased
                // progress 0.5 and ends at 336.
                final int currentPosition = (int) (initialOffset + multiplier * delta);

                if (animate != false && (initialSize > 0.0f || sizeOffset > 0.0f)) {
                    float newWidth = initialSize * (1f - multiplier);
                    float newTop = sizeOffset * (1f - multiplier);
                    zoomView.getMargin().setHorizontal(newWidth).setVertical(newTop);
                }
                zoomView.setContentOffset(currentPosition).invalidate();

                if (scrollListener != null) {
                    scrollListener.onScroll(false, multiplier);
                }
            }

            @Override
            public void onComplete() {
                // The end offset is recomputed from the field, so it lands on the target even if
                // the ticks stopped short of progress 1.
                final int currentPosition = ZoomTool.this.currentPosition + padding;
                if (animate != false && (initialSize > 0.0f || sizeOffset > 0.0f)) {
                    zoomView.setMargin(0f);
                }
                zoomView.setContentOffset(currentPosition).invalidate();
                if (scrollListener != null) {
                    scrollListener.onScroll(true, 1.0f);
                }
            }
        };

        addAnimator(scrollAnimation);
    }

    public ZoomTool setTouchListener(DrawHandler touchHandler) {
        zoomView.setDrawHandler(touchHandler);
        return this;
    }

    public ZoomTool setTouchEnabled(boolean enable) {
        zoomView.setDrawHandler(enable ? (renderWidget, canvas, bitmap, rectF, paint) -> alwaysDraw(renderWidget, canvas, bitmap, rectF, paint) : null);
        return this;
    }

    public DoodlePanel getView() {
        return zoomView;
    }

    public ZoomTool setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public void addLayer(RenderWidget view) {
        zoomView.addChild(view);
    }

    public int getPaddedIndex() {
        return currentPosition + padding;
    }

    @Override
    public Bitmap getBitmap() {
        return sourceBitmap;
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    @Override
    public void onSetup() {
        super.onSetup();
    }

    public void setSourceBitmap(Bitmap src) {
        sourceBitmap = src;
        final DoodlePanel panel = zoomView;
        panel.setBitmap(src).invalidate();
        // Logs the new bitmap through GalleryConfig.logDebug after the panel is updated.
        app.gallery.util.GalleryConfig.logDebug("========setSourceBitmap====="+src);
    }

    @Override
    public void onInit() {
        // Starts at the menu panel's content height; setPosition then only snaps, since the value
        // equals currentPosition, but needs zoomView created first.
        currentPosition = getHostComponent(MainMenuPanel.class).getContentHeight();
        zoomView = new DoodlePanel();
        setPosition(currentPosition);
        addSceneItem(zoomView);
    }

    @Override
    public int getZIndex() {
        return -10;
    }

    public interface ScrollListener {
        void onScroll(boolean end, float scroll);
    }
}
