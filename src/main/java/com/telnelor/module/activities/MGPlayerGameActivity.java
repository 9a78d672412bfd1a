/*
 * Runs a multiplayer game session on top of MGGameActivity, started either to create a room or to
 * join one by id and password. The launcher picks the first screen class and passes game and room
 * details as extras. onCreate hands room details to the join screen, or finishes if the room id is
 * blank. A PlayerRoomPanel drawn in a second render view follows the room: it is bound when the
 * room is ready, unbound on updates, pause or finish, and resized with the activity.
 */
package com.telnelor.module.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;

import app.game.BaseGameScene;

import app.game2.GameScreen;

import app.gamescore.GameRegistry;

import app.games.room.CreateRoomPage;
import app.games.room.PasswordKeypadPage;

import app.game7.PlayerRoomPanel;

public class MGPlayerGameActivity extends MGGameActivity {
    /**
     * Created on the first ready room and reused afterwards; null until then.
     */
    public PlayerRoomPanel roomController;

    /**
     * Joins an existing room: passes the keypad screen class plus the room id, password and
     * number, with g_type 2.
     */
    public static void launchRoom(Context context, int gameId, String roomId, String passwd, String ruleId) {
        Intent intent = new Intent(context, MGPlayerGameActivity.class);
        intent.putExtra("e_game_class", PasswordKeypadPage.class);
        intent.putExtra("room_uuid", roomId);
        intent.putExtra("e_game_id", gameId);
        intent.putExtra("room_passwd", passwd);
        intent.putExtra("room_number", ruleId);
        intent.putExtra("g_type", 2);
        context.startActivity(intent);
    }

    /**
     * Starts from the room creation screen with g_type 1 and no room details.
     */
    public static void launchSolo(Context context, int gameId) {
        Intent intent = new Intent(context, MGPlayerGameActivity.class);
        intent.putExtra("e_game_class", CreateRoomPage.class);
        intent.putExtra("g_type", 1);
        intent.putExtra("e_game_id", gameId);
        context.startActivity(intent);
    }

    /**
     * Passes the game id from the extras to the new screen; a missing id (0) leaves the screen
     * untouched.
     */
    @Override
    public void onGameSet(GameScreen screen) {
        if (screen == null) {
            return;
        }
        int gameId = getIntent().getIntExtra("e_game_id", 0);
        if (gameId == 0) {
            return;
        }
        screen.setGameId(gameId);
    }

    /**
     * A room change hides the panel's view and unbinds it until onRoomReady binds the new state.
     */
    @Override
    public void onRoomUpdate(MPlayersRoom room) {
        super.onRoomUpdate(room);
        ViewUtils.setVisible(renderView, false);
        if (roomController != null) {
            roomController.unbind();
        }
    }

    @Override
    public void onRoomReady(MPlayersRoom room) {
        super.onRoomReady(room);
        ViewUtils.setVisible(renderView, true);
        if (roomController == null) {
            roomController = new PlayerRoomPanel(this, renderView);
        }
        roomController.bindRoom(room);
    }

    /**
     * Looked up in onCreate after super.onCreate; the room callbacks hide and show it.
     */
    public RenderEngineView renderView;

    @Override
    public void onScoreChanged(int gameId, int score) {
        super.onScoreChanged(gameId, score);
        if (roomController != null) {
            roomController.updateGameScore(gameId, score);
        }
    }

    @Override
    public void onFinishRequested() {
        super.onFinishRequested();
        if (game != null) {
            game.onReady();
        }
        if (roomController != null) {
            roomController.unbind();
        }
    }

    //Resolve the event consumed
    public boolean consumeBack() {
        // Inside a room-backed scene, back restarts the game and reports the event as consumed;
        // otherwise default back handling proceeds.
        if (game instanceof BaseGameScene && game.isRoomSet()) {
            ((BaseGameScene) game).resetGame();
            return true;
        }
        return false;
    }

    public void handleBack() {
        consumeBack();
    }

    @Override
    public void onBackPressed() {
        if (consumeBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mg_activity_players_render_engine;
    }

    public int playerIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderView = findViewById(R.id.m_render_engine_view);
        getIntent().getIntExtra("e_game_id", 1);
        gameInfo = GameRegistry.getGameItem(getIntent().getIntExtra("e_game_id", 0));
        // Joining needs a room id; a blank one shows a failure toast and closes the activity
        // before anything else is set up.
        if (game instanceof PasswordKeypadPage) {
            String uuid = getIntent().getStringExtra("room_uuid");
            if (DateTimeUtils.isBlank(uuid)) {
                showShortToast(R.string.mg_game_tip_add_room_fail);
                finish();
                return;
            }
            String passwd = getIntent().getStringExtra("room_passwd");
            String ruleId = getIntent().getStringExtra("room_number");
            ((PasswordKeypadPage) game).setRoomInfo(uuid, passwd, ruleId);
        }
        if (renderEngine != null) {
            renderEngine.getRenderService().setBackgroundColor2(playerIndex);
        }
    }

    /**
     * The panel is unbound while paused and only refreshed on resume; binding happens again on the
     * next onRoomReady.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (roomController != null) {
            roomController.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (roomController != null) {
            roomController.refresh();
        }
    }
}
