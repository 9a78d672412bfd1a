/*
 * Runs a matching game in which two text boxes show the session's left and right text and colours,
 * and the player's yes or no answer arrives in onGameResult to be compared with the session's
 * isMatch flag. A right answer records an event, advances the session and redraws; a wrong one
 * shows an error and calls onPause2, and resumeAfterPause later advances and slides the stage back
 * in. addViews and layoutViews serve both the full scene and, through ColorSceneFactory, a smaller
 * preview in a game cell. The two modes differ in their ratios and in recognitionLabel, which
 * exists only in the full scene.
 */
package app.game3;

import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.game.LevelResultScene;
import app.game.YesNoDialog;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.render.SceneView;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.control.Controller;
import com.telnelor.module.games.R;
import game.view.GameCell;
import app.session.ColorGameSession;
import view.anim.SlideAnimation;

public class ColorScene extends BaseGameScene<ColorGameSession, Controller> {

    /**
     * Caption that layoutViews places above the upper box.
     */
    public TextElement colorLabel;
    /**
     * Caption that layoutViews places below the lower box.
     */
    public TextElement textColorLabel;

    /**
     * Despite the name, layoutViews places this as the upper box.
     */
    public TextElement colorBallLeft;
    /**
     * Placed directly below colorBallLeft at the same left edge and size.
     */
    public TextElement colorBallRight;
    /**
     * Created only in the full scene and stays null in the preview.
     */
    public TextElement recognitionLabel;

    public LinearLayoutView hintRowTop;
    public LinearLayoutView hintRowBottom;

    @Override
    public ColorGameSession createGameState2() {
        ColorGameSession state = new ColorGameSession();
        state.setTimeLimit(1000 * 90);
        return state;
    }

    public boolean hasTimer() {
        return true;
    }

    @Override
    public boolean isIntroEnabled() {
        return true;
    }

    @Override
    public void onGameResult(boolean trueIfRightAnswer) {
        // Answers that arrive after the session has finished are ignored.
        if (state.isFinished()) {
            return;
        }

        // The answer counts as right when it equals isMatch, that is, yes on a match or no on a
        // mismatch.
        if (trueIfRightAnswer == state.isMatch) {
            recordEvent();
            state.advance();
            showOkIcon();
            refreshViews();
        } else {
            showErrorIcon();
            onPause2();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        cancelActiveTimer();
        // resetState resets the session, resumes the timer, redraws the views and unlocks input.
        resetState();
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        // Passing false advances the session instead of resetting it before the stage slides back
        // in.
        applyState(false);
        SlideAnimation.createSlide()
                .fromValue(-scene.width)
                
                .playNow(stage);
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        // Deactivating resets the session through applyState(true).
        resetState();
    }

    @Override
    public void onCellCreated(GameCell gameCell) {
        super.onCellCreated(gameCell);
        gameCell.setViewFactory(new ColorSceneFactory());
    }


    @Override
    public void showResult(LevelResultScene gameResultMg) {
        super.showResult(gameResultMg);

    }

    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle style) {
        super.applyStyle(style);
        style.bgColor = 0xffcf98f1;
    }

