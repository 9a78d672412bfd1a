package app.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.fill.AnimUtil;
import app.ui.node.RenderWidget;

/**
 * Painter for a ShapeWidget (or an AnimUtil background) of type 100 and up; the base type draws
 * nothing.
 */
public class Drawer {
    public RenderWidget widget;
    public int type;
    public AnimUtil background;
    public RectF rect = new RectF();

    public Drawer(RenderWidget widget, int type) {
        this.widget = widget;
        this.type = type;
    }

    public void attachTo(AnimUtil background) {
        this.background = background;
    }

    public void applyBounds(RectF bounds) {
        rect.set(bounds);
    }

    /**
     * Main pass, drawn with the widget's fill paint.
     */
    public void drawSymbol(Canvas canvas, RectF bounds, Paint paint) {
    }

    /**
     * Stroke pass, drawn with the widget's stroke paint.
     */
    public void drawOverlay(Canvas canvas, RectF bounds, Paint paint) {
    }
}
