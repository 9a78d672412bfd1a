/*
 * Draft format for magic number 20150601. Records draw themselves directly, the working bitmap is
 * the draft's own width by height, and positive target sizes are reached by pixelating the full
 * composite.
 */
package app.doodle3;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.util.BitmapUtils;

public class DoodleLayerV2 extends DoodleLayer {
    public DoodleLayerV2(String uuid) {
        super(20150601, uuid);
    }

    @Override
    public void drawLayer(@NonNull Bitmap bitmap, @NonNull Canvas canvas, int[] pixels, @NonNull app.doodle5.DoodleLayer layer) {
        layer.updateImage(bitmap, canvas);
    }

    @Override
    public Bitmap composeBitmap(int targetSize) {
        // A zero or negative size skips pixelation and returns the full-size composite.
        if (targetSize <= 0) return super.composeBitmap(targetSize);

        Bitmap bitmap = super.composeBitmap(targetSize);
        return BitmapUtils.pixelateToSize(bitmap, targetSize);
    }

    @Override
    public Bitmap createLayerBitmap(int targetSize) {
        return newBitmap();
    }

    public Bitmap newBitmap() {
        // Without known dimensions no bitmap is made, and renderLayers and buildMaterialBitmap
        // then return null.
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return null;
    }
}
