/*
 * Grid tapping game: cells labelled with slot values must be tapped in the order the state
 * dictates, as checked by isLowestPending. A correct tap marks the slot solved and stops the cell
 * taking taps. A wrong tap locks input, pulses the cell the state expects and ends the round after
 * 1800. Clearing every slot moves to the next level and rebuilds the board. The GridView is
 * recreated on each rebuild and places each cell by state.slotValue. The nested Factory builds a
 * preview grid without click listeners, with initialCount set to 4.
 */
package app.game.numbers;

import app.game.SimpleGameScene;
import app.game.setting.GameSetting;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.mathgame.SlotGame;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.ui.fill.AnimUtil;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import game.view.GameCell;
import game.view.GridView;

import java.util.ArrayList;

import view.anim.SlideAnimation;

public class NumberAscMathGame extends SimpleGameScene<SlotGame, GameSetting> {


    public GridView gridView;

    /**
     * Each label's state holds its slot index, set in createBoardNodes, so the click reports which
     * slot was tapped.
     */
    public ActionDispatcher cellClickListener = new ActionDispatcher() {
        @Override
        public void onClick(final RenderWidget item) {
            onCellClicked(item, item.state);
        }
    };


    @Override
    public void onRefresh() {
        super.onRefresh();
        // The timer is cancelled before the state reset; resetBoard resumes it again while
        // rebuilding the board.
        cancelActiveTimer();
        state.reset();
        resetBoard();
    }


    @Override
    public void resumeAfterPause() {
        // Unlike onRefresh and deactivateState, which reset the state, a resume regenerates it,
        // then rebuilds the board and slides the grid in.
        state.regenerate();
        resetBoard();
        showGridAnimation();
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        state.reset();

        resetBoard();
        showGridAnimation();
    }

    @Override
    public boolean hasPauseButton() {
        return true;
    }

    @Override
    public void onCellCreated(GameCell cell) {
        cell.setViewFactory(new Factory());
    }

