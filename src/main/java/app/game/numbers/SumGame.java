/*
 * Runs a tile-sum game scene: a grid of numbered tiles sits under a circle showing the current
 * target, and the player taps tiles whose values should reach it. onCreate builds the labels and
 * board, then slides them off and resets; onRefresh slides them back and unlocks input. Taps go
 * through touchListener to onTileTouched, which asks the shared CombineGame state to claim or
 * release each tile. On a hit, the chosen tiles fly away and a new round starts. When no tiles
 * remain, timed play rebuilds the board through onLevelComplete, while untimed play finishes the
 * level.
 */
package app.game.numbers;

import android.util.Log;

import app.drawable2.ViewState;
import app.game.BaseGameScene;
import app.game.LevelResultScene;
import app.graphics.util.RenderUtils;
import app.layout.SizeHelper;
import app.mathgame.CombineGame;
import app.mathgame.ProblemFactory;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.gamescore.GameInfo;
import app.util.ViewUtils;

import app.game.setting.GameSetting;

import com.telnelor.module.games.R;

import game.view.GameCell;

import app.ui.fill.AnimUtil;

import view.anim.ParallelAnimation;
import view.anim.RotateAnimation;
import view.anim.SlideAnimation;
import view.anim.TranslateAnimation;
import view.anim.TranslateYAnimation;

/**
 * Mental math game: combine tiles until the displayed target is reached.
 */
public class SumGame extends BaseGameScene<CombineGame, GameSetting> {

    /**
     * Colors are read in pairs: color index k uses entries 2k and 2k+1 for a tile's border
     * builder, so the 20 entries give 10 tile colors.
     */
    public static int[] PALETTE = {
            -13074442, -13734986, -3605680, -6899143, -9111214, -9520841, -1416918, -5421539,
            -8903439, -10340917, -602042, -4677068, -2806026, -5430405, -9045319, -11224696,
            -1143244, -5217757, -8401157, -12677933
    };
    /**
     * Replaced by createBoard and set to null by dismissBoard; child i of this grid is the tile
     * for operand i of the state.
     */
    public GridLayout board;
    /**
     * Despite its name, this circle shows the current target number, because startRound writes
     * state.target into it.
     */
    public TextElement sumView;
    /**
     * Shows the target-result label plus the operator symbol, sized and placed by sumView's
     * setSize.
     */
    public TextElement targetView;
    public int labelColor = 0x60000000;
    public int accentColor = 0xFFC22932;


    /**
     * Shared by every live tile; each click is routed to onTileTouched.
     */
    public ActionDispatcher touchListener = new ActionDispatcher() {

        @Override
        public void onClick(RenderWidget view) {
            onTileTouched(view);
        }
    };

    /**
     * Builds a grid of total TextElement tiles in the given number of columns. In preview mode the
     * grid is fixed and not interactive, with colors cycling in order. In live mode colors are
     * random and tiles are pressable and wired to listener. padding only shifts the live grid
     * down, and textSize is the digit count handed to TextElement.computeTextSize.
     */
    public static GridLayout newPalette(boolean preview, float padding, int columns, int textSize, int total, ActionDispatcher listener) {
        GridLayout floatGridLayout = new GridLayout(columns) {
            @Override
            public void setSize(int width, int height) {

                SizeHelper sc;
                if (preview) {
                    sc = obtainSize(width, height);
                } else {
                    sc = getLayoutParams();
                }
                float mTopMargin;
                int h;
                // The grid runs from its top margin to the bottom. Preview starts at 34.5% of the
                // height. Live play starts at 25% plus padding and also gives up scaledWidth(48)
                // at the bottom, so with padding 0.1 it starts at 35% and is 65% of the height
                // minus that amount.
                if (preview) {
                    mTopMargin = 0.345f;
                    h = sc.heightPart(1 - mTopMargin);
                } else {
                    mTopMargin = 0.25f + padding;
                    h = sc.heightPart(1 - mTopMargin) - sc.scaledWidth(48);
                }

                setFixedSize(sc.width, h);
                setPosition(0, sc.heightPart(mTopMargin));
                super.setSize(width, height);
            }

            @Override
            public void onBeforeLayout(int width, int height) {
                super.onBeforeLayout(width, height);
                float resize = TextElement.computeTextSize(width, height, textSize);
                // Corners and text are restyled only when the computed size counts as large;
                // otherwise the children keep their current styling.
                if (!TextElement.isLargeText(resize)) {
                    return;
                }
                // Corner radius is 2 dp in preview, 3 dp for boards of more than 20 tiles and 6 dp
                // otherwise.
                float scale = ViewUtils.dpToPx(preview ? 2 : total > 20 ? 3 : 6);
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    // The cast holds because newPalette only ever adds TextElement children.
                    TextElement child = (TextElement) getChild(i);
                    AnimUtil util = (AnimUtil) child.getBackground();

                    if (util != null) {
                        util.setCornerRadius(scale);
                    }
                    child.setTextSize(resize);
                }

            }

            @Override
            public float unitSize() {
                return 0.25f;
            }

            @Override
            public float baseRatio() {
                return 0.15f;
            }
        };

