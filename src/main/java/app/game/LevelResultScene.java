/*
 * Shows a finished level's score card, a retry panel and an action button, sliding the scene in
 * from the right and out again. The constructor builds the children with colours from the game's
 * theme. onAttach prepares level info and button styling, and layoutChildren places everything by
 * fractions of the scene size. updateTitle picks the title and score format from LevelInfo.mode.
 * showIn sets the animating flag and hideAndExit clears it, so an exit runs at most once per
 * entry.
 */
package app.game;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.layout.SizeHelper;
import app.render.SceneView;
import app.scorecard.ScoreCard;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import game.view.ReviveView;
import view.anim.Interpolators;
import view.anim.SlideAnimation;
import app.ui.fill.AnimUtil;

import com.telnelor.module.games.R;

/**
 * Overlay that shows a level's score with retry and next-level actions.
 */
public class LevelResultScene extends ContainerView {
    /**
     * Result display settings; mode picks the title and score format in updateTitle, index is
     * the colour of the button's outline in layoutButton.
     */
    public static class LevelInfo {
        public int mode = 1;
        public int index = -1;
    }

    public ScoreCard scoreText;
    public TextElement actionButton;
    public ReviveView retryPanel;
    public GameInfo levelParams;
    /**
     * Holds the game's dark theme colour, not a level number; it colours the background and the
     * action button.
     */
    public int level;
    /**
     * Decides whether setScoreText appends a percent sign.
     */
    public boolean showPercent = true;
    public boolean newRecord = false;
    /**
     * When true, layoutChildren puts the action button lower, at 73.9% rather than 68% of the
     * height.
     */
    public boolean finished = false;
    public boolean animating = false;
    public LevelInfo levelInfo;

    public LevelResultScene(GameInfo levelParams) {
        this.levelParams = levelParams;
        this.renderType = 9999;

        int levelNum = GameRegistry.ThemeHelper.getDarkGameColor(levelParams);
        int base = GameRegistry.ThemeHelper.getBaseColor(levelParams);
        this.level = levelNum;
        // The games the registry marks ranked show their best score under the score.
        boolean compact = levelParams.ranked;
        // Game ids 5000 and 5001 always use the compact score card, though they are not ranked.
        switch (levelParams.gameId) {
            case 5000:
            case 5001:
                compact = true;
        }
        scoreText = new ScoreCard(levelNum, -1, base, compact);
        this.setBackgroundColor(levelNum);
        addChild(scoreText);
        retryPanel = new ReviveView(levelParams);
        addChild(retryPanel);

        ActionDispatcher clickHandler = new ActionDispatcher() {
            public void onClick(RenderWidget widget) {
                LevelResultScene.this.hideAndExit();
                LevelResultScene.this.onNextClicked();
            }
        };
        // The button starts with the retry text, which showNextLevel swaps for the next-level
        // text. A click hides the scene first, then calls onNextClicked.
        actionButton = (TextElement) TextElement.builder2()
                .setTextRes(R.string.mg_game_retry)
                .setColorValue(-1).build().self();
        actionButton.makeBold().enableAutoShrink().setPressAnimated();
        actionButton.setGestureListener(clickHandler);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // levelInfo must exist before setLevelInfo and layoutButton read it, so getLevelInfo runs
        // first.
        getLevelInfo();
        this.setLevelInfo(this.levelInfo);
        layoutButton();
        buildLayout();
        addChild(actionButton);
        setTouchable(true);
        highlightOnPress = true;
        // A tap on the retry panel goes to onRetry; showIn sets whether the panel takes touches.
        retryPanel.setGestureListener(new ActionDispatcher() {
            public void onClick(RenderWidget widget) {
                LevelResultScene.this.onRetry();
            }
        });
    }

    @Override
    public void layoutChildren() {
        SizeHelper sp = getLayoutParams();
        int sw = sp.widthPart(0.8F);
        int sh = sp.heightPart(0.32F);
        scoreText.setFixedSize(sw, sh);
        // The score card is 80% wide and 32% tall and starts 22% down, so a 1000x2000 scene gives
        // 800x640 at y 440.
        scoreText.setPosition(sp.centerXOffset(sw), sp.heightPart(0.22F));
        sw = sp.widthPart(0.8F);
        sh = sp.minFractionInt(0.16F, 0.11F);
        retryPanel.setPosition(sp.centerXOffset(sw), sp.heightPart(0.592F));
        retryPanel.setFixedSize(sw, sh);
        int btnH = sp.minFractionInt(0.16F, 0.12F);
        int btnY = sp.heightPart(finished ? 0.739F : 0.68F);
        // The button shares the retry panel's width and horizontal offset. In a 2000 px tall scene
        // it sits at y 1478 when finished, else at 1360.
        actionButton.setPosition(sp.centerXOffset(sw), btnY);
        actionButton.setFixedSize(sw, btnH);
        // A corner radius of half the button height, e.g. 25 for a 50 px button, fully rounds the ends.
        actionButton.getBackgroundDrawable().setCornerRadius((float) btnH * 0.5F);
        actionButton.setTextSize((float) btnH * 0.46F);
        super.layoutChildren();
    }