    @Override
    public String getPanelName(){
        return ViewUtils.getStringRes(R.string.mg_game_tip_math_number_asc);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Input starts frozen and locked; resetBoard is the path in this class that unlocks it.
        freezeInput();

        lockInput();

        // Re-lays the grid in play layout whenever the render layer changes size; layoutGrid
        // returns early until a grid exists.
        renderLayer.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int w, int h) {
                layoutGrid(view.getLayoutParams(), false);
            }
        });
        updateMessageFromState();
    }

    public void showGridAnimation() {
        // Slides the grid in from one scene width to the right.
        SlideAnimation.createSlide().fromValue(scene.width).playNow(gridView);
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void onCellClicked(RenderWidget v, int raw_idx) {
        Logger2.logDebug("===clickNumber==========" + raw_idx);
        // Taps on already-solved slots are ignored, so a slot cannot be scored twice.
        if (state.slots.get(raw_idx).solved) {
            return;
        }
        // Wrong order: input stays locked, so no further tap counts before the round finishes
        // after 1800.
        if (!state.isLowestPending(raw_idx)) {

            lockInput();

            // highlight the cell that should have been tapped
            int idx = state.indexOfNextTarget();
            // getChild(idx) relies on grid children being added in slot order, as createBoardNodes
            // does.
            RenderWidget v2 = gridView.getChild(idx);

            v2.playScaleIn();

            finishAfter(1800);

            return;
        }

        state.markSolved(raw_idx);
        recordEvent();
        updateMessageFromState();
        RenderWidget item = (RenderWidget) v;
        item.setPassThrough(true);
        showPiece(item);

        // Last slot solved: advance the level and build a fresh board from the new state.
        if (state.allSolved()) {
            state.nextLevel();
            restartBoard();
        }
    }


    public static class Factory extends GameCell.SceneFactory<NumberAscMathGame, SlotGame> {

        public GridView gridView2;

        @Override
        public void prepare() {
            // Set before super.prepare so preparation sees the count.
            state.initialCount = 4;
            super.prepare();
        }

        @Override
        public void onBuildScene(ContainerView parent, GameInfo item) {
            super.onBuildScene(parent, item);

            // The preview reuses the scene's grid construction, takes the grid it created and adds
            // it to this parent; nodes are built in view mode, so without click listeners.
            scene.createGridView();

            gridView2 = scene.gridView;

            parent.addChild(gridView2);

            scene.createBoardNodes(true);
        }

        @Override
        public void onLayoutStage(SizeHelper dd) {
            super.onLayoutStage(dd);
            // Preview layout: a square centred both ways.
            scene.layoutGrid(dd, true);
        }

        @Override
        public NumberAscMathGame createScene() {
            return new NumberAscMathGame();
        }
    }


    public void createBoardNodes(boolean viewMode) {

        // One label per slot, in slot order; each label's state is its index i, later passed to
        // onCellClicked.
        ArrayList<SlotGame.Slot> slots = state.slots;

        int totalIndex = slots.size();

        Logger2.logDebug("===createBoardDataNode========" + totalIndex);


        for (int i = 0; i < totalIndex; i++) {
            SlotGame.Slot slot = slots.get(i);
            TextElement item = (TextElement) createNumberLabel(slot.value).setState(i);
            AnimUtil.applyBackground(item, slot.color).setStroke(1.0f, -1);
            // preview cells are not clickable
            if (!viewMode) {
                item.setGestureListener(cellClickListener);
            }
            gridView.addChild(item);
        }
    }

    public void rebuildGrid() {

        // Replaces the gridView field with a new, empty grid; restartBoard dismisses the old one
        // first.
        createGridView();


        addChild(gridView);

        refreshScene();
    }

    public TextElement createNumberLabel(int v) {
        TextElement v2 = new TextElement(String.valueOf(v), 0xffffffff);
        return v2;
    }

    /**
     * Sizes a square grid whose side is the smaller of the width and height fractions. Preview
     * uses 92% of each, centred both ways. Play example on 1000x1600: side = min(920, 992) = 920,
     * x = (1000-920)>>1 = 40, top = 400, which is 25% of the height.
     */
    public void layoutGrid(SizeHelper dd, boolean viewLayout) {
        // Size callbacks can arrive before any grid exists.
        if (gridView == null) {
            return;
        }
        int ww;
        if (viewLayout) {
            ww = dd.minFractionInt(0.92f, 0.92f);
            gridView.setPosition(dd.centerXOffset(ww), dd.centerYOffset(ww));
        } else {
            ww = dd.minFractionInt(0.92f, 0.62f);
            gridView.setPosition(dd.centerXOffset(ww), dd.heightPart(0.25f));
        }
        gridView.setFixedSize(ww, ww);
    }

    public void resetBoard() {

        updateMessageFromState();

        unlockInput();
        resumeTimer();
        restartBoard();
        refreshScene();
    }

    public void restartBoard() {

        if (gridView != null) {
            // The old grid's cell listeners are cleared so its cells stop taking taps while it is
            // dismissed.
            gridView.clearChildGestureListeners();

            gridView.dismissWithAnimation();
        }
        rebuildGrid();
        createBoardNodes(false);
        refreshScene();
    }

    @Override
    public SlotGame createGameState2() {
        return new SlotGame();
    }

    public void createGridView() {


        // spanA and spanB become the GridView's two dimensions; layoutChild treats spanB as the
        // column count.
        int r = state.spanA;
        int c = state.spanB;
        gridView = new GridView(r, c) {

            @Override
            public void layoutChild(RenderWidget item, int idx, int width, int height) {
                // cells are placed by the slot each one maps to
                int index2 = NumberAscMathGame.this.state.slotValue(idx);
                int j = index2 / NumberAscMathGame.this.state.spanB;
                int b = index2 % NumberAscMathGame.this.state.spanB;

                int ww, hh, sx, sy;
                sx = (b * width);
                sy = (j * height);
                // Cells fill 88% of their slot, leaving a gap; text is 36% and corner radius 4.6%
                // of the smaller side.
                ww = (int) (width * 0.88f);
                hh = (int) (height * 0.88f);

                item.setFixedSize(ww, hh);
                item.setPosition(sx, sy);


                TextElement item2 = (TextElement) item.self();
                item2.setTextSize((float) Math.min(ww, hh) * 0.36f);
                item2.getBackgroundDrawable().setCornerRadius((float) Math.min(ww, hh) * 0.046f);
            }
        };
    }
}