        int len = PALETTE.length >> 1;
        for (int i = 0; i < total; i++) {
            // Preview cycles colors 0, 1, 2 and so on, so the help image looks the same each time;
            // live tiles pick one of the len pairs at random, so neighbors may repeat.
            int color = preview ? i % len : RenderUtils.nextRandomInt(len);
            int bgOffset = color * 2;
            // Live boards of 20 tiles or fewer get the thicker stroke of 4; preview and larger
            // boards use 2.
            int stroke = !preview && total <= 20 ? 4 : 2;

            TextElement view = (TextElement) TextElement.builder2().
                    withBorder(1, PALETTE[bgOffset + 1], stroke, PALETTE[bgOffset]).build();
            view.setBoldEnabled(true).setColor(0xffffffff);
            // The state is the tile's index, which onTileTouched passes to the game state as the
            // operand position.
            view.setState(i);

            // Only live tiles get a selected stroke, a touch highlight and the listener.
            if (!preview) {
                view.getBackgroundDrawable().setStateStroke(4, 0xffffffff);
                view.getTouchState().setSize(4, PALETTE[bgOffset + 1]);
                view.setPressable(true).setGestureListener(listener);
            }
            floatGridLayout.addChild(view);
        }

        return floatGridLayout;
    }

    /**
     * Showing defers to onRefresh, which slides everything in; hiding slides the board off to the
     * right and both labels to the left. Either way the game state is reset and the tiles are
     * refilled, which also starts a new round.
     */
    public void setPanelVisible(boolean visible) {
        if (visible) {
            onRefresh();
        } else {
            SlideAnimation.createSlide().toValue(scene.width).playNow(board);
            SlideAnimation.createSlide().toValue(-scene.width).playNow(targetView);
            SlideAnimation.createSlide().toValue(-scene.width).playNow(sumView);
        }
        state.reset();
        resetTiles();

    }

    /**
     * Hook for subclasses to adjust the setting before the session is built from it.
     */
    public void applySetting(GameSetting setting) {
    }

    /**
     * applySetting runs first, so a subclass's changes to gameState reach the CombineGame built
     * here.
     */
    @Override
    public CombineGame createGameState2() {
        applySetting(gameState);
        return new CombineGame(gameState.maxValue, gameState.questionCount, gameState.operation);
    }

    @Override
    public GameSetting createGameState() {
        GameSetting controller = new GameSetting();
        controller.maxValue = 20;
        controller.operation = 1;
        controller.questionCount = 12;
        // Opened by id (no options page), a ranked game plays timed.
        controller.timed = levelConfig != null && levelConfig.ranked;
        return controller;
    }

    /**
     * Clears the field before animating so that a following createBoard does not also notify this
     * board. The old grid slides left for 250 ms and is handed to notifyOwner only after that same
     * delay.
     */
    public void dismissBoard() {

        GridLayout oldBoard = board;
        board = null;
        SlideAnimation.createSlide().toValue(-scene.width).accelerate().duration(250).playNow(oldBoard);
        addAction(new TimedTask(250) {
            @Override
            public void onComplete() {
                oldBoard.notifyOwner();
            }
        });
    }

    public void flushMarkedTiles(boolean flip) {
        // Index i in chosen is also child i of the board, so each marked tile is unmarked here and
        // animated away; flip picks the fly-away motion over the short sideways slide.
        boolean[] flags = state.chosen;
        for (int i = 0; i < flags.length; i++) {
            if (!flags[i]) {
                continue;
            }
            flags[i] = false;
            TextElement view = (TextElement) board.getChild(i);
            if (flip) {
                flyAwayTile(view);
            } else {
                fadeOutTile(view);
            }
        }
    }

    public void slideTargetOut() {

        // The target label slides left by the circle's width, and the scheduled reverse brings it
        // back.
        SlideAnimation.createSlide().
                toValue(-sumView.width).decelerate().playNow(targetView).
                getAnimator().scheduleReverse(targetView);
    }

    /**
     * Runs in two 600 ms stages. First the tile rises by its own height while turning 90 degrees.
     * A task firing at 600 ms then starts the second stage, falling from that height to the bottom
     * of the scene while turning another 90. Touch is cut first so the tile cannot be claimed
     * mid-flight.
     */
    public void flyAwayTile(TextElement view) {
        view.getTouchState().setTouchable(false);

        ParallelAnimation.createParallel().
                add(TranslateYAnimation.createTranslateY().toValue(-view.height)
                        .decelerate().getAnimator()).
                add(RotateAnimation.createRotate().setRotationDelta(90f)
                        .decelerate().getAnimator()).
                start(view).setDuration(600);

        TimedTask vt = new TimedTask(600) {
            @Override
            public void onComplete() {
                ParallelAnimation.createParallel()
                        .add(TranslateYAnimation.createTranslateY().range(-view.height, scene.height)
                                .accelerate().getAnimator()).
                        add(RotateAnimation.createRotate().setStartAngle(90f).setRotationDelta(90)
                                .accelerate().getAnimator()).
                        start(view).setDuration(600);
            }
        };

        addAction(vt);
    }

    @Override
    public void onRefresh() {

        super.onRefresh();
        resumeTimer();
        unlockInput();
        setupAnimations();
    }

    /**
     * Refills the first state.count tiles from state.operands, makes them touchable, clears the
     * selected flag 4, drops any running animation and then starts a round. The board needs at
     * least state.count children, which createBoard provides by sizing it from that same count.
     */
    public void resetTiles() {

        int[] nums = state.operands;
        int count = state.count;
        for (int i = 0; i < count; i++) {
            TextElement view = (TextElement) board.getChild(i);
            view.getTouchState().setTouchable(true);
            view.setTextInt(nums[i]).relayout();
            view.clearFlag(4);
            view.setAnimation(null);
        }
        startRound();
    }

    public void deactivateState() {

        super.deactivateState();
        // Reshowing also resets the state and tiles, through setPanelVisible.
        setPanelVisible(true);
    }

    @Override
    public void onCellCreated(GameCell cell) {
        cell.setViewFactory(new HintLayer());
    }


    @Override
    public void showResult(LevelResultScene result) {
        super.showResult(result);

    }

    @Override
    public void onResultAction(LevelResultScene.LevelInfo gameInfo) {
        super.onResultAction(gameInfo);

        // mode is forced to 0 after the base class has filled in the info.
        gameInfo.mode = 0;
    }

    @Override
    public void onCreate() {

        // setupViews and createBoard must run before setPanelVisible(false), which animates
        // sumView, targetView and board and refills the tiles; input then stays locked until
        // onRefresh.
        super.onCreate();
        setupViews();
        createBoard();
        setPanelVisible(false);
        lockInput();
        hideTimerBar();

    }


    /**
     * The board enters from the right, the target circle from the left with an overshoot, and its
     * label from the left.
     */
    public void setupAnimations() {

        SlideAnimation.createSlide().fromValue(scene.width).decelerate().playNow(board);


        SlideAnimation.createSlide().
                fromValue(-scene.width).
                overshoot().
                playNow(sumView);


        SlideAnimation.createSlide().fromValue(-scene.width).decelerate().playNow(targetView);
    }

    public void fadeOutTile(TextElement view) {

        // Only unmarks the tile and nudges it sideways by half its width over 250 ms; the tile
        // stays touchable and keeps its value.
        view.clearFlag(4);

        TranslateAnimation.TranslateBuilder translate = TranslateAnimation.createTranslate();

        translate.setDelta(view.width >> 1).duration(250).playNow(view);
    }

    public void onTileTouched(RenderWidget view) {

        // Taps on tiles the state reports as unavailable are ignored.
        if (!state.isAvailable(view.state)) {
            return;
        }

        // When claimOperand returns false, the tile is released and its selected flag 4 is cleared
        // instead of being marked.
        boolean select = !state.claimOperand(view.state);
        if (select) {
            state.releaseOperand(view.state);
            view.clearFlag(4);
            return;
        }

        ViewState.addWidgetFlags(view, 4);
        if (state.isTargetReached()) {
            // A single tile that already equals the target does not count while other tiles
            // remain: it fades back and the round continues.
            if (state.countChosen() == 1 && state.countAvailable() > 1) {
                flushMarkedTiles(false);
                return;
            }

            // A correct pick is scored, its tiles fly off and the room is updated before the code
            // checks whether the board has tiles left.
            state.resolveCorrect();
            flushMarkedTiles(true);


            updateRoom();

            // With tiles left, the label slides out and back while startRound shows the next
            // target.
            if (state.hasAvailable()) {
                slideTargetOut();
                startRound();
            } else {
                // When the board is empty: timed play goes on to the next board; otherwise input
                // is locked, the count is shown, and the finish runs 500 ms later.
                if (state.isTimed()) {
                    onLevelComplete();
                } else {
                    lockInput();
                    addAction(new TimedTask(500) {
                        @Override
                        public void onComplete() {
                            scheduleFinish();
                        }
                    });
                    // Shows the count over itself, such as 12/12 for a 12-tile board.
                    showMessage(state.count + "/" + state.count);
                }
            }
        } else {

            // The picked values can still lead to the target, so the tiles stay marked and the
            // player keeps tapping.
            if (state.canStillReach()) {
                return;
            }

            // In timed play a miss ends the game; in training it only counts against the share.
            state.markMissed();
            if (state.isTimed()) {
                scheduleFinish();
                return;
            }
            Log.d("RenderEngine", "===========isSumAvailable false=============");
            flushMarkedTiles(false);
        }

    }

    /**
     * The state is reset first so that createBoard sizes the new grid from the fresh count and
     * maxOperand; resetTiles then fills it.
     */
    public void restartGame3() {

        state.reset();
        createBoard();
        resetTiles();

    }

    public void onLevelComplete() {
        // Input stays locked for the 1000 ms pause and the board swap. Inside the task the old
        // board leaves to the left, and a new one is built and enters from the right before input
        // is unlocked.
        lockInput();
        addAction(new TimedTask(1000) {
            @Override
            public void onComplete() {
                dismissBoard();
                restartGame3();
                SlideAnimation.createSlide().
                        fromValue(scene.width).
                        accelerate().playNow(board);


                unlockInput();
            }
        });

    }

    public void createBoard() {
        // Columns come from state.sqrtCeil. textSize is the digit count of the largest operand,
        // for example 2 when maxOperand is 20, and headerHeightRatio shifts the grid below the
        // header.
        int len = state.sqrtCeil();
        int maxOperand = state.maxOperand;
        int textSize = String.valueOf(maxOperand).length();
        int total = state.count;
        RenderWidget oldBoard = board;
        // An existing board is notified before the new one replaces it; after dismissBoard the
        // field is null and this step is skipped.
        if (oldBoard != null) {
            oldBoard.notifyOwner();
        }
        addChild(board = newPalette(false, headerHeightRatio, len, textSize, total, touchListener));
    }


    public void setupViews() {

        targetView = new TextElement(null, -1) {
            @Override
            public void setSize(int width, int height) {
                super.setSize(width, height);
            }
        };
        TextElement.builder2().withWidget(targetView)
                .setLayerColor(4, labelColor);
        targetView.setBoldEnabled(true);


        // The label is the target-result string followed by the symbol for the configured
        // operation.
        targetView.setTextValue(getStringRes(R.string.mg_tip_target_result) + ProblemFactory.operatorSymbol(gameState.operation));
        addChild(targetView);

        sumView = new TextElement("", -1) {
            @Override
            public void setSize(int width, int height) {

                SizeHelper sizeCalculator = getLayoutParams();

                // Both views are sized from one square side. For example, if widthPart(0.18f)
                // gives 180 and heightPart(0.15f) gives 300, the circle is 180 square with text
                // 75.6. The label is then widthPart(0.35f) wide and 108 high, with text about
                // 42.3.
                int size = Math.min(sizeCalculator.widthPart(0.18f), sizeCalculator.heightPart(0.15f));

                sumView.setFixedSize(size, size);
                float dd = sizeCalculator.heightPart(0.25f);
                // The target circle is centered vertically in the top 25% of the height, shifted
                // down by the header's share (headerHeightRatio). The label is then centered on
                // the same band.
                int y = SizeHelper.halfDifferenceFloor(dd, size) + sizeCalculator.heightPart(headerHeightRatio);
                sumView.setPosition(sizeCalculator.centerXOffset(size), y);

                float textSize = size * 0.42f;
                sumView.setTextSize(textSize);

                int targetSize = sizeCalculator.widthPart(0.35f);
                int targetHeight = SizeHelper.scaledInt(size, 0.6f);
                targetView.setFixedSize(targetSize, targetHeight);
                targetView.setTextSize(textSize * 0.56f);

                RenderWidget child = targetView;
                // The label sits at the left edge, centered vertically on the circle.
                child.setPosition(0, y + SizeHelper.halfDifferenceFloor(size, child.height));

                targetView.relayout();
                super.setSize(width, height);
            }
        };

        TextElement.builder2().withWidget(sumView).
                withBorder(3, accentColor, 6, 0xffffffff);
        sumView.setBoldEnabled(true);
        addChild(sumView);

        sumView.notifyParentChanged();
    }


    @Override
    public boolean hasTimer() {
        return true;
    }


    public void startRound() {

        // The message is shown before newRound, and then the circle is updated with the new
        // target.
        showStateMessage();
        state.newRound();
        sumView.setTextInt(state.target).relayout();

    }

    /**
     * Help-card view: a fixed target of 20 above a three-column preview grid of six sample tiles.
     */
    public static class HintLayer extends GameCell.ViewFactory {

        public TextElement hintLabel;
        public GridLayout hintBoard;

        @Override
        public void onCreateView(ContainerView keyView, GameInfo gameInfo) {

            super.onCreateView(keyView, gameInfo);
            hintLabel = new TextElement("20", 0xFFFFFFFF);
            TextElement.builder2().withWidget(hintLabel).
                    withBorder(3, 0xFFC22932, 2, 0xffffffff);
            hintLabel.setBoldEnabled(true);
            // Values are written by index after newPalette has built the six tiles.
            int[] nums = {8, 13, 6, 5, 7, 12};
            hintBoard = newPalette(true, 0.15f, 3, 2, 6, null);
            keyView.addChild(hintLabel);
            keyView.addChild(hintBoard);
            for (int i = 0; i < nums.length; i++) {
                ((TextElement) hintBoard.getChild(i)).setTextInt(nums[i]);
            }


        }

        @Override
        public void onLayout(int w, int h, ContainerView rootView, GameInfo gameInfo) {

            // Only the label is placed here: a square 22.5% of the height, its top at 12%, with
            // text at 0.42 of its side. The preview grid places itself in its own setSize.
            SizeHelper sc = rootView.obtainSize(w, h);

            float size = 0.225f;
            int labelSize = sc.heightPart(size);
            hintLabel.setFixedSize(labelSize, labelSize);
            int y = sc.heightPart(0.12f);
            hintLabel.setPosition(sc.centerXOffset(labelSize), y);
            hintLabel.setTextSize(labelSize * 0.42f);


        }

    }


}
