/*
 * The exam clock: counts the time the questions are worked on, across pages, and shows it in the
 * screen's exam_time view once a second while it runs.
 */
package com.telnelor.mcourse.activities.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.telnelor.mcourse.R;

import app.util.DateTimeUtils;

public class ExamSession implements Runnable {
    final Activity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    long elapsed;
    long startedAt;
    boolean running;

    public ExamSession(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (running) return;
        running = true;
        startedAt = SystemClock.elapsedRealtime();
        run();
    }

    public void stop() {
        if (!running) return;
        elapsed = getElapsed();
        running = false;
        handler.removeCallbacks(this);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A question is being worked on.
     */
    public boolean isExamining() {
        return running;
    }

    public long getElapsed() {
        return running ? elapsed + SystemClock.elapsedRealtime() - startedAt : elapsed;
    }

    @Override
    public void run() {
        TextView time = activity.findViewById(R.id.exam_time);
        if (time != null) {
            time.setText(DateTimeUtils.formatDuration(getElapsed()));
        }
        if (running) {
            handler.postDelayed(this, 1000);
        }
    }
}
