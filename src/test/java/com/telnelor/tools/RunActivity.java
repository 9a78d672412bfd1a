package com.telnelor.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program under Robolectric as a user would see it: opens an activity (by default the
 * launcher), follows each activity that it starts, saves a PNG of the last one and prints its view tree.
 *
 * <pre>
 * mvn -q test-compile exec:java -Dexec.classpathScope=test \
 *     -Dexec.args="[activity class] [out.png] [name=value | i:name=1 | b:name=true ...]"
 * </pre>
 *
 * Robolectric needs its own test runner, so main() runs {@link ScreenshotRun} through JUnitCore and
 * hands it the arguments as system properties.
 */
public final class RunActivity {
    public static void main(String[] args) {
        String activity = args.length > 0 ? args[0] : "com.telnelor.mcourse.SplashActivity";
        System.setProperty("run.activity", activity);
        System.setProperty("run.png", args.length > 1 ? args[1] : "target/screenshot.png");
        StringBuilder extras = new StringBuilder();
        for (int i = 2; i < args.length; i++) {
            extras.append(args[i]).append('\n');
        }
        System.setProperty("run.extras", extras.toString());
        // same settings as surefire's argLine
        System.setProperty("robolectric.usePreinstrumentedJars", "false");

        Result result = new JUnitCore().run(Request.aClass(ScreenshotRun.class));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        // Robolectric leaves non-daemon threads behind; exit explicitly with the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
