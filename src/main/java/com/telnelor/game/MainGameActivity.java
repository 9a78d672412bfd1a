/*
 * Hosts one game, chosen by the "game_id" extra. onCreate looks the item up in GameCatalog,
 * decides arena mode, finds the game view and calls createEngine, which builds the item's
 * engineClass by reflection, wires it through initEngine and starts it. attachGame can later
 * install an ActiveGame through the same wiring; in arena mode it takes over the engine's state.
 * Pause, resume and destroy are forwarded to the engine, and destroy first finishes an arena
 * engine and releases any active game.
 */
package com.telnelor.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import common.app.game.data.GameCatalog;
import common.app.game.data.GameItem;
import common.app.game.play.ActiveGame;
import common.app.game.play.ArenaEngine;
import common.app.game.play.Engine;

import com.telnelor.game.core.NGameView;
import com.telnelor.googleplay.ad.AdActivity;
import com.telnelor.mcourse.activities.BaseActivity;

/**
 * 装载游戏界面
 */
public class MainGameActivity extends AdActivity
{
    public int gameId;
    public Engine engine;
    public ActiveGame activeGame;

    public NGameView gameView;
    public GameItem game;

    public boolean arenaMode;

    /**
     * This is a plain cast, so passing any other activity throws ClassCastException.
     */
    public static MainGameActivity from(BaseActivity activity)
    {
        return (MainGameActivity) activity;
    }

    public static void launch(Activity activity, int game, boolean arenaMode)
    {
        Intent intent = new Intent(activity, MainGameActivity.class);
        intent.putExtra("game_id", game);
        intent.putExtra("game_arena", arenaMode);
        activity.startActivity(intent);
    }

    public static void startGame(Activity activity, int game)
    {
        MainGameActivity.launch(activity, game, false);
    }

    /**
     * Errors from release or reset are printed and swallowed, so cleanup never throws to the
     * caller.
     */
    public void releaseGame()
    {
        try
        {
            if (activeGame != null)
            {
                activeGame.release();
                activeGame = null;
            }

            engine.reset();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 创建并装载游戏引擎
     */
    public void createEngine()
    {
        try
        {
            // Any previous engine is released before it is replaced.
            if (engine != null)
                engine.release();

            // Reflection needs a no-argument constructor; any exception in this block is printed
            // rather than thrown.
            engine = (Engine) game.engineClass.newInstance();
            initEngine(engine);
            engine.start();

            // A new engine drops any active game that was attached to the old one.
            if (activeGame != null)
            {
                activeGame.release();
                activeGame = null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * 竞技游戏，装载active game
     * @param game game to attach
     * @param <T> type of active game
     * @return active game
     */
    @SuppressWarnings("unchecked")
    public <T extends ActiveGame> T attachGame(ActiveGame game)
    {
        activeGame = game;
        if (arenaMode)
            activeGame.setState(engine.getState());

        activeGame.setArenaMode(arenaMode);

        initEngine((Engine) activeGame);
        activeGame.start();
        return (T) activeGame;
    }

    public final void initEngine(Engine engine)
    {
        // setup runs last, after the engine has its id, its activity and its view.
        engine.setGameId(gameId);
        engine.attach(this, gameView);
        engine.setup();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_game);

        gameId = getIntent().getIntExtra("game_id", 0);
        game = GameCatalog.get(gameId);
        // Arena mode is on when the catalog item requires it or the caller asked for it through
        // launch.
        arenaMode = game.arena || getIntent().getBooleanExtra("game_arena", false);

        gameView = findViewById(R.id.game_view);

        createEngine();
        loadAd();
    }

    @Override
    public void onDestroy()
    {
        // Arena engines are finished before anything is released or destroyed.
        if (engine instanceof ArenaEngine)
        {
            ArenaEngine arena = (ArenaEngine) engine;
            arena.finishArena();
        }

        if (activeGame != null)
        {
            activeGame.release();
            activeGame = null;
        }

        engine.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        engine.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        engine.resume();
    }
}
