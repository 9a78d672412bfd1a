package com.gallaza.gallery.activities.editor.tools.doodle.data;

import android.graphics.PointF;

/**
 * One sample of a pen stroke: a point with the stroke width at that point.
 */
public class PenPoint extends PointF {
    public float width;

    public PenPoint() {
    }

    public PenPoint(float x, float y) {
        super(x, y);
    }

    public PenPoint withWidth(float width) {
        this.width = width;
        return this;
    }

    /**
     * Sets position and width at once.
     */
    public void a(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    /**
     * Copies position and width from another point.
     */
    public void b(PenPoint point) {
        a(point.x, point.y, point.width);
    }
}
