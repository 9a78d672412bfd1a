/*
 * Hosts an HTML game in a web view and links it to native score records and sounds. Only game id
 * 5002, which is also the default when the extra is missing, gets the white theme, the bundled
 * 2048 page, and two bridge handlers. nativeGameOver reports the final score, and nativeAudio
 * plays mapped sounds. On pause it asks the page for its current score through bridgeGetGameScore,
 * reports that as well, and suspends music; resume allows music again. Back press always exits
 * through exitWithAd.
 */
package com.telnelor.module.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.json.JsonMap;
import app.json.JsonParser;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gallaza.activities.MWebViewURLActivity;
import com.gallaza.service.R;

import app.game2.MusicController;
import app.game5.GameRecordDao;
import app.gamescore.ScoreUploader;
import app.log.Logger2;
import app.ui.event.EventDispatcher;

public class MGWebViewGameActivity extends MWebViewURLActivity {
    public int gameId;
    /**
     * Set once in onCreate and never reset, so every reported duration counts from creation,
     * paused time included. A game over 90 s after launch records 90000 ms.
     */
    public long startTime;

    public static void launch(Context context, int gameId) {
        Intent intent = new Intent(context, MGWebViewGameActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that setTheme takes effect before the base class builds
        // its views.
        gameId = getIntParam("game_id", 5002);
        if (gameId == 5002) {
            setTheme(R.style.m_white_theme);
            setStatusBarColorCompat(0xFFFAF8EF);
        }
        startTime = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        // Comes after super.onCreate because the handlers are attached to webView.
        registerHandlers();

        hideActionBar();
        setupToolBar();

        showBannerAd();
    }

    @Override
    public void loadUrlFromIntent() {
        // Any other game id loads no page.
        if (gameId == 5002) {
            webView.loadUrl("file:///android_asset/h5games/2048/index.html");
        }
    }

    /**
     * Always returns true, so the super.onBackPressed call below is never reached.
     */
    public boolean handleBackPress2() {
        exitWithAd(true);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPress2()) {
            return;
        }
        super.onBackPressed();
    }

    public void requestCurrentScore() {
        webView.callHandler("bridgeGetGameScore", "call_score", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                Logger2.logDebug("onCallBack::::" + s);

                try {
                    JsonMap objectData = JsonParser.parse(s);
                    // Both values are parsed but only score is reported. A parse or lookup failure
                    // is caught and logged, and nothing is reported.
                    int score = objectData.getInteger("score");
                    Logger2.logDebug("score:"+score);
                    int highScore = objectData.getInteger("high_score");
                    Logger2.logDebug("highScore:"+highScore);
                    reportScore(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void playAudioEvent(String audio) {
        if (audio == null)
            return;
        // Unknown or missing sound names are ignored.
        if ("slide".equals(audio)) {
            MusicController.playSlideSound();
        } else if ("click".equals(audio)) {
            MusicController.playClickSound();
        } else if ("lose".equals(audio)) {
            MusicController.trackEventN();
        }
    }

    public void registerHandlers() {
        if (gameId == 5002) {
            registerGameOverHandler();
            registerAudioHandler();
        }
    }

    public void registerGameOverHandler() {
        webView.registerHandler("nativeGameOver", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                try {
                    Logger2.logDebug("nativeGameOver-handler:" + s);
                    JsonMap objectData = JsonParser.parse(s);
                    // A null parse result skips reporting but still answers "OK"; an exception
                    // skips the reply as well.
                    if (objectData != null) {
                        int score = objectData.getInteger("score");
                        Logger2.logDebug("nativeGameOver-score:" + score);
                        reportScore(score);
                    }
                    callBackFunction.onCallBack("OK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerAudioHandler() {
        webView.registerHandler("nativeAudio", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                try {
                    Logger2.logDebug("nativeAudio-handler:" + s);
                    JsonMap objectData = JsonParser.parse(s);
                    if (objectData != null) {
                        String audio = objectData.getString("audio");
                        Logger2.logDebug("nativeAudio-audio:" + audio);
                        playAudioEvent(audio);
                    }
                    callBackFunction.onCallBack("OK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportScore(int score) {
        // Each report saves a local record with the elapsed time, uploads the score and posts
        // event 5.
        long duration = System.currentTimeMillis() - startTime;
        GameRecordDao.saveRecord(gameId, score, duration, 0);
        ScoreUploader.uploadGameScore(gameId, score);

        EventDispatcher.postSend(5);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        requestScoreOnPause();
        // The suppressed flag is set before the stop is scheduled, so music is not restarted while
        // paused.
        MusicController.suppressed = true;
        MusicController.scheduleMusicStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicController.suppressed = false;
        MusicController.scheduleMusicStart();
    }

    public void requestScoreOnPause() {
        // Every pause of game 5002 reports the page's current score, so one session can record
        // several scores: one per pause plus the game over.
        if (gameId == 5002) {
            requestCurrentScore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_h5games_webview_url;
    }
}
