/*
 * Base activity with a repeating tick on mainHandler: subclasses override onTick and may change
 * the interval. startTimer and stopTimer control the timer. onStop sets `stopped`, which ends the
 * reposting chain while the activity is not visible, and onStart posts again if the timer is still
 * running.
 */
package com.telnelor.mcourse.activities;

public class InputTimerActivity extends BaseActivity {

    /**
     * Delay in milliseconds between ticks after the first one.
     */
    protected long interval = 200;

    protected boolean running = false;
    protected boolean stopped = true;

    protected Runnable tick = new Runnable() {
        @Override
        public void run() {
            // onTick runs before the stopped check, so a tick still pending after onStop calls it
            // once more before the chain ends.
            onTick();
            if (stopped) return;

            if (running) {
                // Removing first ensures at most one tick stays queued from this path.
                mainHandler.removeCallbacks(tick);
                mainHandler.postDelayed(tick, interval);
            }
        }
    };

    protected void onTick() {
    }

    public void stopTimer() {
        if (!running) return;
        mainHandler.removeCallbacks(tick);
        running = false;
    }

    public void startTimer() {
        if (running) return;
        running = true;
        // The first tick comes after 100 ms; later ones use interval.
        mainHandler.postDelayed(tick, 100);
    }

    @Override
    protected void onStart() {
        // Cleared before reposting so that the resumed tick chain keeps going.
        stopped = false;
        super.onStart();
        if (running) {
            mainHandler.postDelayed(tick, interval);
        }
    }

    @Override
    protected void onStop() {
        // No callbacks are removed here; the pending tick fires once, sees stopped and does not
        // repost.
        stopped = true;
        super.onStop();
    }
}
