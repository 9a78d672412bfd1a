package app.particle;

import android.os.SystemClock;

import app.ui.node.RenderWidget;

/** Motion state of one particle or bubble: start point, start time, life and velocity. */
public class ParticleState {
    public int x, y;
    public long startTime, lifeMs, offsetMs;
    public float velocityX, velocityY, angle;

    /** Share of the life gone, 0 to 1. */
    public float getProgress() {
        if (lifeMs <= 0) return 1f;
        float p = (SystemClock.uptimeMillis() - startTime) / (float) lifeMs;
        return p < 0 ? 0 : Math.min(p, 1f);
    }

    /** Moves the widget down from its start by its velocity over the time gone. */
    public void update(RenderWidget w) {
        long t = SystemClock.uptimeMillis() - startTime + offsetMs;
        w.setPosition(x, (int) (y + velocityY * t));
    }
}
