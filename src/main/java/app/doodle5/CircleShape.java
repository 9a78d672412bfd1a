/*
 * Draws the layer's rectangle as an ellipse that fills it, or, when square is set, as a circle
 * centered at its midpoint whose diameter is the rectangle's width.
 */
package app.doodle5;

import android.graphics.Canvas;

public class CircleShape extends RectLayer {
    @Override
    public void drawRectangle(Canvas canvas, float left, float top, float right, float bottom) {
        if (square) {
            canvas.drawCircle(0.5F * (right + left),
                    0.5F * (bottom + top), 0.5F * (right - left), paint);
            return;
        }
        canvas.drawOval(left, top, right, bottom, paint);
    }

    @Override
    public short getKind() {
        return 9;
    }
}
