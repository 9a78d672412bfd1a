/*
 * Holds one bitmap as a doodle layer. writeHeader appends it as PNG bytes after the base header,
 * and readHeader reads those bytes back in the same order and decodes them. updateImage draws the
 * bitmap at the canvas origin with a filter paint that is created on first use.
 */
package app.doodle5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.log.Logger2;
import app.util.BitmapUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BitmapItem extends DoodleLayer {
    public Bitmap bitmap;

    public BitmapItem() {

    }

    public BitmapItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void writeHeader(DataOutputStream out) throws IOException {
        super.writeHeader(out);
        // When there is no bitmap, null is handed to writeBytes. readHeader decodes only a
        // non-empty array, so otherwise the bitmap field is left as it was.
        byte[] data = bitmap != null ? BitmapUtils.toPngBytes(bitmap) : null;
        writeBytes(data, out);
    }


    @Override
    public void updateImage(Bitmap image, Canvas cs) {
        super.updateImage(image, cs);

        Logger2.logDebug("====updateImageData=========" + cs + "::::1:" + image.getWidth() + "::::" + image.getHeight());

        // The debug line above already calls image.getWidth(), so image must be non-null even when
        // there is nothing to draw.
        if (bitmap == null) {
            return;
        }

        Logger2.logDebug("====updateImageData=========" + cs + "::::2:" + bitmap.getWidth() + "::::" + bitmap.getHeight() + "::");

        // The paint is created lazily here as well as in configurePaint, so drawing works whether
        // or not configurePaint ran first.
        if (paint == null) {
            paint = BitmapUtils.createFilterPaint();
        } else {
            Logger2.logDebug("====updateImageData=========" + cs + "::::3:" + "0x" + Integer.toHexString(paint.getColor()));
        }

        // The bitmap is drawn unscaled at (0,0), so a bitmap larger than the canvas is clipped
        // rather than fitted.
        cs.drawBitmap(bitmap, 0, 0, paint);
    }


    @Override
    public void readHeader(DataInputStream in) throws IOException {
        super.readHeader(in);
        byte[] data = readBytes(in);
        if (data.length > 0) {
            this.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
    }


    @Override
    public <T extends DoodleLayer> T configurePaint(float strokeWidth, int strokeColor) {
        if (paint == null) {
            paint = BitmapUtils.createFilterPaint();
        }

        // The stroke arguments are ignored because a bitmap layer only needs the filter paint. The
        // unchecked cast returns this so calls can be chained.
        return (T) this;
    }

    @Override
    public short getKind() {
        return 3;
    }


    @Override
    public boolean hasMultiplePoints() {
        return true;
    }


}
