/*
 * Scales the node about its own center, from fromScale to toScale, using the interpolated progress
 * that the base update computes.
 */
package app.anim2;

import android.graphics.Canvas;
import app.canvas.CanvasNode;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(long duration) {
        super(duration);
    }

    @Override
    public void saveCanvas(CanvasNode target, Canvas canvas) {
        super.saveCanvas(target, canvas);
    }

    @Override
    public Animation restart(CanvasNode target) {
        super.restart(target);
        return this;
    }

    @Override
    public void update(CanvasNode target) {
        super.update(target);
        float scale = fromScale + (toScale - fromScale) * interpolated;
        float cx = target.centerX(), cy = target.centerY();
        // On the identity matrix left by the base update, these three calls translate to the
        // origin, scale, then translate back; from 0.5 to 1 at progress 0.5 gives 0.75.
        matrix.preTranslate(-cx, -cy);
        matrix.postScale(scale, scale);
        matrix.postTranslate(cx, cy);
    }

    public float fromScale, toScale;

    public ScaleAnimation setScaleRange(float snapshotX, float snapshotY) {
        fromScale = snapshotX;
        toScale = snapshotY;
        return this;
    }
}
