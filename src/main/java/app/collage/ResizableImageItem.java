/*
 * Draws a collage cell that holds an image layer. While the cell is focused, it also draws an
 * outline and drag handles on each enabled edge, and it turns touches on those handles into resize
 * notifications for its ResizeController. drawHandle records where each handle was drawn in
 * handleRects, and hit-testing reads those rectangles back, so a handle can be grabbed only after
 * it has been drawn once. A handle press stores the touch position and the current size. Each
 * later move sends the offset from that press, with the stored size, to the controller. While the
 * controller marks this item as its activeItem, touches go to the controller's drag notifications
 * instead.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;

import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

import app.pattern.CollageData;
import app.pattern.OnBitmapReadyListener;

import app.log.Logger2;

import app.ui.node.RenderWidget;

import app.ui.gesture.ActionDispatcher;

import app.layout.PaintFactory;

import app.graphics.util.RectUtils;

public class ResizableImageItem extends CollageNode {
    public static final int strokeWidth = Math.round(ViewUtils.dpToPx(2.0f));
    /**
     * Handle icons are handleSize wide by handleLength tall for the left and right handles; the
     * top and bottom handles swap the two.
     */
    public static int handleSize = ViewUtils.dpToPxInt(24.0f);
    public static int handleLength = ViewUtils.dpToPxInt(48.0f);
    public static int cornerRadius = ViewUtils.dpToPxInt(15.0f);
    /**
     * Touch slack around each handle: a copy of the drawn rect is passed to RectUtils.inflate with
     * this value before the contains test.
     */
    public static int hitPadding = ViewUtils.dpToPxInt(4.0f);
    public static int iconTint = 0xff191919;

    public static Paint fillPaint = createFillPaint();
    public static Paint strokePaint = createStrokePaint();
    /**
     * Static scratch rectangle shared by drawHandle and hitTestHandle across all instances; its
     * contents last only until the next call of either method.
     */
    public static RectF tempRect = new RectF();
    public CroppedImageNode bitmapLayer;
    public CollageData bitmapSource;
    public boolean outlineOnly = false;
    /**
     * Zero means no handle is grabbed; otherwise it holds the DRAG_FLAG of the handle hit on the
     * last press, until up or cancel resets it.
     */
    public int activeHandle = 0;
    /**
     * Keyed by drag flag, each entry is the rectangle where that handle was last drawn; entries
     * are created once and then overwritten in place.
     */
    public SparseArray<RectF> handleRects = new SparseArray<>();
    public static Bitmap dragLrBitmap;
    public static Bitmap dragTbBitmap;
    // size of the item at the moment a handle was grabbed
    public Point dragStart = new Point();
    /**
     * Registered on bitmapSource; a bitmap identical to the one already shown is ignored, so a
     * repeated delivery does not relayout the layer.
     */
    public OnBitmapReadyListener bitmapCallback = new OnBitmapReadyListener() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            if (bitmapLayer.getBitmap() == bitmap) // already set
                return;
            ResizableImageItem.this.setBitmap(bitmap);
        }
    };

    public Path clipPath;

    public ResizableImageItem(ResizeController collage) {
        this(collage, null);
    }

    /**
     * The bitmap may be null; position and size start at zero and the image layer is added as this
     * node's child.
     */
    public ResizableImageItem(ResizeController collage, Bitmap bitmap) {
        super(collage, 0, 0);
        loadIcons();

        (bitmapLayer = new CroppedImageNode(bitmap)).setHighlightColor(0xffebebeb);
        addChild(bitmapLayer);
    }

    public static Paint createStrokePaint() {
        Paint result = PaintFactory.newPaint();
        result.setFilterBitmap(true);
        result.setColor(0xff333333);
        result.setStyle(Paint.Style.STROKE);
        result.setStrokeWidth(strokeWidth);
        return result;
    }

    public static Paint createFillPaint() {
        Paint result = PaintFactory.newPaint();
        result.setFilterBitmap(true);
        result.setColor(0xfffdf5e6);
        return result;
    }

    /**
     * Each static icon is loaded only while still null, so every later instance reuses the first
     * loaded pair.
     */
    public static void loadIcons() {
        if (dragLrBitmap == null) {
            dragLrBitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_svg_ic_drag_lr, handleSize, handleLength, iconTint);
        }
        if (dragTbBitmap == null) {
            dragTbBitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_svg_ic_drag_tb, handleLength, handleSize, iconTint);
        }
    }

    public Bitmap getBitmap() {
        return bitmapLayer.getBitmap();
    }

    public void drawBottomHandle(Canvas canvas) {
        float x = 0.5f * width;
        drawHandle(canvas, left + x, top + height, DRAG_FLAG_BOTTOM);
    }

    /**
     * (x, y) is the handle's center on the edge. With handleSize 24 and handleLength 48 pixels, a
     * left handle centered at (100, 200) covers (88, 176) to (112, 224), while a top handle there
     * covers (76, 188) to (124, 212).
     */
    public void drawHandle(Canvas canvas, float x, float y, int flag) {
        Bitmap bitmap;
        // left and right handles are upright, top and bottom ones lie flat
        if (DRAG_FLAG_LEFT == flag || DRAG_FLAG_RIGHT == flag) {
            x = x - 0.5f * handleSize;
            y = y - 0.5f * handleLength;
            tempRect.set(x, y, x + handleSize, y + handleLength);
            bitmap = dragLrBitmap;
        } else {
            x = x - 0.5f * handleLength;
            y = y - 0.5f * handleSize;
            tempRect.set(x, y, x + handleLength, y + handleSize);
            bitmap = dragTbBitmap;
        }

        // The drawn rectangle is saved as the hit area, so touches are tested against where the
        // handle appeared on the last draw.
        RectF hitRect = handleRects.get(flag);
        if (hitRect == null) {
            hitRect = new RectF();
            handleRects.put(flag, hitRect);
        }
        hitRect.set(tempRect);

        canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, strokePaint);
        // Without a loaded icon, the rounded background and border are still drawn.
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, tempRect, fillPaint);
    }

    public void drawLeftHandle(Canvas canvas) {
        float y = 0.5f * height;
        drawHandle(canvas, left, top + y, DRAG_FLAG_LEFT);
    }

    /**
     * Handles are drawn left, top, right, bottom, so later ones paint over earlier ones where they
     * overlap.
     */
    public void drawHandles(Canvas canvas) {
        if (isHandleEnabled(DRAG_FLAG_LEFT)) {
            drawLeftHandle(canvas);
        }
        if (isHandleEnabled(DRAG_FLAG_TOP)) {
            drawTopHandle(canvas);
        }
        if (isHandleEnabled(DRAG_FLAG_RIGHT)) {
            drawRightHandle(canvas);
        }
        if (isHandleEnabled(DRAG_FLAG_BOTTOM)) {
            drawBottomHandle(canvas);
        }
    }

    public void drawRightHandle(Canvas canvas) {
        float y = 0.5f * height;
        drawHandle(canvas, left + width, top + y, DRAG_FLAG_RIGHT);
    }

    public void drawTopHandle(Canvas canvas) {
        float x = 0.5f * width;
        drawHandle(canvas, left + x, top, DRAG_FLAG_TOP);
    }

    /**
     * True only when every bit of flag is set in getDragFlags().
     */
    public boolean isHandleEnabled(int flag) {
        return flag == (getDragFlags() & flag);
    }

    /**
     * Flags are tried in DIRECTION_FLAGS order and the first hit wins; when padded areas overlap,
     * that earlier flag becomes activeHandle.
     */
    public boolean hitTestHandles(float x, float y) {
        for (int flag : CollageNode.DIRECTION_FLAGS) {
            if (hitTestHandle(flag, x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a hit this also sets activeHandle, which dispatchTouchEvent and dragHandle later rely on.
     */
    public boolean hitTestHandle(int flag, float x, float y) {
        if (isHandleEnabled(flag)) {
            RectF hitRect = handleRects.get(flag);
            if (hitRect == null) return false;
            tempRect.set(hitRect);
            RectUtils.inflate(tempRect, hitPadding);
            if (tempRect.contains(x, y)) {
                activeHandle = flag;
                return true;
            }
        }
        return false;
    }

    /**
     * The delta is the current event coordinate minus the press position in touchState.position,
     * truncated to int: a press at x 300 and a move to 342.7 send 42. The size saved in dragStart
     * and the handle flag go along, so the listener can tell which edge moved.
     */
    public void dragHandle(float x, float y) {
        if (activeHandle == 0) return;
        if (collage == null) return;

        switch (activeHandle) {
            case DRAG_FLAG_LEFT: {
                int deltaX = (int) (x - touchState.position.x);
                collage.notifyHorizontalResize(findDragOrientationNode(activeHandle), activeHandle, dragStart.x, deltaX);
                break;
            }
            case DRAG_FLAG_RIGHT: {
                int deltaX = (int) (x - touchState.position.x);
                collage.notifyHorizontalResize(findDragOrientationNode(activeHandle), activeHandle, dragStart.x, deltaX);
                break;
            }
            case DRAG_FLAG_TOP: {
                int deltaY = (int) (y - touchState.position.y);
                collage.notifyVerticalResize(findDragOrientationNode(activeHandle), activeHandle, dragStart.y, deltaY);
                break;
            }
            case DRAG_FLAG_BOTTOM: {
                int deltaY = (int) (y - touchState.position.y);
                collage.notifyVerticalResize(findDragOrientationNode(activeHandle), activeHandle, dragStart.y, deltaY);
                break;
            }
        }
    }

    @Override
    public void setSize(int widthIn, int heightIn) {
        super.setSize(widthIn, heightIn);
        if (bitmapSource != null)
            bitmapSource.measure(width, height);
    }

    /**
     * Reuses the inherited clipRect, overwriting it with this item's bounds each time the outline
     * is drawn.
     */
    public void drawOutline(Canvas canvas) {
        if (clipRect == null) clipRect = new RectF();
        clipRect.set(left, top, left + width, top + height);
        // A positive cell corner radius rounds the outline's corners.
        if (cellCornerRadius > 0) {
            canvas.drawRoundRect(clipRect, cellCornerRadius, cellCornerRadius, strokePaint);
            return;
        }
        canvas.drawRect(clipRect, strokePaint);
    }

    public ResizableImageItem setBitmap(Bitmap bitmap) {
        bitmapLayer.setBitmap(bitmap);
        bitmapLayer.relayout();
        return this;
    }

    /**
     * The shown bitmap is cleared first, so the old image disappears until the new source delivers
     * through bitmapCallback; a null source just leaves the layer empty.
     */
    public ResizableImageItem setBitmapSource(CollageData bitmapSource) {
        bitmapLayer.setBitmap(null);
        this.bitmapSource = bitmapSource;
        if (bitmapSource != null) {
            bitmapSource.setListener(bitmapCallback);
        }
        bitmapLayer.relayout();
        return this;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The gesture listener is installed only if touchState is already active when the node is
        // attached.
        if (touchState.isActive()) {
            setGestureListener(new ActionDispatcher() {
                @Override
                public void onClick(RenderWidget widget) {
                    if (ResizableImageItem.this.touchState.isFocused()) {
                        ResizableImageItem.this.touchState.clearFocused();
                    } else {
                        collage.selectOnly(ResizableImageItem.this);
                    }
                    requestParentLayout();
                }

                @Override
                public void onRelease(RenderWidget widget) {
                    super.onRelease(widget);
                    Logger2.logDebug("=====onLongClick==========" + widget.state + "::::" + ResizableImageItem.this.touchState.timestamp);
                    if (ResizableImageItem.this.touchState.timestamp != 0) {
                        if (collage != null) {
                            if (ResizableImageItem.this.touchState.isFocused()) {
                                show();
                            }
                            collage.notifyDragStart(ResizableImageItem.this, ResizableImageItem.this.touchState.position.x, ResizableImageItem.this.touchState.position.y);
                            requestParentLayout();
                        }
                    }
                }
            }.setDelayEnabled(true)
            );
        }

    }

    @Override
    public void onDrawOverlay(Canvas canvas) {
        if (dragFlagsDisabled) return;
        if (touchState.isFocused()) {
            drawOutline(canvas);
            drawHandles(canvas);
        } else if (outlineOnly) {
            drawOutline(canvas);
        }
    }

    @Override
    public boolean isAnimating2() {
        return touchState.isFocused();
    }

    @Override
    public void clipCanvas(Canvas canvas, RectF clipRect) {
        if (cellCornerRadius > 0) {
            if (clipPath == null) clipPath = new Path();
            clipPath.rewind();
            clipPath.addRoundRect(clipRect, cellCornerRadius, cellCornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);

            return;
        }
        super.clipCanvas(canvas, clipRect);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float x, float y) {
        int action = event.getActionMasked();
        // While this item is the controller's drag target, every event is consumed here. A move
        // with a second pointer down reports the move and then ends the drag at once.
        if (collage != null && collage.activeItem == this) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    collage.notifyDrag(this, x, y);
                    if (event.getPointerCount() > 1) {
                        collage.notifyDragEnd(this, x, y);
                        collage.activeItem = null;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Logger2.logDebug("========ACTION_UP=======" + action);
                    collage.notifyDragEnd(this, x, y);
                    collage.activeItem = null;
                    break;
            }
            return true;
        } else {
            onTouchEvent(event, x, y);
        }

        // Handle resizing applies only to an active, focused item whose drag flags are enabled;
        // everything else goes to the default dispatch.
        if (!touchState.isActive() || dragFlagsDisabled || touchState.isFocused() == false) {
            return super.dispatchTouchEvent(event, x, y);
        }
        if (action == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_POINTER_DOWN == action) {
            // A multi-touch press is consumed while the item is selected and passed on otherwise.
            if (event.getPointerCount() > 1) {
                if (!touchState.isSelected()) {
                    return super.dispatchTouchEvent(event, x, y);
                }
                return true;
            }
            if (hitTestHandles(x, y)) {
                // The press is stored in raw event coordinates rather than the x, y arguments,
                // matching the getX and getY values that dragHandle later subtracts; dragStart
                // captures the size at the press.
                touchState.position.set(event.getX(), event.getY());
                touchState.flagSelected(this);
                dragStart.set(getWidth2(), getHeight2());
            } else {
                return super.dispatchTouchEvent(event, x, y);
            }
        } else if (activeHandle == 0) {
            return super.dispatchTouchEvent(event, x, y);
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                dragHandle(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger2.logDebug("========ACTION_UP=======" + action);
                // Clearing activeHandle makes further moves fall through to the default dispatch
                // until another handle is pressed.
                activeHandle = 0;
                touchState.flagUnselected(this);
                break;
        }
        return true;
    }
}
