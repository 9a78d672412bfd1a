package i4;

import app.collage.CollageNode;

/**
 * Handle drags of a collage cell, reported by ResizeController: onHorizontalResize for the left
 * and right handles (start value is the cell width at grab time), onVerticalResize for the top and
 * bottom ones (start value is the height). delta is the total offset since the grab.
 */
public interface ResizeListener {
    void onHorizontalResize(CollageNode node, int dir, int startValue, float delta);

    void onVerticalResize(CollageNode node, int dir, int startValue, float delta);
}
