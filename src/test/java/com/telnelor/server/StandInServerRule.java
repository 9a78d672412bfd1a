package com.telnelor.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net2.HttpJsonUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** For each test: starts the stand-in back end on 127.0.0.1, points the app's address setting at it, and stops it after. */
public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = new StandInServer().start(0);
        HttpJsonUtil.baseUrl = server.getBaseUrl();
    }

    @Override
    protected void after() {
        HttpJsonUtil.baseUrl = null;
        server.stop();
    }

    /** Runs the main looper until the app has handled the back end's answers (ten seconds at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
