/*
 * Shows a multiplayer room lobby: room number and optional password, a content cell from the level
 * config, the player list, a play button and a share-password button. room3 must be set through
 * setRoom before onCreate for the first render to list players; otherwise refreshPlayers returns
 * early. Later room data arrives through GameRoomManager, and onRoomChanged2 copies it into
 * players and rebuilds the view. updateRoomView sets the play button's label and enabled state,
 * and enters the game once the room is playing. The room listener is bound on create and resume,
 * and unbound on pause, on back and on entering a game.
 */
package app.games.room;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.ui.fill.AnimUtil;
import app.context.AppInfo;
import app.game2.GameScreen;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.gamescore.RandomUtil;
import app.games.ui.GameRoomManager;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.StringUtils;
import app.util.ViewUtils;
import game.view.GameCell;
import game.view.PlayerRowView;
import view.anim.Interpolators;
import view.anim.TranslateYAnimation;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.module.games.jsondata.MRoomPlayer;

import java.util.ArrayList;

public class GameRoomPage extends RoomBasePage implements GameRoomManager.AddRoomCallback {

    /**
     * Colors from ThemeHelper for the level config, passed to every PlayerRowView.
     */
    public int playerIconRes, playerIconTint;
    public MPlayersRoom room3;
    public GameCell sidePanel;
    public TextElement roomNumberText, playerCountText, playButton;
    public int rowHeight, padding, bottomRowHeight;
    public float lineWidth2;
    public float strokeWidth;
    public LinearLayoutView playerList;
    public int itemHeight;
    public String playersFormat;
    public TextElement passwordText;
    public String roomInfo;
    /**
     * Copy of room3.mRoomPlayers; row i of playerList is built from players.get(i).
     */
    public ArrayList<MRoomPlayer> players = new ArrayList<>();

    /**
     * Keeps the cell as sidePanel so layoutChildren can place it; a null cell leaves sidePanel
     * null and layout skips it.
     */
    @Override
    public GameCell createContentView() {
        GameCell el = super.createContentView();
        if (el == null) {
            return null;
        }
        sidePanel = el;
        addChildView(el);
        return sidePanel;
    }

    /**
     * When another page is pushed, this container slides down by scene.height with deceleration
     * instead of sideways.
     */
    @Override
    public void animateView(int animDuration, RenderWidget view) {
        TranslateYAnimation.createTranslateY().toValue(scene.height).decelerate().duration(animDuration).playNow(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getStringRes(R.string.mg_game_user_scores);
        playerIconRes = GameRegistry.ThemeHelper.getGameColor(levelConfig);
        playerIconTint = GameRegistry.ThemeHelper.getInfoLightColor(levelConfig);

        lineWidth2 = ViewUtils.dpToPx(2);
        strokeWidth = ViewUtils.dpToPxInt(6);
        rowHeight = ViewUtils.dpToPxInt(42);
        bottomRowHeight = ViewUtils.dpToPxInt(48);
        itemHeight = ViewUtils.dpToPxInt(150);
        padding = ViewUtils.dpToPxInt(8);

        // Every widget that updateRoomView writes to (playButton, playerCountText, playerList) is
        // created before refreshPlayers runs below.
        createContentView();

        createRoomInfoText();

        createPlayerCountText();

        // roundSize always returns itemHeight (150 dp), whatever size is requested.
        playerList = new LinearLayoutView() {
            @Override
            public int roundSize(int requiredSize) {
                return itemHeight;
            }
        };
        playerList.getMargin().setAll(padding);
        addChildView(playerList);

        createPlayButton();

        createPasswordText();

        refreshPlayers();
        registerRoomListener();

        container.setBackgroundColor(activity.getFallbackId());
    }

    /**
     * Binds this page to room3 before starting updates.
     */
    public void registerRoomListener() {
        GameRoomManager.getInstance().bindRoom(this, room3);
        GameRoomManager.getInstance().startRoomUpdates();
    }

    /**
     * Copies the player list, rebuilds the rows and redraws; it does nothing without a room.
     */
    public void refreshPlayers() {
        if (room3 == null) {
            return;
        }
        players.clear();
        players.addAll(room3.mRoomPlayers);
        updateRoomView();
        refreshScene();
    }

    public void setRoom(MPlayersRoom room) {
        room3 = room;
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterRoomListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerRoomListener();
    }

    public boolean gameEntered = false;


    /**
     * Unbinds first so no more updates arrive. gameEntered makes the method one-shot, because
     * updateRoomView calls it on every refresh while the room is playing. A null or finished room
     * ends the activity instead. Game id, seed and room come from room3; the parameter only
     * decides whether the game is over.
     */
    public void enterRoomGame(MPlayersRoom room) {
        unregisterRoomListener();
        if (gameEntered) {
            return;
        }
        gameEntered = true;
        if (room == null || room.isGameDone()) {
            setOrientation(R.string.mg_game_room_game_over);
            finishActivity();
            return;
        }
        GameInfo item = GameRegistry.getGameItem(room3._game_id);
        // Seeds RandomUtil with the room's _time before the game page is created.
        RandomUtil.setSeed(room3._time);
        GameScreen game = item.createPage();
        game.setRoom(room3);
        pushPage(game, gameId);

        activity.notifyRoomReady(room3);
    }

    public void unregisterRoomListener() {
        GameRoomManager.getInstance().unbindRoomListener(this);
    }

    /**
     * The count is passed to playersFormat as a String, for example "3" for three players.
     */
    public void updatePlayerCount() {
        String tip = String.format(playersFormat, String.valueOf(players.size()));
        playerCountText.updateText(tip);
    }

    /**
     * Runs from a queued task in RoomBasePage, after the super hook, which is empty there.
     */
    @Override
    public void onRoomChanged2(MPlayersRoom room) {
        super.onRoomChanged2(room);
        room3 = room;
        refreshPlayers();
    }

    @Override
    public void refreshAvatars() {
        int childCount = playerList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Assumes rows and players line up one to one by index.
            PlayerRowView pRow = (PlayerRowView) playerList.getChild(i);
            MRoomPlayer p = players.get(i);
            ImageView2 logo = pRow.avatar;
            Bitmap bmp = logoCache.get(p._user_logo_url);
            if (bmp != null) {
                logo.setBitmap(bmp);
                renderLayer.scheduleRedraw();
            }
        }
    }

