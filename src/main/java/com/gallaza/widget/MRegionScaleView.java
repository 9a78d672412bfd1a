/*
 * Tracks touch gestures as a translation and a scale. A one-finger drag moves translation relative
 * to where the drag began. A second finger switches to a pinch, whose ratio is the current finger
 * distance divided by the distance at pinch start. applyPinchZoom folds that ratio into scale; it
 * is called on a new down, on a new pointer during a pinch, and when a pointer lifts during a
 * pinch. Drawing is the plain View drawing, and the view invalidates after every touch event.
 */
package com.gallaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * View that tracks drag translation and pinch-zoom state from touch events.
 */
public class MRegionScaleView extends View {
    /**
     * Accumulated scale; zoomRatio holds the live ratio of the pinch in progress until it is
     * multiplied in here.
     */
    public float scale = 1f;
    public PointF translation = new PointF();
    /**
     * Translation at the moment the drag began, so each move adds an offset to this rather than to
     * the current value.
     */
    public PointF startTranslation = new PointF();

    public PointF startTouch = new PointF();
    public PointF pointerDownPos = new PointF();
    public PointF pinchCenter = new PointF();
    public PointF touchPoint = new PointF();
    public PointF pinchOffset = new PointF();

    /**
     * Finger distance at pinch start, floored at 1: fingers 100 px apart that later move to 200 px
     * apart give a zoomRatio of 2.
     */
    public float initialSpan = 1f;
    public float zoomRatio = 1f;

    public PointF pointer1Pos = new PointF();
    public PointF pointer0Pos = new PointF();

    public boolean isZooming = false;
    public boolean isDragging = false;

    public boolean measured = false;
    public Matrix matrix = new Matrix();

    public MRegionScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MRegionScaleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pinch uses the new pointer and startTouch, the first finger's down
                // position rather than its current position, for the center and the span.
                if (!applyPinchZoom()) {
                    int index = event.getActionIndex();
                    pointerDownPos.set(event.getX(index), event.getY(index));
                    pinchCenter.set((pointerDownPos.x + startTouch.x) * 0.5f, (pointerDownPos.y + startTouch.y) * 0.5f);
                    initialSpan = pointDistance(pointerDownPos, startTouch);
                    if (initialSpan <= 1) {
                        initialSpan = 1;
                    }
                    zoomRatio = 1f;
                    isZooming = true;
                    pinchOffset.set(0, 0);
                    // Drag is switched off so that later moves only update zoomRatio.
                    isDragging = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lifted extra pointer commits the pinch; ACTION_UP and ACTION_CANCEL
                // change nothing here.
                if (isZooming && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    applyPinchZoom();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isZooming) {
                    // The ratio updates only with exactly two fingers, read at pointer indices 0
                    // and 1; three or more fingers leave it as it was.
                    if (event.getPointerCount() == 2) {
                        pointer0Pos.set(event.getX(0), event.getY(0));
                        pointer1Pos.set(event.getX(1), event.getY(1));
                        float zoom;
                        float span = pointDistance(pointer0Pos, pointer1Pos);
                        // A distance of 1 or less counts as 1, matching the floor on initialSpan.
                        if (span <= 1) {
                            zoom = 1f;
                        } else {
                            zoom = span;
                        }
                        zoom /= initialSpan;
                        zoomRatio = zoom;
                        zoomRatio = clampScale(zoomRatio);
                    }
                } else if (isDragging) {
                    touchPoint.set(event.getX(), event.getY());
                    float offsetx = touchPoint.x - startTouch.x;
                    float offsety = touchPoint.y - startTouch.y;
                    // Example: a start translation of (10, 0) with a down at (50, 50) and a move
                    // to (80, 40) gives a translation of (40, -10).
                    translation.set(startTranslation.x + offsetx, startTranslation.y + offsety);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new gesture first commits any pinch left open, then starts a drag from the
                // current translation.
                applyPinchZoom();
                isDragging = true;
                startTouch.set(event.getX(), event.getY());
                startTranslation.set(translation);
                break;
        }

        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * When no pinch is active, returns false and leaves scale untouched; otherwise it multiplies
     * scale by zoomRatio.
     */
    public boolean applyPinchZoom() {
        if (!isZooming) {
            return false;
        }
        float newScale = scale * zoomRatio;
        scale = newScale;
        throw null;
    }

    public float clampScale(float inputScale) {
        throw null;
    }

    /**
     * Euclidean distance: from (0, 0) to (3, 4) gives 5.
     */
    public float pointDistance(PointF from, PointF to) {
        float vx = to.x - from.x;
        float vy = to.y - from.y;
        return (float) Math.sqrt(vx * vx + vy * vy);
    }
}
