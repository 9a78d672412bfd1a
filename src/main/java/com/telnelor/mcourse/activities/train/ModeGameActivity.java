/*
 * Plays a game inside a GameView driven by a Model. start launches the activity with the game id
 * and also records the play through GameManager. onCreate inflates the layout, builds a model from
 * the game's model field via GameManager.createModel, loads it into the view and then calls
 * initScreen.
 */
package com.telnelor.mcourse.activities.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import core.app.course.ui.games.GameManager;
import core.app.course.ui.games.model.Game;
import core.app.mode.Model;

import com.telnelor.googleplay.ad.AdActivity;
import com.telnelor.mcourse.activities.train.data.GameView;

public class ModeGameActivity extends AdActivity {
    public static void start(Context context, int gameId){
        Intent intent = new Intent(context, ModeGameActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
        GameManager.recordPlay(gameId);
    }

    public Model getGameModel() {
        // A missing extra defaults to game id 0 before the lookup.
        int gameId = getIntent().getIntExtra("game_id", 0);
        Game game = GameManager.getGame(gameId);
        return GameManager.createModel(game.model);
    }

    public void bindModel(Model model) {
        gameView.loadModel(model);
    }

    public GameView gameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492899);
        gameView = findViewById(2131296450);
        bindModel(getGameModel());
        initScreen();
        Log.d("MainActivity", "===========onCreate=========" + this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
