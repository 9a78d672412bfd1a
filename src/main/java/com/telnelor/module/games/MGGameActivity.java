/*
 * Hosts one GameScreen inside a render engine view, with a banner and reward ads from the base
 * class. onCreate builds the game either from a class given in the intent or from the GameRegistry
 * entry for a game id, then binds it to the engine. Activity lifecycle calls are passed on to the
 * game through its dispatchType methods, and music is paused and resumed along with it. The public
 * notifiers may be called from any thread; off the main thread they post to AppInfo's handler and
 * run the matching hook there.
 */
package com.telnelor.module.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.game2.GameScreen;
import app.game2.MusicController;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.log.Logger2;
import app.control.Controller;
import app.timeline.Task;

import com.telnelor.engine.render.RenderEngine;
import com.telnelor.module.games.jsondata.MPlayersRoom;

public class MGGameActivity extends MGBaseAdGameActivity {
    /**
     * Mutable class used by launch; launchById always targets MGGameActivity itself.
     */
    public static Class<?> MG_GAME_ACTIVITY_CLASS = MGGameActivity.class;

    public RenderEngine renderEngine;
    public GameScreen game;
    public GameInfo gameInfo;

    public void onBeforeBind() {
    }

    public void onSetup() {
    }

    public static <T extends GameScreen> void launchById(Context context, int i) {
        Intent intent = new Intent(context, MGGameActivity.class);
        // Only the id is passed, so on this path setGameState receives a null Controller.
        intent.putExtra("e_game_id", i);
        context.startActivity(intent);
    }

    public static <T extends GameScreen> void launch(Context context, Controller gameParam) {
        Logger2.logDebug("========launchGame========MG_GAME_ACTIVITY_CLASS:" + MG_GAME_ACTIVITY_CLASS);
        Intent intent = new Intent(context, MG_GAME_ACTIVITY_CLASS);
        intent.putExtra("e_game_params", gameParam);
        context.startActivity(intent);
    }

    private void postExitOnUi() {
        showRewardAd();
    }

