/*
 * Shows one collage cell's bitmap as a zoomable, center-cropped image whose scale stays between
 * 0.25 and 6. onLayout stores the previous and the new cell rectangle and computes baseRect, the
 * center crop fitted into the inner area. The first layout after setBitmap snaps the visible
 * bounds to baseRect. Later moves or resizes call animateBoundsChange, which shifts and rescales
 * the current crop instead of resetting it. With no bitmap, bounds follow baseRect, and
 * onDrawNoBitmap can fill the cell with the highlight color.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.crop.ZoomableImage;
import app.graphics.util.RectUtils;
import app.layout.PaintFactory;
import app.ui.node.ImageView2;

public class CroppedImageNode extends ZoomableImage {

    public Paint highlightPaint;
    /**
     * False until the first layout with a bitmap; it tells onLayout whether to snap or to adjust.
     */
    public boolean initialized = false;
    public RectF oldBounds = new RectF();
    public RectF newBounds = new RectF();
    public int highlightColor = 0;

    public CroppedImageNode(Bitmap bitmap) {
        super(bitmap);
        minScale = 0.25f;
        maxScale = 6;
    }

    @Override
    public void onDrawNoBitmap(Canvas canvas) {
        super.onDrawNoBitmap(canvas);
        if (highlightColor != 0) {
            // highlightPaint exists here when the color was set through setHighlightColor.
            canvas.drawRect(bounds, highlightPaint);
        }
    }

    @Override
    public ImageView2 setBitmap(Bitmap bmp) {
        // Clearing the flag makes the next layout snap to the new bitmap's crop rather than carry
        // over the old zoom.
        initialized = false;
        return super.setBitmap(bmp);
    }

    @Override
    public void onLayout() {
        // A zero-sized layout is skipped, so oldBounds and newBounds only ever hold real sizes.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bmp = imageState.getBitmap();
        try {
            oldBounds.set(newBounds);
            newBounds.set(left, top, left + width, top + height);
            int innerWidth = margin.getInnerWidth(width);
            int innerHeight = margin.getInnerHeight(height);
            int originX = left + margin.getLeft();
            int originY = top + margin.getTop();
            if (bmp == null) {
                baseRect.set(originX, originY, originX + innerWidth, originY + innerHeight);
            } else {
                RectUtils.cropCenter(baseRect, innerWidth, innerHeight, bmp.getWidth(), bmp.getHeight());
                RectUtils.shiftRect(baseRect, originX, originY);
            }
        } finally {
            // The bounds update sits in finally, so it runs even if the crop math throws.
            if (bmp != null) {
                if (initialized) {
                    // Changes of 0.005 px or less count as no change.
                    boolean needsScaleChange = Math.abs(newBounds.width() - oldBounds.width()) > 0.005f ||
                            Math.abs(newBounds.height() - oldBounds.height()) > 0.005f;
                    boolean needsPositionChange = !needsScaleChange && (
                            Math.abs(newBounds.left - oldBounds.left) > 0.005f ||
                                    Math.abs(newBounds.top - oldBounds.top) > 0.005f);
                    if (needsScaleChange || needsPositionChange) {
                        // A size change and a pure move both take this path; the two flags only
                        // differ in how they are tested.
                        animateBoundsChange();
                    }
                } else {
                    initialized = true;
                    bounds.set(baseRect);
                }
            } else {
                bounds.set(baseRect);
            }
        }
    }

    public CroppedImageNode setHighlightColor(int color) {
        highlightColor = color;
        if (highlightPaint == null) {
            highlightPaint = PaintFactory.newPaint();
            highlightPaint.setStyle(Paint.Style.FILL);
        }
        highlightPaint.setColor(color);
        return this;
    }

    public void animateBoundsChange() {
        float oldCX = oldBounds.centerX();
        float oldCY = oldBounds.centerY();
        float newCX = newBounds.centerX();
        float newCY = newBounds.centerY();
        RectUtils.shiftRect(bounds, newCX - oldCX, newCY - oldCY);
        // Worked case: old 100x100 and new 50x100 give (0.5+1)/2 = 0.75; for 120x120 bounds the
        // height check raises this to 100/120, so the crop still covers 100 px.
        float scaleFactor = (newBounds.width() / oldBounds.width() +
                newBounds.height() / oldBounds.height()) * 0.5f;
        // Only shrinking is clamped, so the crop is never scaled below the cell's new width or
        // height.
        if (scaleFactor < 1) {
            if (bounds.width() * scaleFactor < newBounds.width()) {
                scaleFactor = newBounds.width() / bounds.width();
            }
            if (bounds.height() * scaleFactor < newBounds.height()) {
                scaleFactor = newBounds.height() / bounds.height();
            }
        }
        float f = scaleFactor * 0.5f;
        float fx = bounds.width() * f;
        float fy = bounds.height() * f;
        float bx = bounds.centerX();
        float by = bounds.centerY();
        // Rescales about the already shifted center, then keepInBounds applies the zoom limits.
        bounds.set(bx - fx, by - fy, bx + fx, by + fy);
        keepInBounds();
    }
}
