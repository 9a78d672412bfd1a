package app.drawer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;

/**
 * Type 100: draws the widget's bitmap for its touch state over the bounds, or a round rect
 * with the paint when there is no bitmap.
 */
public class ImageDrawer extends Drawer {
    public float cornerRadius;

    public ImageDrawer(RenderWidget widget, int type) {
        super(widget, type);
    }

    public ImageDrawer setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
        Bitmap bitmap = widget.getTouchState().getBitmapOrDefault();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }
}
