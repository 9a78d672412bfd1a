/*
 * Freehand layer whose strokes erase, drawing a dark dot at the latest point of the stroke;
 * configurePaint sets up both paints and the dot radius.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import app.layout.PaintFactory;

public class TrailShape extends FreehandLayer {
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Paint dotPaint;
    public float radius;

    @Override
    public void drawOverlay(Canvas canvas) {
        // Before configurePaint has run, or before any point exists, there is nothing to mark.
        if (dotPaint == null || points.size() <= 0 || radius <= 0) {
            return;
        }
        PointF point = points.get(points.size() - 1);
        canvas.drawCircle(point.x, point.y, radius, dotPaint);
    }

    @Override
    public boolean isCurved() {
        return true;
    }

    @Override
    public <T extends DoodleLayer> T configurePaint(float strokeWidth, int strokeColor) {
        T ret = super.configurePaint(strokeWidth, strokeColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        dotPaint = PaintFactory.newFillPaint();
        dotPaint.setColor(0xFF393939);
        // The radius is half the stroke width, read after the parent call, so the dot matches the
        // width of the erased line.
        radius = this.strokeWidth * 0.5f;
        return ret;
    }

    @Override
    public short getKind() {
        return 6;
    }

    @Override
    public void rebuildPaint() {
        super.rebuildPaint();
    }
}