    @Override
    public void onSettingChanged(YesNoDialog.DialogStyle style) {
        super.onSettingChanged(style);
        style.topRatio = 0.75f;
        style.spacingRatio = 0.11f;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The views have to exist before the size listener below can lay them out.
        buildScene();
        renderLayer.addSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int evtType, int evtData) {
                SizeHelper sizeServer = view.getLayoutParams();
                layoutViews(sizeServer, false);


                float textSize = sizeServer.minFraction(0.05f, 0.032f);
                recognitionLabel.setPosition(0, sizeServer.heightPart(0.19f));
                recognitionLabel.setFixedSize(sizeServer.width, sizeServer.heightPart(0.05f));
                recognitionLabel.setTextSize(textSize);
                // recognitionLabel is laid out first; the hint rows are positioned only when
                // hintRowTop is set.
                if (hintRowTop == null) {
                    return;
                }
                hintRowTop.setPosition(0, sizeServer.heightPart(0.35f));
                hintRowTop.setFixedSize(sizeServer.width, sizeServer.heightPart(0.15f));

                hintRowBottom.setPosition(0, sizeServer.heightPart(0.65f));
                hintRowBottom.setFixedSize(sizeServer.width, sizeServer.heightPart(0.15f));
            }
        });
        // Input stays locked until applyState calls unlockInput, which is reached from onRefresh,
        // resumeAfterPause or deactivateState.
        freezeInput();
        hideTimerBar();
        lockInput();
        updateMessageFromState();
    }


    // 建立一个球，用于显示颜色
    public TextElement createBall() {
        // The box starts with no text; updateViews later fills in its text and colours from the
        // session.
        TextElement ball = new TextElement(null)
                .alignCenter();
        TextElement.builder2()
                .withWidget(ball)
                .setLayerColor(1, 0xffffffff);
        return ball;
    }

    public void buildScene() {
        addViews(stage, false);
    }

    /**
     * 建立关键视图
     *
     * @param viewGroup 添加视图到父容器
     * @param preview   是否处于预览模式
     */
    public void addViews(final ContainerView viewGroup, boolean preview) {
        colorBallLeft = createBall();
        colorBallRight = createBall();
        colorLabel = createLabel(false, R.string.mg_game_tip_color);
        textColorLabel = createLabel(true, R.string.mg_game_tip_text_color);

        viewGroup.addChild(colorBallLeft);
        viewGroup.addChild(colorBallRight);
        viewGroup.addChild(colorLabel);
        viewGroup.addChild(textColorLabel);

        // The preview stops here and leaves recognitionLabel null.
        if (preview) {
            return;
        }
        recognitionLabel = new TextElement(ViewUtils.getStringRes(R.string.mg_game_tip_color_recognition), 0xff292929);
        // Unlike the views above, this label is added to the scene itself rather than to
        // viewGroup.
        addChild(recognitionLabel);
    }

    public TextElement createLabel(boolean rightAlign, int resId) {
        TextElement label = new TextElement(null, 0xff595959);
        TextElement.builder2()
                .withWidget(label)
                .setLayerColor(rightAlign ? 5 : 6, 0x90ffffff);
        label.setTextFromRes(resId);
        return label;
    }

    public void resetState() {
        applyState(true);
    }

    /**
     * init true resets the session for a new game, and false advances to the next question. The
     * timer then resumes, the views redraw and input unlocks, in that order, so input opens only
     * after the new question is drawn.
     */
    public void applyState(boolean init) {
        if (init) {
            state.reset();
        } else {
            state.advance();
        }

        resumeTimer();
        refreshViews();
        unlockInput();
    }


    /**
     * 在指定的区域内排列视图位置
     */
    public void layoutViews(SizeHelper sizeServer, boolean preview) {
        float horizontalRatio = preview ? 0.8f : 0.68f;
        int ballLeft;
        int ballWidth = sizeServer.widthPart(horizontalRatio);
        float ballHeightRatio = preview ? 0.2f : 0.11f;
        int ballSize = sizeServer.heightPart(ballHeightRatio);
        int ballTop;
        int ballBottom;
        // Box text is 62% of the box height and the corner radius is 10%; for example, a 100 px
        // box gets 62 px text and 10 px corners.
        float textSize = ballSize * 0.62f;


        float ballTopRatio = preview ? 0.28f : 0.36f;
        ballTop = sizeServer.heightPart(ballTopRatio);

        ballLeft = sizeServer.centerXOffset(ballWidth);
        colorBallLeft.setPosition(ballLeft, ballTop);
        colorBallLeft.setFixedSize(ballWidth, ballSize);

        float ballBottomRatio = preview ? 0.52f : 0.50f;
        ballBottom = sizeServer.heightPart(ballBottomRatio);
        // The lower box reuses the upper box's left edge so the two stay aligned.
        colorBallRight.setPosition(colorBallLeft.left, ballBottom);
        colorBallRight.setFixedSize(ballWidth, ballSize);
        float strokeSize = ballSize * 0.1f;

        colorBallLeft.getBackgroundDrawable().setCornerRadius(strokeSize);
        colorBallRight.getBackgroundDrawable().setCornerRadius(strokeSize);
        colorBallLeft.setTextSize(textSize);
        colorBallRight.setTextSize(textSize);

        float labelHeightRatio = preview ? 0.1f : 0.06f;
        // labelHeight is a height ratio, not pixels: it is 4/3 of the caption's own ratio, so 0.06
        // gives 0.08 and 0.1 gives about 0.133.
        float labelHeight = 4 * labelHeightRatio / 3;


        int labelWidth = sizeServer.widthPart(0.36f);
        int labelHeightByRatio = sizeServer.heightPart(labelHeightRatio);
        // The lower caption starts labelHeight - labelHeightRatio below the lower box; in the full
        // scene that is heightPart(0.50 + 0.11 + 0.02) = heightPart(0.63).
        int labelHeightByRatio2 = sizeServer.heightPart(ballBottomRatio + ballHeightRatio + (labelHeight - labelHeightRatio));

        // Caption text is 36% of the caption height.
        float strokeSize2 = labelHeightByRatio * 0.36f;

        // The upper caption ends a third of its own height above the upper box; in the full scene
        // its top is heightPart(0.36 - 0.08) = heightPart(0.28), and it ends at 0.34.
        colorLabel.setPosition(sizeServer.centerXOffset(labelWidth), sizeServer.heightPart(ballTopRatio - labelHeight));
        colorLabel.setFixedSize(labelWidth, labelHeightByRatio);
        textColorLabel.setPosition(colorLabel.left, labelHeightByRatio2);
        textColorLabel.setFixedSize(labelWidth, labelHeightByRatio);

        colorLabel.setTextSize(strokeSize2);
        textColorLabel.setTextSize(strokeSize2);
    }

    /**
     * Copies the session's text and colour pairs into both boxes, so the session has to be reset
     * or advanced first, as ColorSceneFactory does with reset.
     */
    public void updateViews() {
        colorBallLeft.updateText(state.leftText);
        colorBallLeft.setColor(state.leftColor);
        colorBallLeft.relayout();
        colorBallRight.updateText(state.rightText);
        colorBallRight.setColor(state.rightColor);
        colorBallRight.relayout();

        // Each background is derived with toBackgroundColor from that box's own text colour.
        colorBallLeft.getBackgroundDrawable().setColor(state.toBackgroundColor(state.leftColor));
        colorBallRight.getBackgroundDrawable().setColor(state.toBackgroundColor(state.rightColor));
    }

    public void refreshViews() {
        showMessage(state.getMessage());
        updateViews();
    }

    /**
     * Builds a detached scene for the preview: the session is created directly instead of through
     * initState, reset to a first question, and its four views are added straight to the cell's
     * parent. onLayout then positions them using the preview ratios.
     */
    public static class ColorSceneFactory extends GameCell.ViewFactory {

        public ColorScene scene;

        @Override
        public void onCreateView(ContainerView parent, GameInfo gameInfo) {
            super.onCreateView(parent, gameInfo);
            scene = new ColorScene();
            scene.state = scene.createGameState2();
            scene.state.reset();
            scene.addViews(parent, true);
            scene.updateViews();
        }

        @Override
        public void onDestroyView(ContainerView parent, GameInfo gameInfo) {
            super.onDestroyView(parent, gameInfo);

        }

        @Override
        public void onLayout(int parentWidth, int parentHeight, ContainerView parent, GameInfo gameInfo) {
            super.onLayout(parentWidth, parentHeight, parent, gameInfo);
            SizeHelper sizeServer = parent.obtainSize(parentWidth, parentHeight);
            scene.layoutViews(sizeServer, true);
        }
    }
}