    public void createPlayerCountText() {
        playersFormat = getStringRes(R.string.mg_game_room_players_format);
        playerCountText = new TextElement(null, 0xFF191919);
        playerCountText.makeBold();
        playerCountText.setTextSizeDp(17);
        addChildView(playerCountText);
    }

    /**
     * The text starts empty and is filled by updateRoomInfo only when room3 is already known.
     */
    public void createRoomInfoText() {
        roomNumberText = new TextElement(null, 0xFF191919);
        roomNumberText.setTextSizeDp(15);
        addChildView(roomNumberText);
        updateRoomInfo();
    }

    /**
     * Without a password only the room number is formatted. Otherwise the password is added,
     * spread out by StringUtils.insertBetween with spaces.
     */
    public void updateRoomInfo() {
        if (room3 == null) {
            return;
        }
        if (TextUtils.isEmpty(room3._room_passwd)) {
            roomInfo = String.format(getStringRes(R.string.mg_game_room_no_passwd_format), room3._room_number);
        } else {
            roomInfo = String.format(getStringRes(R.string.mg_game_room_passwd_format), room3._room_number, StringUtils.insertBetween(room3._room_passwd, ' '));
        }
        roomNumberText.updateText(roomInfo);
    }

    /**
     * With a level config the button gets a filled background in the theme color from
     * levelConfig.count, white text and a gray pressed color. Without one it is outlined, with
     * text in themeColor. playTextOffset holds the background color.
     */
    public void createPlayButton() {
        int playTextOffset = themeColor;
        int playColor = themeColor;
        if (levelConfig != null) {
            playTextOffset = GameRegistry.ThemeHelper.getThemeColorRes(levelConfig.count);
            playColor = 0xFFFFFFFF;
        }
        playButton = new TextElement(getStringRes(R.string.mg_game_room_play), playColor);
        playButton.setTouchable(true);
        playButton.setTextSizeDp(17);

        if (levelConfig != null) {
            AnimUtil.applyBackground(playButton, playTextOffset).setCornerRadius(strokeWidth);

            playButton.getBackgroundDrawable().setPressedColor(0xFF797979);
        } else {
            AnimUtil.applyBackground(playButton, 0).setStroke(lineWidth2, themeColor).setCornerRadius(strokeWidth);
        }
        addChildView(playButton);
        // State 1 routes to refreshRoomState through onButtonClicked.
        playButton.setState(1).setGestureListener(clickListener);
    }

    public void createPasswordText() {
        passwordText = new TextElement(getStringRes(R.string.mg_game_share_room_passwd), themeColor);
        // State 2 routes to sharing the room info through onButtonClicked.
        passwordText.setState(2).setTouchable(true);
        passwordText.setTextSizeDp(13);
        passwordText.setFixedSize(ViewUtils.dpToPxInt(120), buttonSize);
        passwordText.setGestureListener(clickListener);
        AnimUtil.applyBackground(passwordText, 0).setStroke(lineWidth2, themeColor).setCornerRadius(strokeWidth);
        addChildView(passwordText);
    }

    /**
     * The super call handles 10001 (back). The share text uses roomInfo, which stays null if no
     * room was known when updateRoomInfo ran.
     */
    @Override
    public void onButtonClicked(int state) {
        super.onButtonClicked(state);
        switch (state) {
            case 1: {
                refreshRoomState();
                break;
            }
            case 2: {
                String tip = String.format(getStringRes(R.string.m_share_to_friends_multiplayer_format), roomInfo, AppInfo.appName);
                activity.shareText(tip);
                break;
            }
        }
    }