    public void layoutButton() {
        getLevelInfo();
        AnimUtil btnStyle = AnimUtil.applyBackground(actionButton, level);
        // The stroke is 4 dp wide, in the colour held in levelInfo.index.
        btnStyle.setStroke(ViewUtils.dpToPxInt(4F), levelInfo.index);
    }

    public void showNextLevel() {
        // Switches to a plain number and marks the level finished, then relayouts so the button
        // moves down before the panel and button texts change.
        setShowPercent(false);
        finished = true;
        relayout();
        retryPanel.setIconVisible(true);
        retryPanel.setText(ViewUtils.getStringRes(R.string.mg_game_retry));
        actionButton.updateText(ViewUtils.getStringRes(R.string.mg_game_next_level));
    }

    public LevelInfo getLevelInfo() {
        if (levelInfo == null) {
            levelInfo = new LevelInfo();
        }
        return levelInfo;
    }

    public boolean isAnimating() {
        return animating;
    }

    public LevelResultScene setNewRecord(boolean m) {
        newRecord = m;
        scoreText.setHighlighted(m);
        return this;
    }

    /**
     * Only stores the flag; it takes effect at the next layout or showIn.
     */
    public LevelResultScene setFinished(boolean m) {
        finished = m;
        return this;
    }

    public void setScoreText(int n) {
        String str;
        ScoreCard card = scoreText;
        if (showPercent) {
            // For example, 87 shows as "87%" when showPercent is on, else as "87".
            str = n + "%";
        } else {
            str = String.valueOf(n);
        }
        card.setScoreText(str);
    }

    public void setShowPercent(boolean value) {
        showPercent = value;
    }

    public void animateScore(final int targetScore, int bestScore) {
        this.scoreText.setScoreText("");
        TimedTask anim = new TimedTask(800L) {
            @Override
            public void onTick() {
                super.onTick();
                // The score climbs from 0 to the target over 800 ms along the decelerate curve.
                // The int cast truncates, so onComplete writes the exact target at the end.
                int val = (int) ((float) targetScore * Interpolators.decelerate.getInterpolation(getProgress()));
                LevelResultScene.this.setScoreText(val);
            }

            @Override
            public void onComplete() {
                LevelResultScene.this.setScoreText(targetScore);
            }
        };
        this.scoreText.loadBestScore(this.levelParams.gameId, bestScore);
        post2(anim);
    }

    public void showIn(SceneView view) {
        animating = true;
        // Slides from the scene's full width to 0, entering from the right; animating must be true
        // for hideAndExit to run.
        SlideAnimation.createSlide()
                .range(view.getLayoutParams().width, 0F)
                .playNow(this);
        view.addChild(this);
        // updateTitle runs before the retry panel's touch state is set, so modes 2 and 3, which
        // set finished through showNextLevel, leave the panel enabled.
        updateTitle();
        // The retry panel shows only once the level is finished (a timed game still in play, or a
        // puzzle level); layoutChildren leaves room for it then.
        retryPanel.getTouchState().setDisabled(!finished);
    }

    public void updateTitle() {
        // Modes 0 and 1 set the score format directly. Modes 2 and 3 go through showNextLevel,
        // which also forces a plain number and the finished layout. Any unknown mode behaves like
        // mode 1.
        int mode = levelInfo.mode;
        int titleRes;
        switch (mode) {
            case 0:
                setShowPercent(true);
                titleRes = R.string.mg_game_accuracy;
                break;
            case 1:
                setShowPercent(false);
                titleRes = R.string.mg_game_score;
                break;
            case 2:
                titleRes = R.string.mg_game_move_steps;
                showNextLevel();
                break;
            case 3:
                titleRes = R.string.mg_title_number_links_count;
                showNextLevel();
                break;
            default:
                setShowPercent(false);
                titleRes = R.string.mg_game_score;
                break;
        }
        // A new record replaces the mode's title, but the mode's format and layout changes still
        // apply.
        if (newRecord) {
            scoreText.setTitle(R.string.mg_game_new_record);
        } else {
            scoreText.setTitle(titleRes);
        }
    }

    public void setLevelInfo(LevelInfo info) {
        throw null;
    }

    public void buildLayout() {
        throw null;
    }

    public void onRetry() {
        throw null;
    }
    public void onNextClicked() {
        throw null;
    }

    public void hideAndExit() {
        // Returns at once unless showIn started the scene, so repeated taps exit only once.
        if (!animating) {
            return;
        }
        animating = false;
        int width = this.getLayoutParams().width;
        SlideAnimation.createSlide().range(0F, (float) width)
                .decelerate().playNow(this);
        // The scene slides back out to the right, and 350 ms later the owner is notified.
        post2(new TimedTask(350L) {
            @Override
            public void onComplete() {
                super.onComplete();
                LevelResultScene.this.notifyOwner();
            }
        });
    }


}
