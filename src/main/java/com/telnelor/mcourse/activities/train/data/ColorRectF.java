/*
 * A float rectangle that also carries a color, black by default, with a chainable setter.
 */
package com.telnelor.mcourse.activities.train.data;

import android.graphics.Color;
import android.graphics.RectF;

public class ColorRectF extends RectF{
    public int color = Color.BLACK;

    public ColorRectF setColor(int color) {
        this.color = color;
        return this;
    }
}
