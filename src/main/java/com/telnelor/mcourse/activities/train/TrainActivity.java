package com.telnelor.mcourse.activities.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.sdk.account.ConcernData;
import com.app.sdk.stats.Analytics;
import com.telnelor.ad.AdActivity;
import com.telnelor.engine.core.EView;
import com.telnelor.utils.LogUtils;
import com.telnelor.utils.SoundUtils;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;
import com.telnelor.mcourse.activities.train.data.GameInfo;
import com.telnelor.mcourse.activities.train.game.GameOverScene;
import com.telnelor.mcourse.activities.train.game.GameScene;

/**
 * Runs one game scene inside an EView and switches it to the game-over scene when the game ends.
 */
public class TrainActivity extends AdActivity {

    EView gameView;
    GameScene game;
    int gameId;
    boolean custom = false;
    GameInfo gameData;

    /**
     * Throws ClassCastException unless the context is a TrainActivity.
     */
    public static TrainActivity from(Context context) {
        return (TrainActivity) context;
    }

    public static void start(BaseActivity context, int gameId) {
        start(context, gameId, false);
    }

    public static void start(BaseActivity context, int gameId, boolean custom) {
        GameInfo gameData = GameRegistry.get(gameId);

        // VIP games and custom games need a VIP account; the same check runs again in onCreate in
        // case the activity is opened another way.
        if ((gameData != null && gameData.vip || custom) && !ConcernData.isVip()) {
            context.showToast(R.string.vip_games);
            return;
        }

        Intent i = new Intent(context, TrainActivity.class);
        i.putExtra("game_id", gameId);
        i.putExtra("custom", custom);
        context.startActivity(i);
    }

    public static void showGameOverFor(Context context) {
        if (!(context instanceof TrainActivity)) return;
        TrainActivity activity = (TrainActivity) context;
        activity.showGameOver();
    }

    @Override
    public void onBackPressed() {
        game.onBack();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base activity can read it during its own setup.
        screenMode = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        gameId = getIntent().getIntExtra("game_id", 0);
        gameData = GameRegistry.get(gameId);
        gameView = findViewById(R.id.dock_view);

        custom = getIntent().getBooleanExtra("custom", false);
        // gameData is used before its null check, so an unknown game id fails here rather than at
        // the later check.
        game = GameRegistry.create(gameData.sceneClass, custom);
        if (game == null) {
            finish();
            return;
        }

        // Repeats the check in start() so the activity cannot be opened directly to get around it.
        if ((gameData != null && gameData.vip || custom) && !ConcernData.isVip()) {
            showToast(R.string.vip_games);
            finish();
            return;
        }

        SoundUtils.prepareGameSound();
        gameView.attach(game);
        enterFullscreen();
        loadBanner();
    }

    /**
     * game may be null when onCreate finished early.
     */
    @Override
    protected void onDestroy() {
        if (game != null) {
            game.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LogUtils.log("========TrainActivity==onPause===============");

        if (game != null) game.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtils.log("========TrainActivity==onResume===============");

        super.onResume();
        if (game != null) game.resume();
    }

    public void playGame() {
        LogUtils.log("======playGame======");
        attachGame();
    }

    void attachGame() {
        // A scene that is not reusable is built again each time it is played; a reusable one keeps
        // its state.
        if (game == null || !game.isReusable()) {
            game = GameRegistry.create(gameData.sceneClass, custom);
        }
        gameView.show(game);
        if (gameData != null && gameData.vip) {

        }
    }

    public void restartGame() {
        LogUtils.log("======playGame======");
        // The state is reset before restart so the scene starts from clean values.
        game.getState().reset();
        game.restart();
        SoundUtils.prepareGameSound();
        gameView.show(game);
    }

    public void showGameOver() {
        Analytics.onCountEvent("playGame", "game_id_"+gameData.id);

        LogUtils.log("======showGameOver======");
        // The finished scene is handed to the game-over scene so it can show results and replay.
        GameOverScene gameover = GameRegistry.create(GameOverScene.class, custom);
        gameover.setGameInfo(gameData);
        gameover.setGame(game);
        gameView.show(gameover);
        showInterstitial();
    }
}
