/*
 * Arithmetic round: a problem, first operand, operator and second, is shown on a board above a
 * label holding the state's problem.answer, and the player's boolean result is scored against
 * state.solved. updateGameInfo draws each new problem. onGameResult scores, advances, then either
 * shows the next problem or schedules the finish once the state reports paused. Settings start
 * from createGameState defaults, pass through the applySetting hook that subclasses override, and
 * then build the CountGame, timed when the level is ranked. SumViewFactory draws a static preview
 * with a sample problem.
 */
package app.game.numbers;

import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.game.LevelResultScene;
import app.game.YesNoDialog;
import app.game.setting.GameSetting;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.mathgame.CountGame;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import game.view.BoardView;
import game.view.GameCell;

import view.anim.SlideAnimation;

public class SumTrainingGameA extends BaseGameScene<CountGame, GameSetting> {


    public BoardView mainBoard;

    public TextElement resultLabel;

    public TextElement hintLabel;


    @Override
    public boolean isIntroEnabled() {
        return true;
    }

    @Override
    public void resetGame() {
        // Untimed sessions ignore reset requests.
        if (state.isTimed()) {
            super.resetGame();
        }
    }



    @Override
    public void onGameResult(boolean result) {

        super.onGameResult(result);
        // A result arriving after the session paused is ignored.
        if(state.isPaused()){
            return;
        }
        // The answer counts when the result matches state.solved.
        if (state.solved == result) {
            showOkIcon();
            state.addScore();
        } else {
            showErrorIcon();
            // In timed play a wrong answer pauses the game at once, without advancing or drawing a
            // new problem.
            if(state.isTimed()){
                onPause2();
                return;
            }
        }
        state.advance();


        showStateMessage();

        // advance can end the session; the finish is then scheduled instead of drawing another
        // problem.
        if(state.isPaused()){
            scheduleFinish();
            return;
        }

        updateGameInfo();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resumeTimer();

        unlockInput();
        SlideAnimation.createSlide().fromValue(scene.width).decelerate().playNow(stage);
    }


    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        updateGameInfo();
        SlideAnimation.createSlide().fromValue(-scene.width).playNow(stage);
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        restartRound(true);

    }

    @Override
    public void onScrolled(RenderWidget container, int oldHeight, int newHeight) {
        super.onScrolled(container, oldHeight, newHeight);

        int p1, p2, h1;
        // Example on 1000x2000: resultLabel is full width at y 860 with height min(120, 120) = 120
        // and text 86.4. hintLabel sits at y 1040, 640 wide, height min(170, 180) = 170, x = 180,
        // text 95.2, and a corner radius of half its height rounds its ends fully.
        SizeHelper ds = getScene();
        p1 = ds.heightPart(0.43f);
        h1 = ds.minFractionInt(0.12f, 0.06f);
        resultLabel.setPosition(0, p1);
        resultLabel.setFixedSize(ds.width, h1);
        resultLabel.setTextSize((float) h1 * 0.72f);


        p1 = ds.heightPart(0.52f);

        h1 = ds.minFractionInt(0.17f, 0.09f);
        p2 = ds.widthPart(0.64f);

        int w3 = p2, h3 = h1;
        float ts = (float) h3 * 0.56f, ts3 = (float) h3 * 0.5f;
        hintLabel.setPosition(ds.centerXOffset(w3), p1);
        hintLabel.getBackgroundDrawable().setCornerRadius(ts3);
        hintLabel.setFixedSize(w3, h3);
        hintLabel.setTextSize(ts);


    }

    @Override
    public void onCellCreated(GameCell cell) {
        cell.setViewFactory(new SumViewFactory());
    }

    @Override
    public void onResultAction(LevelResultScene.LevelInfo data) {
        super.onResultAction(data);
        // Subclasses set their own mode after calling super, so 0 is the default.
        data.mode = 0;
    }

    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle style) {
        style.bgColor = 0xff373067;
    }

    @Override
    public void resumeTimer() {
        super.resumeTimer();
    }

    @Override
    public void onCreate() {
        // onScrolled dereferences both labels, so board and labels are built before scroll
        // handling is set up; the round starts with input locked.
        super.onCreate();

        createMainBoard();

        createLabels();
        initScrollController();
        restartRound(false);
        hideTimerBar();

        lockInput();

    }


    public void createMainBoard() {
        BoardView board = new BoardView() {

            @Override
            public int roundSize(int size) {
                // Scales by 1.2 and truncates, e.g. 50 gives 60.
                return SizeHelper.scaledInt(size,1.2f);
            }

            @Override
            public void setSize(int width, int height) {
                SizeHelper sd = getScene();

                int p1, h1;
                // Full width at 25% of the scene height, with height min(18% of width, 12% of
                // height); each child's text is 80% of its height.
                p1 = sd.heightPart(0.25f);
                h1 = sd.minFractionInt(0.18f, 0.12f);

                setPosition(0, p1);

                setFixedSize(width, h1);

                super.setSize(width, height);
            }

            @Override
            public void onLayoutChild(RenderWidget item, int w, int h) {
                ((TextElement) item.self()).setTextSize((float) h * 0.80f);
            }
        };

        mainBoard = board;
        addChild(mainBoard);
    }

    public void createLabels() {


        TextElement tv3 = new TextElement(getStringRes(R.string.mg_game_math_result), 0xffffffff).makeBold();

        resultLabel = (tv3);

        hintLabel = new TextElement(null, 0xffffffff).makeBold();

        // Gives the hint label a translucent black background (layer type 1).
        TextElement.builder2().withWidget(hintLabel).setLayerColor(1, 0x40000000);

        addChild(tv3);
        addChild(hintLabel);

        tv3.setState(12);
    }


    public void restartRound(boolean reenter) {
        // Re-entering runs onRefresh, which also resumes the timer and unlocks input; the first
        // start only slides the stage in, leaving input locked.
        if (reenter) {
            onRefresh();
        } else {
            SlideAnimation.createSlide().fromValue(scene.width).decelerate().playNow(stage);
        }


        // The state is reset after the refresh so the first problem comes from a fresh state.
        state.reset();
        updateGameInfo();

    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void updateGameInfo() {

        // Draws the next problem first, then slides the board in from the right over 120 and shows
        // problem.answer in the hint label.
        state.newProblem();

        mainBoard.setOperands(state.problem.first, state.problem.operator, state.problem.second);
        SizeHelper sd = getScene();
        SlideAnimation.createSlide().fromValue(sd.width).duration(120).playNow(mainBoard);
        hintLabel.setTextInt(state.problem.answer);

        showStateMessage();
    }

    /**
     * Hook for subclasses to adjust the setting before the session is built from it.
     */
    public void applySetting(GameSetting setting) {
    }

    @Override
    public CountGame createGameState2() {
        // Lets subclasses adjust gameState before the CountGame is built from it; JudgeMathGame
        // rewrites timed settings here.
        applySetting(gameState);
        CountGame state6 = new CountGame(gameState);
        // A timed setting (the ranked game 100) selects timed play.
        if(gameState.timed){
            state6.setTimed(true);
        }
        return state6;
    }

    @Override
    public GameSetting createGameState() {
        GameSetting state6 = new GameSetting();
        // Defaults: maximum value 20, operation 1 and 12 questions; subclasses may overwrite them
        // in applySetting.
        state6.maxValue = 20;
        state6.operation = 1;
        state6.questionCount = 12;
        // Opened by id (no options page), a ranked game plays timed.
        state6.timed = levelConfig != null && levelConfig.ranked;
        return state6;
    }


    /**
     * Builds the static preview card: a sample board reading 25 + 10 and an info dialog with no
     * choice listener.
     */
    public static class SumViewFactory extends GameCell.ViewFactory {
        public BoardView board;
        public YesNoDialog infoBar;
        @Override
        public void onCreateView(ContainerView parent, GameInfo info) {
            super.onCreateView(parent, info);


            board = new BoardView() {

                @Override
                public int roundSize(int size) {
                    return SizeHelper.scaledInt(size,1.2f);
                }

                @Override
                public void setSize(int width, int height) {
                    // Sized against the given cell size rather than the scene: top at 12% of
                    // height, height min(20% of width, 25% of height).
                    SizeHelper sd = obtainSize(width, height);
                    int p1, h1, k = 0;

                    p1 = sd.heightPart(0.12f);


                    h1 = sd.minFractionInt(0.2f, 0.25f);

                    setPosition(k, p1);

                    setFixedSize(width, h1);

                    super.setSize(width, height);
                }


                @Override
                public void onLayoutChild(RenderWidget item, int w, int h) {
                    ((TextElement) item.self()).setTextSize((float) h * 0.72f);
                }
            };


            board.setTexts("25", "+", "10");

            infoBar = new YesNoDialog() {

                @Override
                public boolean hasChoiceListener() {
                    return false;
                }

                // Dialog metrics: gap 60% of width, top margin 56% of height, size 1.5 times width
                // and spacing 28% of height, all truncated.
                @Override
                public int scaleGap(int width) {
                    return SizeHelper.truncate(width * 0.60f);
                }

                @Override
                public int computeTopMargin(int height) {
                    return SizeHelper.scaledInt(height, 0.56f);
                }

                @Override
                public int roundSize(int width) {
                    return SizeHelper.truncate(width * 1.5f);
                }

                @Override
                public int computeSpacing(int width, int height) {
                    return SizeHelper.scaledInt(height, 0.28f);
                }

                @Override
                public void applyStyle(DialogStyle style) {
                    style.topRatio = 0.5f;
                    style.padding = 2;
                    // Corner radius is 2 dp converted to pixels.
                    style.cornerRadius = ViewUtils.dpToPxInt(2.0f);
                }
            };

            parent.addChild(board);
            parent.addChild(infoBar);

        }

        @Override
        public void onLayout(int width, int height, ContainerView parent, GameInfo info) {
            super.onLayout(width, height, parent, info);
        }
    }
}
