/*
 * Runs a timed tile-swap card game over a SwapGrid, drawing each tile as an ImageView2 card in a
 * GridLayout whose child index equals the tile slot. Taps reach onCardClicked through
 * clickListener: a tap on a slot that is not terminal ends the round after a delay, any other tap
 * asks the state to swap, and a solved board advances the state and rebuilds the grid. Refresh,
 * resume and deactivate all lead to startLevel, which resumes the timer, unlocks input and
 * rebuilds through refreshBoard, rebuildGrid and showCards. createGameState2 also fills the pixel
 * sizes read by createCardBitmap and layoutCardGrid, and both the size callback from onCreate and
 * the CardGridStage preview place the grid with layoutCardGrid.
 */
package app.game.scene;

import android.graphics.Bitmap;
import android.util.SparseArray;

import app.game.SimpleGameScene;

import app.gamescore.GameInfo;

import app.layout.SizeHelper;

import app.log.Logger2;

import app.render.SceneView;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;

import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;

import app.util.BitmapUtils;
import app.util.ViewUtils;

import app.control.Controller;

import com.telnelor.module.games.R;

import game.board.SwapGrid;

import game.view.GameCell;

import app.ui.fill.AnimUtil;

import view.anim.ScaleAnimation;

public class CardGridScene extends SimpleGameScene<SwapGrid, Controller> {
    public GridLayout cardGrid;
    public int bitmapSize;
    public int maxCellSize;
    public SparseArray<Bitmap> bitmapCache = new SparseArray<>();
    /**
     * Shared by every interactive card; preview cards never get it, so they ignore taps.
     */
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            onCardClicked(node);
        }
    };

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Full reset before startLevel, so the rebuilt grid shows a fresh level.
        state.reset();
        startLevel();
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        // Keeps the level but reorders its tiles, then rebuilds the grid from the new order.
        state.shuffleTiles();
        startLevel();
    }

    @Override
    public void deactivateState() {
        onRefresh();
    }

    @Override
    public boolean hasPauseButton() {
        return true;
    }

    @Override
    public void onCellCreated(GameCell gameCell) {
        gameCell.setViewFactory(new CardGridStage());
    }

    @Override
    public String getPanelName() {
        return ViewUtils.getStringRes(R.string.mg_game_tip_visual_card_object_match);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Re-runs layoutCardGrid on every view size event; that method returns early while no grid
        // exists yet.
        this.addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int x, int y) {
                layoutCardGrid(view.getLayoutParams());
            }
        });

        // Input stays locked until startLevel unlocks it.
        hideTimerBar();
        lockInput();
        updateMessageFromState();
    }

    @Override
    public void onDestroy() {
        bitmapCache.clear();
        super.onDestroy();
    }

    public void animateCardSelect(RenderWidget node) {
        ScaleAnimation.createScale().range(1.0F, 0.72F).decelerate().playNow(node);
    }

    public void showCards() {
        buildCardGrid(false);
    }

    /**
     * Creates a new GridLayout with state.cols columns but does not attach it; rebuildGrid adds it
     * to the scene and the stage adds it to its pane. Card i gets node state i, which
     * onCardClicked hands back to the state.
     */
    public void buildCardGrid(boolean preview) {
        cardGrid = new GridLayout(state.cols) {
        };
        cardGrid.setSpacingFactor(0.0F);
        int buttonCount = state.tileCount();

        for (int i = 0; i < buttonCount; i++) {
            SwapGrid.Tile tile = state.tiles[i];
            // tile.value is passed on as the last argument of loadTintedResourceBitmap, next to
            // the bitmapSize square.
            Bitmap bmp = createCardBitmap(tile.index, tile.value);
            ImageView2 node = (ImageView2) new ImageView2(bmp).setState(i);
            AnimUtil.applyBackground(node, -1);
            if (!preview) {
                node.setGestureListener(clickListener);
            }
            cardGrid.addChild(node);
        }
    }

    public void rebuildGrid() {
        // The old grid is locked and released before showCards overwrites cardGrid, because the
        // field is the only reference to it here.
        if (cardGrid != null) {
            cardGrid.lockInput();
            cardGrid.notifyOwner();
        }
        showCards();
        addChild(cardGrid);
        refreshScene();
    }

    public void onCardClicked(RenderWidget node) {
        Logger2.logDebug("====gridNodeClick=" + node.state);
        // A slot that is not terminal counts as a miss: the round finishes after 1800 and the
        // cards at emptyIndex and lastIndex pulse.
        if (!state.isTerminal(node.state)) {
            finishAfter(1800L);
            cardGrid.getChild(state.emptyIndex).playScaleIn();
            cardGrid.getChild(state.lastIndex).playScaleIn();
            return;
        }
        boolean isSwap = state.trySwap(node.state);

        if (!state.isSolved()) {
            // On an unsolved board only a successful swap gets the shrink feedback.
            if (isSwap) {
                animateCardSelect(node);
            }
            return;
        }
        RenderWidget emptyNode = cardGrid.getChild(state.emptyIndex);
        showPiece(emptyNode);
        RenderWidget lastNode = cardGrid.getChild(state.lastIndex);
        showPiece(lastNode);
        node.setPassThrough(true);
        recordEvent();
        // advance must run before refreshBoard, because the rebuild reads the next level's tiles
        // and column count.
        state.advance();
        refreshBoard();
    }

    public Bitmap createCardBitmap(int index,int padding) {
        return BitmapUtils.loadTintedResourceBitmap(index, bitmapSize, bitmapSize, padding);
    }

    public void layoutCardGrid(SizeHelper s) {
        if (cardGrid == null) {
            return;
        }

        // Example: rows 3, cols 4, maxCellSize 150 and a 700 px fraction give size min(700, 600) =
        // 600; with boxW 900 and timeA 0.5, offsetX = 150; the grid becomes 600 by 450 with
        // margins 600 / 4 * 0.15 = 22.5.
        int maxSide = Math.max(state.rows, state.cols);
        int size = s.minFractionInt(0.72F, 0.72F);
        // Skipped when neither dimension is positive, which would divide by zero below; size then
        // stays uncapped and the grid keeps its previous size.
        if (maxSide > 0) {
            size = Math.min(size, maxCellSize * maxSide);
        }
        int boxW = s.widthPart(0.92F);
        int boxH = s.heightPart(0.65F);
        int offsetX = (int) ((boxW - size) * state.timeA);
        int offsetY = (int) ((boxH - size) * state.timeB);
        cardGrid.setPosition(s.centerXOffset(boxW) + offsetX, s.heightPart(0.23F) + offsetY);
        if (maxSide > 0) {
            cardGrid.setChildMargins(size / maxSide * 0.15F);
            cardGrid.setFixedSize(state.cols * size / maxSide, state.rows * size / maxSide);
        }
    }

    public void startLevel() {
        resumeTimer();
        unlockInput();
        refreshBoard();
    }

    @Override
    public SwapGrid createGameState2() {
        maxCellSize = ViewUtils.dpToPxInt(72.0F);
        bitmapSize = ViewUtils.dpToPxInt(64.0F);
        SwapGrid state2 = new SwapGrid();
        return (SwapGrid) state2.setTimeLimit(180000);
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void refreshBoard() {
        rebuildGrid();
        updateMessageFromState();
    }

    /**
     * Builds a non-interactive preview of the grid in the game cell and lays it out with the
     * scene's own layoutCardGrid.
     */
    public static class CardGridStage extends GameCell.SceneFactory<CardGridScene, SwapGrid> {
        public GridLayout gridNode;

        @Override
        public void prepare() {
            // Set before super.prepare so the superclass sees the wide flag.
            state.wide = true;
            super.prepare();
        }

        @Override
        public void onBuildScene(ContainerView gamePane, GameInfo gameInfo) {
            super.onBuildScene(gamePane, gameInfo);
            scene.buildCardGrid(true);
            gridNode = scene.cardGrid;
            gamePane.addChild(gridNode);
        }

        @Override
        public void onLayoutStage(SizeHelper s) {
            super.onLayoutStage(s);
            scene.layoutCardGrid(s);
        }

        @Override
        public CardGridScene createScene() {
            return new CardGridScene();
        }
    }
}
