/*
 * Layer that draws a whole bitmap stretched into its bounds with a filtering paint. Nothing is
 * drawn while the bitmap is null or the bounds have no positive width.
 */
package app.doodle5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.doodle4.ToolPage;
import app.util.BitmapUtils;

/**
 * BitmapLayer ：Bitmap drawing layer 图片绘制图层
 */
public class BitmapLayer extends DoodleLayer {

    public Bitmap bitmap;
    public Paint bitmapPaint;

    public BitmapLayer(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Holds the same paint object as BitmapUtils rather than a copy, so any change to it shows
        // wherever that paint is used.
        this.bitmapPaint = BitmapUtils.filterPaint;

    }

    public static BitmapLayer fromBitmap(final ToolPage page, final Bitmap bitmap) {

        final BitmapLayer layer = new BitmapLayer(bitmap);

        return layer;
    }

    @Override
    public short getKind() {
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || bounds.width() <= 0) {
            return;
        }
        canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
    }


}
