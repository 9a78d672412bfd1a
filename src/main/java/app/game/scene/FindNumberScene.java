/*
 * Runs a timed game in which the player taps every grid cell holding the current target symbol of
 * a SymbolPuzzle. buildNumberNodes adds one TextElement per answer with its index as node state,
 * so onNumberClicked can hand that index to the state: a right tap hides and reveals the cell, a
 * wrong tap highlights the remaining targets and ends the round after a delay. A solved puzzle
 * grows the state and slides a new grid in while the old one slides away. The size callback set up
 * in onCreate places the target label, the grid and the tip text, and shuffled takes effect only
 * when createGameState2 builds the state.
 */
package app.game.scene;

import app.game.SimpleGameScene;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;

import app.layout.SizeHelper;

import app.log.Logger2;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventAdapter;

import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import app.util.ViewUtils;

import app.control.Controller;

import com.telnelor.module.games.R;

import game.board.SymbolPuzzle;

import app.game4.TileSet;

import game.view.GameCell;

import app.ui.fill.AnimUtil;

import view.anim.ScaleAnimation;
import view.anim.SlideAnimation;

public class FindNumberScene extends SimpleGameScene<SymbolPuzzle, Controller> {
    /**
     * Value from getThemeColorRes(6), used as stateLabel's background and as the argument to
     * showEffect.
     */
    public final int padding = GameRegistry.ThemeHelper.getThemeColorRes(6);
    public TextElement stateLabel, tipLabel;
    public boolean shuffled = false;
    public GridLayout numberGrid;
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            onNumberClicked(node.state, node);
        }
    };

    /**
     * grow runs first so the rebuilt grid uses the new size and answers.
     */
    public void restartLevel() {
        state.grow();
        buildNumberGrid();
        refreshView();
    }

    @Override
    public SymbolPuzzle createGameState2() {
        SymbolPuzzle state = new SymbolPuzzle();
        return state.setTouchMode(shuffled);
    }

    public void buildNumberGrid() {
        // The outgoing grid is slid away and locked before buildGrid replaces the numberGrid field
        // with a new one.
        SlideAnimation.slideAndHide(numberGrid, true);
        numberGrid.lockInput();
        buildGrid();
        refreshScene();
    }

    public void updateProgress() {
        stateLabel.updateText(state.targetSymbol);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshView();
        resumeTimer();
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        // Resume regenerates the board instead of resetting it, then rebuilds the grid from it.
        state.regenerate();
        buildNumberGrid();
        refreshView();
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        state.reset();
        buildNumberGrid();
        refreshView();
        resumeTimer();
    }

    @Override
    public void onCellCreated(GameCell gameCell) {
        super.onCellCreated(gameCell);
        gameCell.setViewFactory(new FindNumberStage());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ViewUtils.dpToPx(1.0F);
        Logger2.logDebug("======onCreate=====1==");
        // The state must be reset before buildGrid, which reads its size and answers.
        state.reset();
        Logger2.logDebug("======onCreate=====11==");
        createStateLabel();
        createTipLabel();
        buildGrid();
        addEventCallback(new EventAdapter() {
            @Override
            public void handleData(SizeHelper s) {
                int gridSize = s.minFractionInt(0.9F, 0.52F);
                numberGrid.setPosition(s.centerXOffset(gridSize), s.centerYOffset(gridSize) + s.heightPart(0.055F));
                numberGrid.setFixedSize(gridSize, gridSize);

                int startY = s.heightPart(headerHeightRatio);
                int invisibleH = numberGrid.top - startY; //invisible part height
                int stateSize = s.minFractionInt(0.15F, 0.08F);
                // (invisibleH - stateSize) >> 1 centres the label in the gap between header and
                // grid: startY 100, grid top 400 and stateSize 80 give y = 100 + 110 = 210.
                stateLabel.setPosition(s.centerXOffset(stateSize), startY + (invisibleH - stateSize >> 1));
                stateLabel.setFixedSize(stateSize, stateSize);
                stateLabel.setTextSize(stateSize * 0.435F);

                // Spacing scales with the cell count: gridSize 600 and size 4 give 600 * 0.06 / 4
                // = 9.
                float spacingRatio = gridSize * 0.06F / state.size;
                numberGrid.setSpacingFactor(spacingRatio);

                int tipH = s.heightPart(0.06F);
                // Example: height 1600, startY 100, grid top 400 and grid height 600 give
                // bottomEmptyPart 500; with tipH 96, tipY = 202 + 1000 = 1202.
                int bottomPart = s.height - startY;
                int bottomEmptyPart = bottomPart - (numberGrid.top + numberGrid.height);
                int tipY = (bottomEmptyPart - tipH >> 1) + numberGrid.top + numberGrid.height;
                tipLabel.setFixedSize(s.width, tipH);
                tipLabel.setTop(tipY);
            }
        });
        // Input stays blocked until refreshView unlocks it.
        freezeInput();
        lockInput();
        updateMessageFromState();
        Logger2.logDebug("======onCreate=====2==");
    }

    public void highlightMissing() {
        // Child i matches answer i because buildNumberNodes adds cells in index order; every
        // unrevealed target pulses to show what was missed.
        for (int i = 0; i < state.answer.length; i++) {
            if (state.answer[i] == state.target && !state.isRevealed(i)) {
                numberGrid.getChild(i).playScaleIn();
            }
        }
    }

    public void animatePress(RenderWidget node) {
        ScaleAnimation.createScale().range(1.0F, 0.8F).decelerate().playNow(node);
    }

    public void onNumberClicked(int targetIndex, RenderWidget node) {
        Logger2.logDebug("======clickNode=======" + targetIndex);
        // A wrong tap highlights the targets left and ends the round after 2500.
        if (!state.isTarget(targetIndex)) {
            highlightMissing();
            finishAfter(2500L);
            return;
        }
        node.hide();
        state.reveal(targetIndex);
        updateMessageFromState();

        animatePress(node);
        // Only a fully solved puzzle moves on to the next grid through restartLevel.
        if (state.isSolved()) {
            showEffect(node, padding);
            restartLevel();
        }
    }

    public void buildGrid() {
        buildNumberNodes(false);
    }

    /**
     * Each grid gets one random pressed colour shared by all its cells. Preview grids get no node
     * state, listener, slide or scene attachment; the caller places them.
     */
    public void buildNumberNodes(boolean preview) {
        numberGrid = new GridLayout(state.size) {
            @Override
            public float baseRatio() {
                return 0.1F;
            }
        };
        int color = TileSet.randomColor();

        for (int i = 0, len = state.answerCount(); i < len; i++) {
            TextElement node = new TextElement(state.symbolAt(i), -1) {
                @Override
                public void onLayout() {
                    // Text size follows the cell width on every layout, at 35 percent of it.
                    setTextSize(width * 0.35F);
                    super.onLayout();
                }
            };

            if (!preview) {
                node.setState(i).setGestureListener(clickListener);
            }
            node.setTextStyle(-1);
            AnimUtil.applyBackground(node, -13133257).setPressedColor(color);
            numberGrid.addChild(node);
        }
        numberGrid.setSpacingFactor(0.0F);

        if (preview) {
            return;
        }

        // The new grid slides in from the right edge, from the scene width down to 0.
        SlideAnimation.createSlide().range(getScene().width, 0.0F).decelerate().playNow(numberGrid);
        addChild(numberGrid);
    }

    public void createStateLabel() {
        stateLabel = new TextElement(null, -1);
        AnimUtil.applyBackground(stateLabel, this.padding);
        addChild(stateLabel);
    }

    public void createTipLabel() {
        tipLabel = new TextElement(getStringRes(R.string.mg_game_tip_find_number), -6710887);
        tipLabel.setTextSizeDp(12.0F);
        addChild(tipLabel);
    }

    /**
     * Returns this so it can be chained right after construction, as the stage does.
     */
    public FindNumberScene setShuffled(boolean shuffled) {
        this.shuffled = shuffled;
        return this;
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void refreshView() {
        updateProgress();
        // Drops a pending action batch; the game clock keeps running into the next board.
        cancelAction();
        unlockInput();
        updateMessageFromState();
    }

    /**
     * Preview: a non-interactive grid filling 90 percent of the width and 88 percent of the
     * height, centred.
     */
    public static class FindNumberStage extends GameCell.SceneFactory<FindNumberScene, SymbolPuzzle> {
        @Override
        public void onBuildScene(ContainerView gamePane, GameInfo gameInfo) {
            super.onBuildScene(gamePane, gameInfo);
            scene.buildNumberNodes(true);
            gamePane.addChild(scene.numberGrid);
        }

        @Override
        public void onLayoutStage(SizeHelper s) {
            super.onLayoutStage(s);
            int _w = s.widthPart(0.9F), _h = s.heightPart(0.88F);
            scene.numberGrid.setPosition(s.centerXOffset(_w), s.centerYOffset(_h));
            scene.numberGrid.setFixedSize(_w, _h);
        }

        @Override
        public FindNumberScene createScene() {
            return new FindNumberScene().setShuffled(true);
        }
    }
}
