package app.ui.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.node.RenderWidget;

/**
 * Draws a widget's bitmap into a rect in place of the default drawing; returns whether it drew.
 */
public interface DrawHandler {
    boolean drawNode(RenderWidget node, Canvas canvas, Bitmap bitmap, RectF rect, Paint paint);
}
