package app.game;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.context.AppInfo;
import app.game5.HttpClient;
import app.gamescore.GameRegistry;
import app.gamescore.ScoreUploader;
import app.net.User;
import app.net.UserManager;
import app.render.SceneView;
import app.ui.node.RenderWidget;

import com.telnelor.module.games.MGGameActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the scene tests share: the app's start state, a game opened by id through MGGameActivity,
 * the render thread's frames on the test clock and a finger on a widget.
 */
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class SceneTestBase {
    protected MGGameActivity activity;
    protected SceneView view;
    final Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        MMKV.initialize(RuntimeEnvironment.getApplication());
        UserManager.user = new User();
        if (HttpClient.instance != null) HttpClient.instance.close();
        HttpClient.instance = null;
        ScoreUploader.bestScores.clear();
        // The home's game lists register every game, as on the app's start.
        GameRegistry.getAllGames();
    }

    protected <S extends BaseGameScene> S start(int gameId) {
        return start(gameId, 0);
    }

    /** Opens the game by id as the describe page does and plays the 3-2-1 count and the lead-in. */
    @SuppressWarnings("unchecked")
    protected <S extends BaseGameScene> S start(int gameId, long leadIn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameActivity.class).putExtra("e_game_id", gameId);
        activity = Robolectric.buildActivity(MGGameActivity.class, intent).setup().get();
        S scene = (S) activity.game;
        view = scene.renderLayer;
        run(3500 + leadIn);
        assertNotNull(scene.state);
        return scene;
    }

    /** Render frames of 16 ms on the test clock. */
    protected void run(long millis) {
        for (long t = 0; t <= millis; t += 16) {
            view.drainIncomingEvents();
            view.drainIncomingSprites();
            view.getLayoutParams().setSize(360, 640);
            view.updateSprites();
            view.dispatchMotionEvents();
            if (view.needsLayout || view.width != 360) {
                view.setSize(360, 640);
                view.needsLayout = false;
            }
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A finger on the middle of the widget, held for the given time, through the touch queue. */
    protected void press(RenderWidget w, long holdMillis) {
        float x = w.getAbsoluteX() + w.width / 2f, y = w.getAbsoluteY() + w.height / 2f;
        for (RenderWidget a = w.owner; a != null; a = a.owner) {
            x += a.getAbsoluteX() + a.getMargin().getLeft();
            y += a.getAbsoluteY() + a.getMargin().getTop();
        }
        long t = SystemClock.uptimeMillis();
        activity.renderEngine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run(holdMillis);
        long u = SystemClock.uptimeMillis();
        activity.renderEngine.onTouchEvent(MotionEvent.obtain(t, u, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    protected void tap(RenderWidget w) {
        press(w, 0);
    }
}
