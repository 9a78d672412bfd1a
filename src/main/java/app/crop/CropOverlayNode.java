/*
 * Shows an image under a CropBoxNode, dims everything outside the crop rectangle and can render
 * the cropped area into a new bitmap. The crop box's onCropChanged override and this node's own
 * layoutChildren both call syncCropRect, which sets the image bounds to the crop rectangle.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.graphics.util.RectUtils;
import app.layout.PaintFactory;
import app.ui.gesture.Padding;
import app.ui.node.ContainerView;

/*
 *  Draw non-crop area mask in this node
 *  Masks image to crop area in this node
 */
public class CropOverlayNode extends ContainerView {
    /**
     * Sentinel values passed as widthPart to setAspectMode to pick the original, vertical or
     * horizontal shape instead of a width:height ratio.
     */
    public static final int SIZE_ORIGINAL = 0x0FFFF001;
    public static final int SIZE_HORIZONTAL = 0x0FFFF003;
    public static final int SIZE_VERTICAL = 0x0FFFF002;

    public CropBoxNode cropNode;
    public Path clipPath = new Path();
    public Path maskPath = new Path();
    public RectF cropBounds = new RectF();
    public Paint maskPaint;
    public int maskColor;
    public ZoomableImage imageNode;

    public CropOverlayNode(Bitmap bitmap, int frameColor) {
        imageNode = new ZoomableImage(bitmap);
        addChild(imageNode);
        cropNode = new CropBoxNode(frameColor) {

            @Override
            public void onCropChanged() {
                syncCropRect();
            }
        };
        addChild(cropNode);
        // Translucent black, alpha 0x50, for the area outside the crop.
        maskColor = 0x50000000;
        maskPaint = PaintFactory.newPaint();
        maskPaint.setColor(maskColor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float x, float y) {
        return super.dispatchTouchEvent(event, x, y);
    }

    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // XOR of this node's full rectangle with the crop rectangle (shifted by this node's
        // margin) leaves only the outer ring, which is filled with maskPaint.
        clipPath.rewind();
        clipPath.addRect(left, top, left + width, top + height, Path.Direction.CW);
        maskPath.rewind();
        cropBounds.set(cropNode.getCropRect());

        Padding p = margin;
        RectUtils.shiftRect(cropBounds, p.left, p.top);
        maskPath.addRect(cropBounds, Path.Direction.CW);
        clipPath.op(maskPath, Path.Op.XOR);
        c.drawPath(clipPath, maskPaint);
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        syncCropRect();
    }

    public RectF getCropRect() {
        return cropNode.getCropRect();
    }

    /**
     * The crop box is pass-through while drawing and switched back afterwards. The bitmap is
     * cropRect's size truncated to int, and the canvas is shifted so the crop's top-left lands at
     * the origin. A crop under 1 px wide or high makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap exportBitmap() {
        cropNode.setPassThrough(true);
        RectF cropRect = getCropRect();
        Bitmap bm = Bitmap.createBitmap((int) cropRect.width(), (int) cropRect.height(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Padding p = margin;
        c.translate(-cropRect.left - p.left, -cropRect.top - p.top);
        this.draw(c);
        cropNode.setPassThrough(false);
        return bm;
    }

    public ZoomableImage getImageNode() {
        return imageNode;
    }

    public CropOverlayNode setAspectMode(int widthPart, int heightPart) {
        cropNode.setAspectMode(widthPart, heightPart);
        return this;
    }

    public void syncCropRect() {
        RectF cropRect = cropNode.getCropRect();
        imageNode.setBounds(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
    }

}
