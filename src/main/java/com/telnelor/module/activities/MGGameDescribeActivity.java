/*
 * Shows a game's detail screen: a thumbnail, a category label, an optional score panel, a per-game
 * parameter view and a bottom bar with a play button, an ad icon and a tip line. onCreate looks
 * the game up from the "game_id" extra and finishes at once if none is found. It then builds each
 * part in a fixed order, because later steps read fields that earlier ones set. A play tap either
 * starts the game directly or goes through a rewarded ad, whose completion callback also starts
 * it. Whether an ad is needed comes from the game record, the optional GameHost model and the
 * theme helper, and that result toggles the ad icon and tip.
 */
package com.telnelor.module.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ViewUtils;

import app.control.Controller;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.MGBaseAdGameActivity;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.widgets.MGRenderEngineThumbnailView;

import app.levels.GameHost;

import java.util.HashMap;

import app.ui.node.PaddedView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;

import app.game4.TileSet;
import app.render.SceneView;
import app.core.AppManager;
import app.game2.MusicController;
import app.game5.RecentGameDao;
import app.net.User;
import game.describe.GameDescribeView;
import game.describe.TutorialBase;
import game.panel.CoordinationSignPanel;
import game.panel.LinkTipPanel;
import app.layout.SizeHelper;
import config.PushConfig;

/**
 * 游戏详情页
 */
public class MGGameDescribeActivity extends MGBaseAdGameActivity {
    public GameInfo game;
    public RenderEngineView bottomRenderView;
    public RenderEngineView paramsRenderView;
    public RenderEngineView scoreRenderView;
    public TextView gameTypeView;
    /**
     * Blend of the game's width field and its theme color, computed in updateBackgroundColor and
     * used as the category label background; it stays 0 until then.
     */
    public int backgroundColor;
    /**
     * Created reflectively from game.loaderClass; it is null when the class is absent or
     * construction fails, and every user of it checks for that.
     */
    public GameHost gameHandler;
    public GameDescribeView gameExtension;
    public MGRenderEngineThumbnailView thumbnailView;

    //广告组件
    public ImageView2 adVideoNode;
    public TextElement adTipNode;

    /**
     * Static, so it outlives this activity: once a game's id is stored here, showPlayGuideOnce
     * will not show that game's play guide again in this process. Key and value are the same
     * game id.
     */
    public static HashMap<Integer, Integer> handledGames = new HashMap<>();

    /**
     * Opens the detail screen for a game id; onCreate reads it back from the "game_id" extra
     * and finishes if the registry has no match.
     */
    public static void launch(Context context, int game) {
        Intent intent = new Intent(context, MGGameDescribeActivity.class);
        intent.putExtra("game_id", game);
        context.startActivity(intent);
    }

    /**
     * Averages two ARGB colors channel by channel, halving with a shift. A value of exactly 0
     * counts as absent, so if either color is 0 the other is returned unchanged.
     */
    public static int blendColors(int color1, int color2) {
        if (color1 == 0) {
            return color2;
        } else if (color2 == 0) {
            return color1;
        } else {
            int a1 = Color.red(color1);
            int g1 = Color.green(color1);
            int b1 = Color.blue(color1);
            int alpha1 = Color.alpha(color1);

            int a2 = Color.red(color2);
            int g2 = Color.green(color2);
            int b2 = Color.blue(color2);
            int alpha2 = Color.alpha(color2);

            // Example: opaque black 0xFF000000 and opaque white 0xFFFFFFFF give alpha (255+255)>>1
            // = 255 and each color channel (0+255)>>1 = 127, so the result is 0xFF7F7F7F. A sum is
            // at most 510, so the halved value always fits in a channel.
            return Color.argb((alpha2 + alpha1) >> 1, (a1 + a2) >> 1, (g1 + g2) >> 1, (b1 + b2) >> 1);
        }
    }

    @Override
    public void onSetup() {
        super.onSetup();
    }

