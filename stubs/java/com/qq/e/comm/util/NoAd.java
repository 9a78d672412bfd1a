// Part of the stand-in for the GDT ad SDK: delivers the "no ad" answer later on the main thread, as an SDK callback would arrive.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
