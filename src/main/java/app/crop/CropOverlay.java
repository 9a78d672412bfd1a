package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.node.RenderWidget;
import app.util.BitmapUtils;

/**
 * Transparency checkerboard drawn under the doodle layer bitmap, in its pixel size: cells of the
 * given size, remade when the size changes.
 */
public class CropOverlay extends RenderWidget {
    public int cellSize;
    public Bitmap checkerBitmap;
    public Rect rect = new Rect();

    public CropOverlay(int cellSize) {
        this.cellSize = cellSize;
    }

    /**
     * The board for the current size; null while the size is empty.
     */
    public Bitmap getBitmap() {
        if (width <= 0 || height <= 0 || cellSize <= 0) {
            return null;
        }
        // The board is rounded up to whole cells, so it is at least the size and is clipped when
        // drawn.
        if (checkerBitmap == null || checkerBitmap.getWidth() < width || checkerBitmap.getHeight() < height
                || checkerBitmap.getWidth() >= width + cellSize || checkerBitmap.getHeight() >= height + cellSize) {
            checkerBitmap = BitmapUtils.createCheckerboardBitmap(width, height, cellSize);
        }
        return checkerBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        rect.set(0, 0, width, height);
        canvas.drawBitmap(bitmap, rect, rect, null);
    }
}