    /**
     * The side panel is 22% of the height tall, and its width is the smaller of 4/3 of that and
     * 80% of the width. If heightPart gives 422 and widthPart gives 864, the width is min(562,
     * 864) = 562, centered horizontally at 20% of the height.
     */
    @Override
    public void layoutChildren(SizeHelper params) {
        if (sidePanel != null) {
            int fixedHeight = params.heightPart(0.22f);
            int maxWidth = Math.min(fixedHeight * 4 / 3, params.widthPart(0.8f));
            sidePanel.setPosition(params.centerXOffset(maxWidth), params.heightPart(0.2f));
            sidePanel.setFixedSize(maxWidth, fixedHeight);
        }
        // Text rows use the smaller of rowHeight (42 dp) and 9% of the height.
        int rowSize = Math.min(rowHeight, params.heightPart(0.09f));
        roomNumberText.setTop(params.heightPart(0.12f));
        roomNumberText.setFixedSize(params.width, rowSize);

        playerCountText.setTop(params.heightPart(0.44f));
        playerCountText.setFixedSize(params.width, rowSize);

        playerList.setTop(params.heightPart(0.52f));
        playerList.setFixedSize(params.width, bottomRowHeight);

        int buttonTop = params.heightPart(0.7f);
        if (passwordText == null) {
            int playButtonWidth = params.widthPart(0.6F);
            playButton.setPosition(params.centerXOffset(playButtonWidth), buttonTop);
            playButton.setFixedSize(playButtonWidth, buttonSize);
        } else {
            // password button on the left, play button centered in the remaining space
            int buttonsTotalWidth = params.width - margin - passwordText.width;
            int playButtonWidth = (int) (buttonsTotalWidth * 0.72f);
            passwordText.setPosition(margin, buttonTop);

            playButton.setFixedSize(playButtonWidth, buttonSize);
            playButton.setPosition(params.width - playButtonWidth - ((buttonsTotalWidth - playButtonWidth) >> 1), buttonTop);
        }
    }

    /**
     * Shows the spinner while the manager starts the game. The callback always hides the spinner,
     * and enters the game only on success.
     */
    public void refreshRoomState() {
        showLoading();
        GameRoomManager.getInstance().startGame(activity, new GameRoomManager.StartRoomCallback() {
            @Override
            public void onRoomResult(boolean success, MPlayersRoom room) {
                refreshContent();
                if (success) {
                    enterRoomGame(room);
                }
            }
        });

    }

    @Override
    public void onRoomReady(final MPlayersRoom room) {
        super.onRoomReady(room);
    }


    /**
     * Rebuilds all rows, then sets the play button state. A finished room shows the timeout or
     * game-over text, disabled. With two or more players, the roomer gets an enabled play button
     * and others a disabled waiting-for-roomer label. Otherwise it shows waiting-for-players,
     * disabled: a room with one player that is not done ends up there.
     */
    public void updateRoomView() {
        if (room3 == null) {
            return;
        }
        playerList.removeAllChildren();
        int playerCount = players.size();
        for (int i = 0; i < playerCount; i++) {
            MRoomPlayer player = players.get(i);
            PlayerRowView pRow = new PlayerRowView(activity, 2, playerIconRes, playerIconTint) {
            };
            pRow.bindPlayer(player);
            playerList.addChild(pRow);
        }
        // Runs on every refresh while playing; gameEntered turns repeat calls into no-ops.
        if (room3.isGamePlaying()) {
            enterRoomGame(room3);
        }
        if (room3.isGameDone()) {
            playButton.updateText(getStringRes(room3.isGameRoomTimeout()?R.string.mg_game_room_created_time_out:R.string.mg_game_room_game_over));
            playButton.getTouchState().setDisabled(true);
        } else if (playerCount >= 2) {
            if (room3.isRoomer()) {
                playButton.updateText(getStringRes(R.string.mg_game_room_play));
                playButton.getTouchState().setDisabled(false);
            } else {
                playButton.updateText(getStringRes(R.string.mg_game_room_waiting_roomer_playing));
                playButton.getTouchState().setDisabled(true);
            }
        } else {
            playButton.updateText(getStringRes(R.string.mg_game_room_waiting_player));
            playButton.getTouchState().setDisabled(true);
        }
        updatePlayerCount();
    }

    /**
     * A player who is not the roomer, leaving a room still in created status, leaves by the room's
     * uuid; the roomer just exits. Both unbind before the BasePage back path runs.
     */
    @Override
    public void performBackPressed() {
        Logger2.logDebug("==========onRealBackPressed==========");
        if (room3 != null) {
            if (room3.isStatusRoomCreated() && !room3.isRoomer()) {
                Logger2.logDebug("==========onRealBackPressed====isRoomer=NO=====");

                GameRoomManager.getInstance().leaveRoom(room3._room_uuid);

            } else {
                Logger2.logDebug("==========onRealBackPressed====isRoomer======");
            }
        }
        unregisterRoomListener();
        super.performBackPressed();
    }

    /**
     * Left empty; start results are handled by the callback passed in refreshRoomState.
     */
    @Override
    public void onRoomResult(boolean success, MPlayersRoom room) {

    }
}
