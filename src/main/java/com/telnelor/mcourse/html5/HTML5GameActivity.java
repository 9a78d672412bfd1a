/*
 * Hosts a bundled HTML5 game in a bridged web view, chosen by the game_id intent extra. onCreate
 * picks a theme, looks up the Game and sets up the web view. It then registers the native handlers
 * the page calls and only after that loads the page. Scores come back two ways: the page calls
 * nativeGameOver when a game ends, and for game 701 the activity asks the page for its score
 * through bridgeGetGameScore when it stops. The page can also request sound effects through
 * nativeAudio. Back presses show an interstitial unless backToExit is cleared.
 */
package com.telnelor.mcourse.html5;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import c.a.a.a;
import c.a.a.e;
import core.common.ads.banner.AdBanner;
import core.common.app.game.center.GameManager;
import core.common.app.game.center.model.Game;
import core.common.app.game.center.model.GameStorage;
import core.common.app.game.center.report.ScoreReporter;
import core.common.app.stats.Analytics;
import core.common.app.web.GameWebViewClient;
import core.common.app.web.game.TimedGame;
import core.common.media.SoundPlayer;
import core.common.model.score.ScoreHolder;
import core.common.task.TaskRunner;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.telnelor.googleplay.ad.AdActivity;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;

import java.io.File;

public class HTML5GameActivity extends AdActivity {
    public BridgeWebView webView;

    /**
     * Looked up from the game_id extra in onCreate. The bridge, load and score methods return
     * early when it is null or assume it is set.
     */
    public Game game;
    /**
     * When true, onCreate starts a banner and back presses go to showInterstitial. The landscape
     * subclass clears it before onCreate runs.
     */
    public boolean backToExit = true;

    /**
     * GameManager.onGameStarted is called as soon as the intent is sent, before the activity is
     * created.
     */
    public static void startGame(Context context, int id) {
        Intent i = new Intent(context, HTML5GameActivity.class);
        i.putExtra("game_id", id);
        context.startActivity(i);

        GameManager.onGameStarted(id);
    }

    /**
     * Works like startGame but opens the landscape subclass.
     */
    public static void startLandscapeGame(Context context, int id) {
        Intent i = new Intent(context, HTML5LandscapeGameActivity.class);
        i.putExtra("game_id", id);
        context.startActivity(i);

        GameManager.onGameStarted(id);
    }

    // Converts "mm:ss" into seconds
    public final static int parseTimeToSeconds(String timeText) {
        String[] strs = timeText.split(":");
        int minute = Integer.parseInt(strs[0]);
        int second = Integer.parseInt(strs[1]);

        return minute * 60 + second;
    }