    /**
     * Only the game with id 4001 shows its play guide on open; showPlayGuideOnce then limits it
     * to once per process.
     */
    public void maybeShowPlayGuide() {
        if (game.gameId == 4001) {
            showPlayGuideOnce();
        }
    }

    /**
     * VIP users and games that need no ad start at once; otherwise the rewarded ad runs and
     * onRewardAdReady starts the game when it completes.
     */
    public void onPlayClicked() {
        if (User.getInstance().isVipLoggedIn() || !isAdRequired()) {
            playGame();
        } else {
            showRewardAd();
        }
    }

    /**
     * Fills the bottom render view with the tip text, a padded node, the play button and the ad
     * icon, and wires the play click. It registers a size listener that places everything once
     * real dimensions are known. The ad icon and tip are kept in fields so updateAdVisibility can
     * toggle them later.
     */
    public void buildBottomView() {
        int background = GameRegistry.ThemeHelper.getInfoLightColor(game);
        int themeColor = GameRegistry.ThemeHelper.getGameColor(game);
        SceneView service = bottomRenderView.getRenderNodeService();
        bottomRenderView.setBackgroundColor(background);
        int padding = GameRegistry.ThemeHelper.getDarkGameColor(game);
        //广告提示
        int tipTextRes = R.string.mg_game_ad_tip;
        // The alternate tip wording is used only on the channel AppManager reports, and only while
        // PushConfig does not disable it.
        if (AppManager.isHuaweiChannel() && !PushConfig.disableHuaweiTip) {
            tipTextRes = R.string.mg_game_ad_huawei_tip;
        }
        TextElement tipView = (TextElement) new TextElement(getString(tipTextRes), themeColor).makeBold().setState(3);
        service.addChild(tipView);
        //play按钮
        TextElement playButton = (TextElement) new TextElement(getString(R.string.mg_game_title_play), Color.WHITE).makeBold().setState(1);
        TextElement.builder2()
                .withWidget(playButton)
                .setLayerColor(1, padding);
        playButton.getBackgroundDrawable().setColor(GameRegistry.ThemeHelper.getGameColor(game));
        service.addChild(new PaddedView(1, -1052689));
        service.addChild(playButton);
        playButton.setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget nodeView) {
                onPlayClicked();
            }
        });
        // Layout runs on every size change: the upper 78% of the height holds the button and icon,
        // and the rest holds the tip. With a 200 px tall view the helper is built for 156 px, and
        // the tip gets the band below it.
        service.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView from, int width, int height) {
                SizeHelper sizeHelper1 = new SizeHelper(width, (int) (height * 0.78f));
                TextElement playButton1 = (TextElement) from.withState(1);
                // The button spans the width minus 12 dp on each side and is centered in the upper
                // band; its text is 56% of its height.
                int buttonWidth = width - ViewUtils.dpToPxInt(24);
                int buttonHeight = sizeHelper1.heightPart(0.86f);
                playButton1.setFixedSize(buttonWidth, buttonHeight);
                playButton1.setPosition(sizeHelper1.centerXOffset(buttonWidth), sizeHelper1.centerYOffset(buttonHeight));
                playButton1.setTextSize(buttonHeight * 0.56f);
                // A corner radius of half the height turns the button into a pill shape.
                float round = buttonHeight * 0.5f;
                playButton1.getBackgroundDrawable().setCornerRadius(round);
                ImageView2 adVideoNode1 = (ImageView2) from.withState(2);
                // The ad icon is a square 72% of the upper band, inset by 18% of its side. It sits
                // 12 dp plus 7% of the band from the left edge and is centered vertically.
                int adVideoNodeHeight = sizeHelper1.heightPart(0.72f);
                int i = sizeHelper1.centerYOffset(adVideoNodeHeight);
                int left = sizeHelper1.heightPart(0.06999999f);
                adVideoNode1.setMargin((int) (adVideoNodeHeight * 0.18f));
                adVideoNode1.setFixedSize(adVideoNodeHeight, adVideoNodeHeight);
                adVideoNode1.setPosition(ViewUtils.dpToPxInt(12) + left, i);
                // The tip fills the full width below the upper band, with its text at 65% of that
                // band's height.
                tipView.setFixedSize(sizeHelper1.width, height - sizeHelper1.height);
                tipView.setPosition(0, sizeHelper1.height);
                tipView.setTextSize(tipView.height * 0.65f);
            }
        });
        Bitmap adVideoBitmap = TileSet.createIconBitmap(R.drawable.mg_svg_ic_ad_video, 40, themeColor);
        ImageView2 adVideoView = (ImageView2) new ImageView2(adVideoBitmap).setState(2);
        ImageView2.createFactory()
                .withWidget(adVideoView)
                .setLayerColor(3, -1);
        adVideoNode = adVideoView;
        adTipNode = tipView;
        service.addChild(adVideoView);
        // Layout is requested only after all nodes are added, so the size listener sees the
        // complete child list.
        service.requestLayout();
    }

    /**
     * Builds the game-specific host through the loader class's no-arg constructor and attaches it
     * to the parameters view. Any failure is printed and leaves gameHandler null. In that case
     * playGame falls back to launchById and isAdRequired skips the model check.
     */
    public void createHandler() {
        try {
            Class gameClass = game.loaderClass;
            if (gameClass == null) {
                return;
            }
            gameHandler = (GameHost) gameClass.newInstance();
            gameHandler.attachView(this, game, paramsRenderView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extension object is always created for a non-null game, but only games marked ranked
     * get it initialised against the score view.
     */
    public void setupExtension() {
        if (game == null) {
            return;
        }
        gameExtension = new GameDescribeView();
        if (game.ranked) {
            gameExtension.initView(this, scoreRenderView, game);
        }
    }

    /**
     * Shows the play guide at most once per game id for the life of the process. The
     * id is recorded before the guide opens, so a repeat call returns early.
     */
    public void showPlayGuideOnce() {
        if (game == null) {
            return;
        }
        if (handledGames.get(game.gameId) != null) {
            return;
        }
        handledGames.put(game.gameId, game.gameId);
        showPlayGuide();
    }

    /**
     * Checks three sources in turn and stops at the first true one: the game's repeatable flag,
     * then the host model's isRewardRequired when a host and model exist, then whether the theme
     * helper treats game.count as selectable. A null game never needs an ad.
     */
    public boolean isAdRequired() {
        if (game == null) {
            return false;
        }
        boolean isRepeatable = game.repeatable;
        if (!isRepeatable && gameHandler != null) {
            Controller model = gameHandler.model;
            if (model != null) {
                isRepeatable = model.isRewardRequired();
            }
        }
        if (!isRepeatable) {
            isRepeatable = GameRegistry.ThemeHelper.isSelectableTheme(game.count);
        }
        return isRepeatable;
    }

    /**
     * Records the game as recent in the background before leaving. Game 5002 opens the web
     * view activity; every other game opens through its host when one was created, or through the
     * generic game activity by id.
     */
    public void playGame() {
        RecentGameDao.saveRecentGameAsync(game.gameId);
        Log.d("MGGameDescribe", "Play Node Click...");
        int gameId = game.gameId;
        switch (gameId) {
            case 5002:
                MGWebViewGameActivity.launch(this, gameId);
                break;
            default:
                GameHost handler = gameHandler;
                if (handler == null) {
                    MGGameActivity.launchById(this, gameId);
                } else {
                    handler.openGame(this);
                }
                break;
        }
    }

    @Override
    public int getAdPosition() {
        return 100;
    }

    @Override
    public void onRewardAdReady() {
        playGame();
    }

    /**
     * After the superclass handles it, message 5, 68 or 69 acts only while started is true;
     * otherwise it is dropped.
     */
    @Override
    public void onEvent(int msg, Object data) {
        super.onEvent(msg, data);
        switch (msg) {
            case 5:
                if (started) {
                    if (null != gameExtension) {
                        gameExtension.loadScores();
                    }
                }
                break;
            case 68:
                if (started) {
                    showPlayGuide();
                }
                break;
            case 69:
                if (started) {
                    refreshAdVisibility();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restarts this screen for the same game; the zero transition makes the swap look like it
     * happens in place.
     */
    public void reloadActivity() {
        finish();
        launch(this, game.gameId);
        overridePendingTransition(0, 0);
    }

    public void updateAdVisibility(boolean isVisible) {
        if (adVideoNode == null) {
            return;
        }
        if (User.getInstance().isVipLoggedIn()) {
            isVisible = false;
        }
        adVideoNode.getTouchState().setDisabled(!isVisible);
        adTipNode.getTouchState().setDisabled(!isVisible);
        adVideoNode.requestParentLayout();
    }

    /**
     * Only games 4001 and 5000 have a play guide panel; for any other game nothing is shown.
     */
    public void showPlayGuide() {
        if (game == null) {
            return;
        }
        TutorialBase panel = null;
        switch (game.gameId) {
            case 4001:
                panel = new CoordinationSignPanel(this, game);
                break;
            case 5000:
                panel = new LinkTipPanel(this, game);
                break;
        }
        if (panel != null) {
            panel.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The lookup and theme call run before super.onCreate, so the theme helper also receives a
        // null game when the id is unknown. The null check comes only after setContentView.
        game = GameRegistry.getGameItem(getIntent().getIntExtra("game_id", 0));
        GameRegistry.ThemeHelper.applyActionBarTheme(this, game);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_activity_game_describe);
        if (game == null) {
            finish();
            return;
        }
        // Must run before updateTypeText, which paints the label with backgroundColor.
        updateBackgroundColor();
        thumbnailView = findViewById(R.id.mg_render_engine);
        thumbnailView.setAspectRatio(0.6666667f);
        // Games 4001 and 5000 get thumbnail layer 3; all others get layer 1.
        int layer = 1;
        if (game.gameId == 4001 || game.gameId == 5000) {
            layer = 3;
        }
        thumbnailView.addLayer(game, layer);

        bottomRenderView = findViewById(R.id.mg_render_engine_bottom);
        buildBottomView();
        gameTypeView = findViewById(R.id.mg_game_type);
        updateTypeText();

        paramsRenderView = findViewById(R.id.mg_render_engine_game_params);
        // The host is created before refreshAdVisibility because isAdRequired reads its model.
        // buildBottomView must also come first so the ad nodes exist.
        createHandler();
        scoreRenderView = findViewById(R.id.mg_game_score);
        setupExtension();
        refreshAdVisibility();

        setActionBarTitle(game.tag);
        maybeShowPlayGuide();
        tintBanner(game);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The suppressed flag is set before the stop is scheduled; onResume clears it before
        // scheduling the start.
        MusicController.suppressed = true;
        MusicController.scheduleMusicStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume also refreshes the score extension and calls the host's onStart, so both
        // pick up changes made while another screen was in front.
        MusicController.suppressed = false;
        if (null != gameExtension) {
            gameExtension.refresh();
        }
        MusicController.scheduleMusicStart();
        if (null != gameHandler) {
            gameHandler.onStart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refreshAdVisibility() {
        updateAdVisibility(isAdRequired());
    }

    public void updateTypeText() {
        if (game == null) {
            return;
        }
        // Relies on updateBackgroundColor having run first; otherwise the label background is 0.
        gameTypeView.setText(GameRegistry.getCategoryName(game.category));
        gameTypeView.setBackgroundColor(backgroundColor);
    }

    public void updateBackgroundColor() {
        if (game == null) {
            return;
        }
        backgroundColor = blendColors(game.width, GameRegistry.ThemeHelper.getGameColor(game));
    }
}
