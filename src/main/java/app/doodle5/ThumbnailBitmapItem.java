/*
 * Keeps a full bitmap plus a scaled-down copy, and draws whichever suits the target, fitted into
 * it. writeHeader writes the full image and then the small one, both as PNG bytes. readHeader
 * keeps only the raw bytes. getBitmap and getThumbnailBitmap decode those bytes on first request,
 * cache the result and drop the bytes. updateImage prefers the thumbnail when the target's longer
 * side is at most ScreenSizes.getHalfShortSide(), and falls back to the full bitmap.
 */
package app.doodle5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.gallery.util.ScreenSizes;
import app.graphics.util.RectUtils;
import app.log.Logger2;
import app.util.BitmapUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThumbnailBitmapItem extends DoodleLayer {
    public Bitmap bitmap;
    public Bitmap thumbnail;
    public byte[] bitmapData;
    public byte[] thumbnailData;
    public RectF bounds3 = new RectF();

    public ThumbnailBitmapItem() {

    }

    public ThumbnailBitmapItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void writeHeader(DataOutputStream out) throws IOException {
        super.writeHeader(out);
        byte[] data = bitmap != null ? BitmapUtils.toPngBytes(bitmap) : null;
        writeBytes(data, out);
        // A scaled-down copy is stored as the thumbnail
        Bitmap small = bitmap != null ? BitmapUtils.scaleDownToFit(bitmap, ScreenSizes.getSmallSize()) : null;
        // The null test is on bitmap, not on small, and both entries are always written so that
        // readHeader's two reads stay aligned.
        byte[] sdata = bitmap != null ? BitmapUtils.toPngBytes(small) : null;
        writeBytes(sdata, out);
    }

    @Override
    public void readHeader(DataInputStream in) throws IOException {
        super.readHeader(in);

        // Decoding is deferred to the getters, so a loaded item holds no decoded bitmap until it
        // is first drawn.
        bitmapData = readBytes(in);
        thumbnailData = readBytes(in);

    }

    @Override
    public void updateImage(Bitmap image, Canvas cs) {
        super.updateImage(image, cs);
        Bitmap bm = null;

        // Small targets are drawn from the thumbnail when it is available
        if (Math.max(image.getWidth(), image.getHeight()) <= ScreenSizes.getHalfShortSide()) {
            bm = getThumbnailBitmap();
            Logger2.logDebug("==========updateImageData========toThumbnailBitmap:" + bm);
        }
        if (bm == null) {
            bm = getBitmap();
            Logger2.logDebug("==========updateImageData========toBitmap:" + bm);
        }
        if (bm == null) {
            return;
        }

        // bounds3 is reused as the destination rectangle. With a null source rectangle, Canvas
        // scales the whole bitmap into it.
        RectUtils.fitCenter(bounds3, bm.getWidth(), bm.getHeight(), image.getWidth(), image.getHeight());
        cs.drawBitmap(bm, null, bounds3, paint);

    }

    public Bitmap getBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        // After decoding, the bytes are dropped so later calls return the cached bitmap. If
        // decoding yields null, the bytes are still dropped and later calls return null.
        byte[] bitmapData = this.bitmapData;
        if (bitmapData != null) {
            Bitmap bm = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            this.bitmap = bm;
            this.bitmapData = null;
            return bm;
        }
        return bitmap;
    }

    public Bitmap getThumbnailBitmap() {
        if (thumbnail != null) {
            return thumbnail;
        }
        byte[] bitmapData = this.thumbnailData;
        if (bitmapData != null) {
            Bitmap bm = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            this.thumbnail = bm;
            this.thumbnailData = null;
            return bm;
        }
        return thumbnail;
    }

    @Override
    public void onDraw(Canvas cs) {
        // Nothing is added here; this layer renders only through updateImage.
        super.onDraw(cs);

    }

    @Override
    public <T extends DoodleLayer> T configurePaint(float strokeWidth, int strokeColor) {
        if (paint == null) {
            paint = BitmapUtils.createFilterPaint();
        }

        return (T) this;
    }

    @Override
    public short getKind() {
        return 4;
    }

    @Override
    public boolean hasMultiplePoints() {
        return true;
    }


}