    /**
     * Slides the web view in from the right. translationX starts at the screen width in pixels and
     * decelerates to 0 over 600 ms.
     */
    public void startIntroAnimation () {
        final float width = getResources().getDisplayMetrics().widthPixels;
        ValueAnimator va = ValueAnimator.ofFloat(width, 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (value == null) return;
                float target = value;
                webView.setTranslationX(target);
            }
        });
        va.setInterpolator(new DecelerateInterpolator());
        va.setDuration(600);
        va.start();
    }

    /**
     * Empty here. onCreate calls it after setupViews and before the null-game check.
     */
    public void initExtras() {

    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Asks the page for its current score through the bridgeGetGameScore handler. The reply
     * arrives later in onCallBack, which stores the score on the game, in its record through
     * saveScore and in GameStorage, then logs analytics event 5. Any exception is printed and the
     * reply is dropped.
     */
    public void requestGameScore() {
        if (game == null) return;

        webView.callHandler("bridgeGetGameScore", "call_score", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.d("HTML5GameActivity", "onCallBack:" + data);
                try {
                    e json = a.c(data);
                    int score = json.f("score");
                    Log.d("HTML5GameActivity", "score:" + score);
                    int highScore = json.f("score");
                    Log.d("HTML5GameActivity", "highScore:" + highScore);
                    game.setScore(score);
                    saveScore(score);
                    GameStorage.saveScore(game.id, score);
                    Analytics.logEvent(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void registerBridgeHandlers() {
        if (game == null) return;

        // Captured once, so the handlers compare a fixed id instead of reading game on each call.
        final int gameId = game.id;
        webView.registerHandler("nativeGameOver", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                try {
                    Log.d("HTML5GameActivity", "nativeGameOver-handler:" + data);
                    e json = a.c(data);
                    if (json != null) {
                        int score;
                        // Game 705 reports elapsed time, which is converted to seconds, so "01:05"
                        // is reported as 65.
                        if (gameId == 705) {
                            // This game reports its score as a "mm:ss" time text
                            String timeText = json.j("score");
                            Log.d("HTML5GameActivity", "nativeGameOver-timeText:" + timeText);
                            score = parseTimeToSeconds(timeText);
                        } else {
                            score = json.f("score");
                        }

                        Log.d("HTML5GameActivity", "nativeGameOver-score:" + score);
                        reportGameOver(score);
                    }

                    // Sent only when parsing and reporting finish without throwing. A null parse
                    // result still gets OK, but an exception means the page gets no reply.
                    callBackFunction.onCallBack("OK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Lets the page trigger native sound effects by name. Names that playSound does not know
        // are ignored but still acknowledged.
        webView.registerHandler("nativeAudio", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                try {
                    Log.d("HTML5GameActivity", "nativeAudio-handler:" + data);
                    e json = a.c(data);
                    if (json != null) {
                        String audio = json.j("audio");
                        Log.d("HTML5GameActivity", "nativeAudio-audio:" + audio);
                        playSound(audio);
                    }

                    callBackFunction.onCallBack("OK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the three known ids to pages bundled in the app's assets. Any other id leaves the web
     * view empty.
     */
    public void loadGameUrl() {
        if (game == null) return;

        switch (game.id) {
            case 701:
                webView.loadUrl("file:///android_asset/games/2048/index.html");
                break;
            case 702:
                // Game 702 shows the loading view and waits 200 ms on a background task. The
                // result callback then hides the view and loads the page.
                findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                TaskRunner.execute(new TaskRunner.TaskCallback<Void>() {
                    @Override
                    public Void doInBackground() {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onResult(@Nullable Void result) {
                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                        webView.loadUrl("file:///android_asset/games/bird/index.html");
                    }
                });
                break;
            case 705:
                webView.loadUrl("file:///android_asset/games/3dcube/index.html");
                break;
        }
    }

    public void initWebView() {
        webView = findViewById(R.id.webview);

        WebSettings webSettings=webView.getSettings();
        // JavaScript is required for the bridge handlers and the bundled games.
        webSettings.setJavaScriptEnabled(true); //enable js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Cached resources are used whenever present, even if stale, and the network is used
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Application cache files go under the app cache directory, in an html5 subfolder.
        webSettings.setAppCachePath(new File(getCacheDir(), "html5").getAbsolutePath());

        webView.setWebViewClient(new GameWebViewClient(webView));

        webView.setDefaultHandler(new DefaultHandler());
    }

    /**
     * Only slide, click, wing, hit and lose map to raw sound resources. Empty or other names
     * return without playing anything.
     */
    public void playSound(String name) {
        if (TextUtils.isEmpty(name)) return;

        int resId;
        if ("slide".equals(name)) {
            resId = R.raw.slide;
        } else if ("click".equals(name)) {
            resId = R.raw.click;
        } else if ("wing".equals(name)) {
            resId = R.raw.wing;
        } else if ("hit".equals(name)) {
            resId = R.raw.hit;
        } else if ("lose".equals(name)) {
            resId = R.raw.lose;
        } else {
            return;
        }

        SoundPlayer.play(resId);
    }

    /**
     * Updates the game's record, which must implement ScoreHolder or the cast throws, then posts
     * event 5.
     */
    public void saveScore(int score) {
        if (game == null) return;

        ((ScoreHolder) game.getRecord()).updateScore(score);
        BaseActivity.notifyEvent(5);
    }


    /**
     * Zero and negative scores are dropped. A positive score is saved locally first, then sent
     * with ScoreReporter.report on a background task, using the game id read at call time.
     */
    public void reportGameOver(final int score) {
        if (score <= 0) return;
        saveScore(score);

        final int gameId = game.id;
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                ScoreReporter.report(gameId, score);
            }
        });
    }

    @Override
    public AdBanner createBanner() {
        // The banner reuses the interstitial's unit id.
        AdBanner banner = new AdBanner(this, getInterstitial().getUnitId());
        banner.setPlacementId("YOUR_AD_PLACEMENT_ID");
        return banner;
    }

    /**
     * With backToExit set, back goes to showInterstitial instead of the default behaviour.
     * Otherwise the normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (backToExit) {
            showInterstitial();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to id 1. The themes for 702 and 705 are applied before
        // super.onCreate so they take effect on the views created afterwards.
        int gameId = getIntent().getIntExtra("game_id", 1);
        if (gameId == 702) {
            setTheme(R.style.AppTheme_Html5Game);
        } else if (gameId == 705) {
            setTheme(R.style.AppTheme_Html5_3DGame);
        }
        super.onCreate(savedInstanceState);

        game = GameManager.getGame(gameId);

        setContentView(R.layout.activity_game_html5);
        initWebView();
        registerBridgeHandlers();
        loadGameUrl();
        setupViews();
        initExtras();

        // The setup calls above return early on a null game, so an unknown id only reaches this
        // point to finish.
        if (game == null) {
            finish();
            return;
        }

        startIntroAnimation();
        findViewById(R.id.ic_back).setOnClickListener(this::onBackClick);

        if (backToExit) startBanner();

        // Game 701 is cast to TimedGame to stamp its start time, then event 66 is posted.
        if (game.id == 701) {
            ((TimedGame) game).setStartTime(System.currentTimeMillis());
            BaseActivity.notifyEvent(66);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("HTML5GameActivity", "onStop================");
        if (game == null) return;
        // For 701, leaving the screen triggers a score request, so the page's current score is
        // saved even without a game-over call.
        if (game.id == 701) {
            requestGameScore();
        }
    }
}
