package doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.draw.DrawHandler;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

/**
 * Zoom canvas of the pixel editor: draws the picture fitted above a bottom content offset (the
 * height of the open tool page); a draw handler may take the drawing over; layers are children,
 * laid out over the same area above the offset.
 */
public class DoodlePanel extends ContainerView {
    public Bitmap bitmap;
    public int contentOffset;
    public DrawHandler drawHandler;
    public RectF contentRect = new RectF();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public DoodlePanel setContentOffset(int offset) {
        contentOffset = offset;
        updateContentRect();
        if (hasSize()) {
            layoutChildren();
        }
        return this;
    }

    public DoodlePanel setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateContentRect();
        return this;
    }

    public void setDrawHandler(DrawHandler handler) {
        drawHandler = handler;
    }

    public void invalidate() {
        requestParentLayout();
    }

    /** Where the picture is drawn, in the coordinates this panel draws in. */
    public RectF getContentRect() {
        return contentRect;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        updateContentRect();
    }

    @Override
    public void layoutChildren() {
        int h = Math.max(margin.getInnerHeight(height) - contentOffset, 0);
        for (RenderWidget child : children) {
            child.attachAndResize(margin.getInnerWidth(width), h);
        }
    }

    public void updateContentRect() {
        float x = left + margin.getLeft();
        float y = top + margin.getTop();
        float w = margin.getInnerWidth(width);
        float h = margin.getInnerHeight(height) - contentOffset;
        if (bitmap == null || w <= 0 || h <= 0) {
            contentRect.set(x, y, x + Math.max(w, 0), y + Math.max(h, 0));
            return;
        }
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float bw = bitmap.getWidth() * scale;
        float bh = bitmap.getHeight() * scale;
        float l = x + (w - bw) / 2f;
        float t = y + (h - bh) / 2f;
        contentRect.set(l, t, l + bw, t + bh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()
                && (drawHandler == null || !drawHandler.drawNode(this, canvas, bitmap, contentRect, paint))) {
            canvas.drawBitmap(bitmap, null, contentRect, paint);
        }
        super.onDraw(canvas);
    }
}
