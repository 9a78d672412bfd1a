package com.telnelor.tools;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.net2.HttpJsonUtil;
import com.telnelor.server.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a regular test: it runs only when {@link RunActivity} sets "run.activity" (surefire skips it
 * through the assumption below).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenshotRun {

    @Test
    public void run() throws Exception {
        String activityName = System.getProperty("run.activity");
        assumeTrue("started by RunActivity only", activityName != null);
        File png = new File(System.getProperty("run.png", "target/screenshot.png")).getAbsoluteFile();

        Intent intent = new Intent();
        String taps = "";
        for (String extra : System.getProperty("run.extras", "").split("\n")) {
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (name.equals("tap")) {
                taps = value;
            } else if (name.startsWith("i:")) {
                intent.putExtra(name.substring(2), Integer.parseInt(value));
            } else if (name.startsWith("b:")) {
                intent.putExtra(name.substring(2), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(name, value);
            }
        }
        StandInServer server = new StandInServer().start(0);
        HttpJsonUtil.baseUrl = server.getBaseUrl();
        try {
            show(activityName, intent, taps, png);
        } finally {
            server.stop();
        }
    }

    private static void show(String activityName, Intent intent, String taps, File png) throws Exception {
        Activity activity = start(activityName, intent);
        // tap=id1,id2: click these views of the first activity in turn (the splash's consent, say)
        for (String tap : taps.split(",")) {
            if (!tap.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
                settle(activity);
            }
        }
        // follow the activities that get started (a splash opens the home, and so on)
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            activity = start(next.getComponent().getClassName(), next);
        }

        View decor = activity.getWindow().getDecorView();
        Resources res = activity.getResources();
        int w = res.getDisplayMetrics().widthPixels;
        int h = res.getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = png.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Activity " + activity.getClass().getName() + " (" + w + "x" + h + " px) -> " + png);
        dump(decor, res, "");
    }

    /** Starts one activity and lets the main looper run through its delays. */
    private static Activity start(String className, Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle(activity);
        return activity;
    }

    /** Up to six seconds, in real time too: the splash counts down on the wall clock. */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void dump(View v, Resources res, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0) { // a resource id (generated view ids have no package byte)
            String name;
            try {
                name = res.getResourceName(v.getId());
            } catch (Resources.NotFoundException e) {
                name = "0x" + Integer.toHexString(v.getId());
            }
            line.append(" id=").append(name);
        }
        if (v instanceof TextView) {
            line.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), res, indent + "  ");
            }
        }
    }
}
