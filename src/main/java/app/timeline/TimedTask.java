/*
 * A task that runs for a fixed duration measured with SystemClock.uptimeMillis. The clock starts
 * on the first tick, and isRunning stays true until more than duration milliseconds have passed,
 * or forever when infinite. stop freezes the time that getRemaining uses.
 */
package app.timeline;

import android.os.SystemClock;

public class TimedTask extends Task {
    public long duration;
    public boolean infinite;
    public long startTime;
    public long stopTime;
    public boolean stopped = false;

    public TimedTask(long duration) {
        this.duration = duration;
    }

    @Override
    public void tick() {
        // A start time of zero or less means the task has not started yet, so only the first tick
        // records it.
        if (startTime <= 0) {
            startTime = SystemClock.uptimeMillis();
        }
        super.tick();
    }

    @Override
    public boolean isRunning() {
        if (infinite) {
            return true;
        }
        long time = SystemClock.uptimeMillis();
        long elapsed = time - startTime;
        // Example: a duration of 3000 started at 10000 is still running at 13000 and ends at
        // 13001.
        if (elapsed > duration) {
            return false;
        }
        return true;
    }

    public float getProgress() {
        float elapsed = SystemClock.uptimeMillis() - startTime;
        // The result is clamped to the range 0 to 1; for example, 1500 ms into a 3000 ms duration
        // gives 0.5.
        float progress = elapsed * 1.0f / duration;
        if (progress < 0) {
            progress = 0;
        }
        return Math.min(progress, 1);
    }

    /**
     * @return 获取时间轴已流逝时间，以毫秒为单位
     */
    public long getElapsed() {
        if (startTime <= 0) {
            return 0;
        } else {
            return SystemClock.uptimeMillis() - startTime;
        }
    }

    /**
     * 获取时间剩余，以秒单位
     */
    public long getRemaining() {
        // Before start, the full duration is reported; after stop, elapsed is frozen at stopTime;
        // past the end, 0 is returned; an infinite task reports elapsed seconds instead. Integer
        // division truncates, so 2500 ms left gives 2.
        long elapsed = 0;

        if (startTime <= 0) {
            elapsed = duration;
        } else {
            if (stopped) {
                elapsed = stopTime - startTime;
            } else {
                elapsed = SystemClock.uptimeMillis() - startTime;
            }
            if (!infinite) {
                if (elapsed > duration) {
                    elapsed = 0;
                } else {
                    elapsed = duration - elapsed;
                }
            }
        }
        return elapsed / 1000;
    }

    public void stop() {
        // Only the first stop records stopTime; isRunning does not look at stopped.
        if (stopped) {
            return;
        }
        stopped = true;
        stopTime = SystemClock.uptimeMillis();
    }

    public TimedTask withInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }
}
