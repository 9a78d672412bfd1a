/*
 * A drawing layer that renders another layer into a bitmap scaled to fit. It sizes its bitmaps
 * from the stored width and height, with the longer side capped by a maximum.
 */
package app.doodle3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.util.ViewUtils;

public class ScaledBitmapProvider extends DoodleLayer {
    public Matrix matrix = new Matrix();

    /**
     * brushSize defaults to 2 dp converted to pixels.
     */
    public ScaledBitmapProvider(String path) {
        super(20140701, path);
        this.brushSize = ViewUtils.dpToPxInt(2.0f);
    }

    @Override
    public void drawLayer(Bitmap dstBitmap, Canvas canvas, int[] size, app.doodle5.DoodleLayer mLayer) {
        RectF rectF = mLayer.getBounds();
        // save and restoreToCount keep the concatenated matrix out of the caller's canvas state.
        int saveCount = canvas.save();
        this.matrix.reset();
        // Uniform scale from the bounds' width to the bitmap width, applied after moving the
        // bounds' centre to the origin and before moving it to the bitmap centre. For bounds 200
        // wide centred at (100, 50) drawn into a 400x200 bitmap, the scale is 2 and (100, 50)
        // lands on (200, 100).
        float scale = ((float) dstBitmap.getWidth()) / rectF.width();
        this.matrix.preTranslate(-rectF.centerX(), -rectF.centerY());
        this.matrix.postScale(scale, scale);
        this.matrix.postTranslate(((float) dstBitmap.getWidth()) * 0.5f, ((float) dstBitmap.getHeight()) * 0.5f);
        canvas.concat(this.matrix);
        mLayer.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public Bitmap composeBitmap(int maxSize) {
        return super.composeBitmap(maxSize);
    }

    @Override
    public Bitmap createLayerBitmap(int maxSize) {
        // The longer side becomes maxSize, keeping the aspect ratio with integer division:
        // 1000x500 with maxSize 200 gives 200x100. A maxSize of 0 or less keeps the stored size.
        // With no stored size, a maxSize square is made, or null is returned if maxSize is also
        // not positive.
        if (this.width > 0 && this.height > 0) {
            if (maxSize > 0) {
                int tmpMaxSize = Math.max(this.width, this.height);
                return Bitmap.createBitmap((this.width * maxSize) / tmpMaxSize, (this.height * maxSize) / tmpMaxSize, Bitmap.Config.ARGB_8888);
            }
            return Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        } else if (maxSize > 0) {
            return Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888);
        } else {
            return null;
        }
    }

    @Override
    public Bitmap renderAllLayers(int layerSize) {
        // Passes 0 and recordCount to renderLayers as the record range.
        return renderLayers(layerSize, 0, this.recordCount);
    }
}
