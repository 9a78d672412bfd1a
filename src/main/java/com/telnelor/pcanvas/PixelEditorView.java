/*
 * Draws CanvasNode layers and routes touches to them. The layers are an ordered list drawn first
 * and a five-slot fixed array drawn on top. Hit testing walks the same layers in reverse, fixed
 * slots first, so the topmost node wins. ACTION_DOWN picks the active layer and schedules a
 * delayed tap. Once movement passes the touch slop, the gesture locks to one axis, the layer is
 * picked again for that axis and fed drag offsets, and up or cancel ends it. Drawing runs queued
 * tasks first and resets layers when the size changes, and redraw requests are merged through a
 * pending flag.
 */
package com.telnelor.pcanvas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import app.canvas.CanvasNode;

import app.handler.HandlerHolder;

import java.util.ArrayList;

public class PixelEditorView extends View {
    /**
     * Returned by getDisplayWindow and not written anywhere in this class.
     */
    public RectF displayWindow = new RectF();

    public Resources resources;

    public float touchSlop;
    /**
     * Where the current gesture went down. Moves measure their offset from this point, not from
     * the previous move.
     */
    public PointF lastTouchPoint = new PointF();
    /**
     * Layer receiving the current gesture, or null. releaseActiveLayer ends it and clears it.
     */
    public CanvasNode activeLayer;
    public ArrayList<CanvasNode> layers = new ArrayList<>();
    /**
     * Null slots are allowed; drawing and hit testing skip them.
     */
    public CanvasNode[] fixedLayers = new CanvasNode[5];
    /**
     * Each task runs on the next onDraw and is then removed.
     */
    public ArrayList<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Size seen by the last onDraw. A mismatch counts as a size change, and requestLayout zeroes
     * lastWidth to force one.
     */
    public int lastWidth, lastHeight;

    public float aspectRatio = -1;
    /**
     * Set by invalidate and cleared at the start of onDraw, so repeated calls in between post only
     * one redraw.
     */
    public boolean invalidatePending = false;
    // 0: horizontal drag, 1: vertical drag, 2: direction not decided yet
    public int gestureMode = 2;

    public PixelEditorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PixelEditorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Tells the layer its gesture ended with onPointerUp(2), then forgets it. It calls
     * super.invalidate so the redraw is posted even while invalidatePending is already set.
     */
    public final void releaseActiveLayer() {
        if (activeLayer == null) {
            return;
        }
        activeLayer.onPointerUp(2);
        activeLayer = null;
        super.invalidate();
    }

    /**
     * Returns true for null or locked layers. The reset on a size change runs before the lock
     * check, so locked layers are reset too even though they are not drawn.
     */
    public boolean shouldSkipLayer(CanvasNode layer, boolean sizeChanged) {
        if (layer == null) {
            return true;
        }
        if (sizeChanged) {
            layer.onReset();
        }
        if (layer.locked) {
            return true;
        }
        return false;
    }

    public final CanvasNode findLayer(float x, float y) {
        return findLayerByMode(x, y, 2);
    }