    @Override
    public void showRewardAd() {
        // Off the main thread, this posts a call that re-enters showRewardAd on the main thread,
        // where the base class version runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final MGGameActivity mGGameActivity = this;
            AppInfo.getHandler().post(new Runnable() {
                public void run() {
                    mGGameActivity.postExitOnUi();
                }
            });
            return;
        }
        super.showRewardAd();
    }

    public void bindGame() {
        // Needs renderEngine to be found already; it gives the game its activity and engine before
        // dispatchCreate.
        if (this.game != null) {
            this.game.activity = this;
            this.game.setEngine(this.renderEngine);
            this.game.dispatchCreate();
        }
    }

    @Override
    public int getAdPosition() {
        return 101;
    }

    @Override
    public boolean isBannerAutoShow() {
        return true;
    }

    public void onAdContainerReady(ViewGroup viewGroup) {
    }

    @Override
    public void onRewardAdReady() {
        // Queues a task on the game whose completion calls prepare; game must already be set when
        // the ad completes.
        this.game.addAction(new Task() {
            @Override
            public void onComplete() {
                super.onComplete();
                MGGameActivity.this.game.prepare();
            }
        });
    }

    public boolean exitGame() {
        // Always returns true, so onBackPressed's second super call runs only when a subclass
        // returns false.
        exitWithAd(true);
        return true;
    }

    private void postRoomUpdate(MPlayersRoom mPlayersRoom) {
        onRoomUpdate(mPlayersRoom);
    }

    private void postRoomReady(MPlayersRoom mPlayersRoom) {
        onRoomReady(mPlayersRoom);
    }

    private void postSetGame(GameScreen gameScreen) {
        setGame(gameScreen);
    }

    private void postScoreChanged(int i, int i2) {

        onScoreChanged(i, i2);
    }

    public void onGameSet(GameScreen gameScreen) {
    }

    public final void updateRoom(MPlayersRoom mPlayersRoom) {
        // Null rooms are ignored on every thread.
        if (mPlayersRoom != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                final MGGameActivity mGGameActivity = this;
                final MPlayersRoom mPlayersRoom2 = mPlayersRoom;
                AppInfo.getHandler().post(new Runnable() {
                    public void run() {
                        mGGameActivity.postRoomUpdate(mPlayersRoom2);
                    }
                });
                return;
            }
            onRoomUpdate(mPlayersRoom);
        }
    }

    public void onRoomUpdate(MPlayersRoom mPlayersRoom) {
    }

    public int getFallbackId() {
        return -1;
    }

    public int getLayoutId() {
        return R.layout.mg_activity_render_engine;
    }

    public void setGame(GameScreen gameScreen) {
        // Off the main thread the assignment is posted, so game is not yet updated when this
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final MGGameActivity mGGameActivity = this;
            final GameScreen gameScreen2 = gameScreen;
            AppInfo.getHandler().post(new Runnable() {
                public void run() {
                    mGGameActivity.postSetGame(gameScreen2);
                }
            });
            return;
        }
        this.game = gameScreen;
    }

    public final void notifyRoomReady(MPlayersRoom mPlayersRoom) {
        if (mPlayersRoom != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                final MGGameActivity mGGameActivity = this;
                final MPlayersRoom mPlayersRoom2 = mPlayersRoom;
                AppInfo.getHandler().post(new Runnable() {
                    public void run() {
                        mGGameActivity.postRoomReady(mPlayersRoom2);
                    }
                });
                return;
            }
            onRoomReady(mPlayersRoom);
        }
    }

    public void onRoomReady(MPlayersRoom mPlayersRoom) {
    }

    public final void notifyScoreChanged(int i, int i2) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final MGGameActivity mGGameActivity = this;
            final int i3 = i;
            final int i4 = i2;
            AppInfo.getHandler().post(new Runnable() {
                public void run() {
                    mGGameActivity.postScoreChanged(i3, i4);
                }
            });
            return;
        }
        onScoreChanged(i, i2);
    }

    public void onScoreChanged(int i, int i2) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // In debug builds, back leaves directly, with no ad.
        if (AppInfo.debug) {
            super.onBackPressed();
        } else if (!exitGame()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain R.id.render_engine, which is read right after.
        setContentView(getLayoutId());
        onInitUi();
        this.renderEngine = (RenderEngine) findViewById(R.id.render_engine);

        Class<?> gameClass = (Class<?>) getIntent().getSerializableExtra("e_game_class");
        // Class path: the game is created directly and bound without a GameInfo, so no setGameId,
        // setGameState, onBeforeBind or banner tint happens.
        if (gameClass != null) {
            try {
                this.game = (GameScreen) gameClass.newInstance();
                onGameSet(this.game);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (this.game == null) {
                finish();
            }
            bindGame();
        } else {
            Controller gameParam = (Controller) getIntent().getSerializableExtra("e_game_params");
            // Controller params take priority over the plain e_game_id extra, which defaults to 0.
            int intExtra = gameParam != null ? gameParam.gameId : getIntent().getIntExtra("e_game_id", 0);
            this.gameInfo = GameRegistry.getGameItem(intExtra);
            if (this.gameInfo == null) {
                finish();
                return;
            } else {
                Class<?> pageClass = this.gameInfo.pageClass;
                if (pageClass != null) {
                    try {
                        this.game = (GameScreen) pageClass.newInstance();
                        // The game id given to the screen is the registry entry's gameId.
                        this.game.setGameId(this.gameInfo.gameId);
                        this.game.setGameState(gameParam);
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                }
                if (this.game == null) {
                    finish();
                }
                // onBeforeBind runs after the game is built and before bindGame.
                onBeforeBind();
                bindGame();
                tintBanner(this.gameInfo);
            }
        }
        // Runs on both creation paths, but not when no GameInfo is found.
        onAdContainerReady((ViewGroup) findViewById(R.id.ad_banner_container));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is destroyed before the game gets its final dispatch.
        this.renderEngine.destroy();
        if (this.game != null) {
            this.game.dispatchDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.game != null) {
            this.game.dispatchPause();
            // Suppresses music and schedules it to stop together with the game's pause dispatch;
            // onResume reverses both.
            MusicController.suppressed = true;
            MusicController.scheduleMusicStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.game != null) {
            this.game.dispatchResume();
            MusicController.suppressed = false;
            MusicController.scheduleMusicStart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.game != null) {
            this.game.dispatchStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.game != null) {
            this.game.dispatchStop();
        }
    }
}
