/*
 * Animation state is advanced by update once per frame: it turns elapsed uptime into a progress
 * value and then into interpolated, and subclasses build matrix from interpolated. Drawing wraps
 * the node in saveCanvas, which saves the canvas and applies matrix, and restoreCanvas, which
 * restores it and calls invalidateView while unfinished. So update, saveCanvas and restoreCanvas
 * repeat until the last pass ends. restart arms the clock for the next update, and the end
 * listener is posted through HandlerHolder's handler instead of being called inside update.
 */
package app.anim2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import app.canvas.CanvasNode;
import app.handler.HandlerHolder;

public class Animation {

    static {
        new AccelerateInterpolator();
        new DecelerateInterpolator();
        new OvershootInterpolator();
        new BounceInterpolator();
    }

    public long duration, startTime;
    public int repeatCount = 0;
    public Matrix matrix = new Matrix();
    public float interpolated;
    public Interpolator interpolator; // 插补器
    /**
     * When started is true, the next update stamps startTime; both flags begin as if the animation
     * had already run.
     */
    public boolean finished = true, started = true, inverted = false;
    public int savedCount;
    public boolean reverse; // 是否倒播，反序

    public Animation(long duration) {
        this.duration = duration;
    }

    public interface AnimationListener {
        void onAnimationEnd(CanvasNode target, Animation animation);
    }

    public AnimationListener listener;

    private void notifyListener(CanvasNode target) {
        listener.onAnimationEnd(target, this);
    }

    /**
     * Must pair with saveCanvas; the invalidate here is what requests the next frame.
     */
    public void restoreCanvas(CanvasNode target, Canvas canvas) {
        canvas.restoreToCount(savedCount);
        if (!finished) {
            target.invalidateView();
        }
    }

    public void saveCanvas(CanvasNode target, Canvas canvas) {
        savedCount = canvas.save();
        canvas.concat(matrix);
    }

    public void onStart(CanvasNode target) {
        started = false;
        startTime = SystemClock.uptimeMillis();
    }

    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Animation setRepeatCount(int repeatCount) {
        // -1 keeps the current value. Otherwise n means n plays, stored as n-1 remaining repeats,
        // and zero or negatives become 0. A stored -1 (infinite) can only be set directly.
        if (-1 != repeatCount) {
            this.repeatCount = repeatCount <= 0 ? 0 : repeatCount - 1;
        }
        return this;
    }

    public Animation setReverse(boolean b) {
        return setRepeat(b, 2);
    }

    public Animation setRepeat(boolean b, int repeatCount) {
        this.reverse = b;
        return setRepeatCount(repeatCount);
    }

    public Animation restart(CanvasNode target) {
        // Setting started makes the next update restart the clock from now.
        finished = false;
        started = true;
        target.invalidateView();
        return this;
    }

    public void update(final CanvasNode target) {
        if (started) {
            onStart(target);
        }
        matrix.reset();
        float normalized;
        try {
            // Progress counted in durations since startTime, e.g. 1200 ms elapsed over 500 ms
            // gives 2.4.
            normalized = (SystemClock.uptimeMillis() - startTime) * 1F / duration;
            if (0 == repeatCount) {
                if (normalized >= 1.0F) {
                    finished = true;
                    if (listener != null) {
                        HandlerHolder.getHandler().post(() -> notifyListener(target));
                    }
                    normalized = 1.0F;
                }
            } else if (normalized >= 1F) {
                // With repeats left, only the fraction is kept and startTime moves by one
                // duration, so 2.4 becomes 0.4.
                normalized -= ((int) normalized) * 1F;
                startTime += duration;
                if (-1 != repeatCount) {
                    repeatCount--;
                }
            }
            if (null != interpolator) {
                normalized = interpolator.getInterpolation(normalized);
            }
        } finally {
            if (reverse && (0 != (repeatCount % 2))) {

            }
        }
        if (inverted) {
            normalized = 1 - normalized;
        }
        // With reverse, passes with an even number of remaining repeats play backwards:
        // setReverse(true) stores 1, so the first pass runs forward and the pass at 0 runs back to
        // 0.
        interpolated = reverse && 0 == (repeatCount % 2) ? 1 - normalized : normalized;
    }
}