    /**
     * Mode 2 uses hitTest, while modes 0 and 1 pass the drag axis to hitChild. Fixed slots are
     * searched from index 4 down, then the list from its end, which reverses the draw order; the
     * first non-null hit is returned.
     */
    public final CanvasNode findLayerByMode(float x, float y, int mode) {

        for (int i = fixedLayers.length - 1; i >= 0; i--) {
            CanvasNode layer = fixedLayers[i];
            if (layer == null) {
                continue;
            }
            CanvasNode target;
            if (mode == 2) {
                target = layer.hitTest(x, y);
            } else {
                target = layer.hitChild(x, y, mode);
            }
            if (target != null) {
                return target;
            }
        }
        for (int i = layers.size() - 1; i >= 0; i--) {
            CanvasNode layer = layers.get(i);
            CanvasNode target;
            if (mode == 2) {
                target = layer.hitTest(x, y);
            } else {
                target = layer.hitChild(x, y, mode);
            }
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    /**
     * The touch slop is in pixels scaled for this device, and the move handling needs it to decide
     * a drag. Clickable is set so that onTouchEvent accepts ACTION_DOWN.
     */
    public final void init(Context context) {
        resources = context.getResources();
        ViewConfiguration config = ViewConfiguration.get(context);
        setClickable(true);
        touchSlop = config.getScaledTouchSlop();
    }

    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    /**
     * Receives the new size each time onDraw detects a change.
     */
    public SizeListener sizeListener;

    public void notifySizeChanged() {
        // Runs after lastWidth and lastHeight hold the new size, so a view drawn at zero width or
        // height is not reported.
        if (sizeListener != null && lastWidth > 0 && lastHeight > 0) {
            sizeListener.onSizeChanged(lastWidth, lastHeight);
        }
    }

    public RectF getDisplayWindow() {
        return displayWindow;
    }

    public Resources getPixelResources() {
        return resources;
    }

    @Override
    public void invalidate() {
        if (invalidatePending) {
            return;
        }
        invalidatePending = true;
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Clearing the flag before drawing lets an invalidate made during this pass post the next
        // frame.
        if (invalidatePending) {
            invalidatePending = false;
        }

        boolean sizeChanged;
        final int width = getWidth();
        final int height = getHeight();
        // Example: after requestLayout sets lastWidth to 0, a draw at width 1080 sees 0 != 1080,
        // so every layer gets onReset and the listener fires.
        if (lastWidth != width || lastHeight != height) {

            lastWidth = width;
            lastHeight = height;
            sizeChanged = true;
            notifySizeChanged();

        } else {
            sizeChanged = false;
        }
        // Only the tasks present when the loop starts are run; clear() then also drops any tasks
        // they queued.
        if (pendingTasks.size() > 0) {
            for (int i = 0, size = pendingTasks.size(); i < size; i++) {
                Runnable action = pendingTasks.get(i);
                action.run();
            }
            pendingTasks.clear();
        }
        // draw nodes
        for (int i = 0, size = layers.size(); i < size; i++) {
            // List layers draw in index order, so later entries paint over earlier ones.
            CanvasNode node = layers.get(i);
            if (shouldSkipLayer(node, sizeChanged)) {
                continue;
            }
            node.draw(canvas);
        }

        // Fixed slots are drawn after every list layer, so they appear above them.
        for (int i = 0, size = fixedLayers.length; i < size; i++) {
            CanvasNode node = fixedLayers[i];
            if (shouldSkipLayer(node, sizeChanged)) {
                continue;
            }
            node.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a negative ratio falls back to the superclass; a ratio of zero gives a zero height.
        if (aspectRatio < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (widthSize * aspectRatio);

        // The height spec reuses the width's mode: width 400 at ratio 1.5 becomes height 600 with
        // that same mode, and super.onMeasure resolves both.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

    /**
     * Delayed tap notice for the layer pressed at ACTION_DOWN. There is one shared instance, so
     * removing its callbacks cancels any pending tap.
     */
    public class PressRunnable implements Runnable {
        public CanvasNode layer;

        @Override
        public void run() {
            if (layer == null) {
                return;
            }
            layer.onTapped();
        }
    }

    public PressRunnable pressRunnable = new PressRunnable();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        float x = 0, y = 0;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {

                // On ACTION_DOWN, returning false declines the rest of the gesture.
                if (!isClickable()) {
                    return false;
                }

                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // The action index is already the pointer index of the finger that went down.
                    int index = event.getActionIndex();
                    x = event.getX(index);
                    y = event.getY(index);
                } else {
                    x = event.getX();
                    y = event.getY();
                }
                this.lastTouchPoint.set(x, y);
                // Any layer still active from an earlier pointer is ended before the new one is
                // picked.
                releaseActiveLayer();
                this.activeLayer = this.findLayer(x, y);
                // Only non-clickable layers get the 120 ms delayed tap and onPointerUp(1). A
                // clickable layer stays active but skips both, and later also skips the move
                // handling.
                if (this.activeLayer != null && !this.activeLayer.isClickable()) {
                    pressRunnable.layer = activeLayer;

                    // notify pressed
                    HandlerHolder.getHandler().removeCallbacks(pressRunnable);
                    HandlerHolder.getHandler().postDelayed(pressRunnable, 120);

                    activeLayer.onPointerUp(1);
                }
                Log.i("PixelEditorView", "ACTION_DOWN-Layer:" + activeLayer + ", x:" + x + ", y:" + y);
                // Each down restarts direction detection.
                gestureMode = 2;
            }
            break;
        }

        // In this second pass the down actions break out and reach the forwarding at the end, and
        // so does ACTION_MOVE; the up and cancel actions return inside.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
            case MotionEvent.ACTION_MOVE: {

                if (this.activeLayer != null && !this.activeLayer.isClickable()) { // skip clickable

                    // Uses the first pointer's position and the total offset since the down point.
                    float diff_x = event.getX() - lastTouchPoint.x;
                    float diff_y = event.getY() - lastTouchPoint.y;

                    if (gestureMode == 2) {

                        // Example with a slop of 16: diff_x 20 and diff_y 5 pass the check and
                        // pick horizontal. Equal offsets pick vertical.
                        boolean accepted = Math.abs(diff_x) > touchSlop || Math.abs(diff_y) > touchSlop;
                        if (accepted) {
                            if (Math.abs(diff_x) > Math.abs(diff_y)) {
                                gestureMode = 0;
                            } else {
                                gestureMode = 1;
                            }
                            if (gestureMode != 2) {
                                // dragging
                                if (activeLayer != null) {
                                    // The pressed layer is stopped and ended and its pending tap
                                    // is cancelled, so a drag does not also fire onTapped.
                                    activeLayer.detachAnimation();
                                    releaseActiveLayer();
                                }
                                HandlerHolder.getHandler().removeCallbacks(pressRunnable);

                                // Picks a layer again at the down point, now asking hitChild for
                                // one that handles this axis. The result can differ from the
                                // pressed layer or be null.
                                activeLayer = findLayerByMode(lastTouchPoint.x,
                                        lastTouchPoint.y,
                                        gestureMode);
                                if (activeLayer != null) {
                                    activeLayer.onMove(lastTouchPoint.x, lastTouchPoint.y);
                                }
                            }
                        }
                    }
                    // Runs on this move and every later one, passing the total offset along the
                    // locked axis. While the direction is undecided, nothing is passed.
                    if (activeLayer != null) {
                        switch (gestureMode) {
                            case 0:
                                activeLayer.startDrag(diff_x);
                                break;
                            case 1:
                                activeLayer.startDrag(diff_y);
                                break;
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                try {
                    if (activeLayer != null) {

                        // The end event is forwarded first. A drag then gets onStart, while an
                        // undecided gesture on a non-clickable layer counts as a tap through
                        // notifyListener.
                        activeLayer.handleTouch(event);

                        if (gestureMode != 2) {
                            activeLayer.onStart();
                        } else if (!activeLayer.isClickable()) {
                            activeLayer.notifyListener();
                        }
                    }
                } finally {
                    // Runs even when a layer callback throws, so a layer that is still active gets
                    // onPointerUp(2) and is cleared.
                    releaseActiveLayer();
                }
                return true;
            }
        }

        // Down and move events reach the active layer here, after the gesture handling above.
        if (activeLayer != null) {
            activeLayer.handleTouch(event);
        }
        return true;
    }

    @Override
    public void requestLayout() {
        // Zeroing lastWidth makes the next onDraw treat the size as changed. Layers are then
        // reset, and sizeListener is called if the size is non-zero, even when the size did not
        // change.
        invalidate();
        lastWidth = 0;
        super.requestLayout();
    }
}
