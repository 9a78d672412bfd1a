/*
 * Runs one number-links puzzle level: it builds a board of shape cells from the puzzle model, a
 * toolbar with reset, undo and tip buttons, and a status label, then places them for portrait or
 * landscape on each layout event. onCreate sets sizes and registers the layout callback before
 * buildBoard creates the board and toolbar. The board's callbacks feed updateMessageFromState,
 * which keeps the model score and status text in line with the drawn chains. restartLevel resets
 * the model, cells and chains, and submitMoves writes the board's chains into the model;
 * BoardFactory draws a read-only preview of a level.
 */
package board;

import app.net.User;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.game2.MusicController;

import game.view.BoardView2;
import game.view.GameCell;

import com.telnelor.module.games.R;

import app.context.AppInfo;

import app.ui.fill.AnimUtil;
import app.ui.fill.ForegroundNode;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;

import java.util.ArrayList;

import app.layout.SizeHelper;

import game.model.LinksModel;

import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;

import puzzle.Level2;
import game.chain.Move;

import app.render.SceneView;

import app.game.BaseGameScene;
import app.game.LevelResultScene;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;

import app.drawing.ShapeItem;

import options.Countdown;

import app.drawable2.ViewState;

import app.util.BitmapUtils;
import app.util.ViewUtils;

public class NumberLinksScreen extends BaseGameScene<LinksModel, Countdown> {
    /**
     * Set in onCreate before buildBoard runs, because addIconButton and the tip badge tint their
     * bitmaps with it.
     */
    public int iconColor;
    public BoardView2 boardView;
    public LinearLayoutView cellLayer;
    public TextElement statusLabel;
    /**
     * Checked only in buildBoard: when true and the user is not a VIP, the tip button gets an
     * ad-video badge.
     */
    public boolean adEnabled = true;
    /**
     * Shadow width in pixels for each live cell, chosen in onCreate from the grid size.
     */
    public int cellMargin;
    /**
     * Set by onPrepare and cleared by restartLevel; while true, the tip button submits moves
     * instead of showing a reward ad.
     */
    public boolean puzzleFinished = false;
    /**
     * Shared by all toolbar buttons: each button's state holds its action code, so this one
     * listener routes every tap through onToolbarAction.
     */
    public ActionDispatcher tapListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget v) {
            onToolbarAction(v.state);
        }
    };

    /**
     * Used by both the live board and the preview: the cell's touch mode is the model's value for
     * that cell, and its ShapeItem drawer carries the shadow width.
     */
    public static ShapeWidget makeLinkCell(int type, int shadowWidth) {
        ShapeWidget cell = new ShapeWidget(105, false, null);
        cell.setTouchMode(type);
        AnimUtil.applyBackground(cell, 0);
        ShapeItem shape = new ShapeItem(cell, 105)
                .setShadowWidth(shadowWidth);
        cell.setDrawer(shape);
        return cell;
    }

    // 1 = undo, 2 = reset, 3 = tip
    public void onToolbarAction(int name) {
        switch (name) {
            case 1:
                // Undo runs only when at least one chain exists, so tapping it on an empty board
                // does nothing.
                if (boardView.chainCount() > 0) {
                    boardView.undoLastChain();
                }
                break;
            case 2:
                boardView.clearChains();
                break;
            case 3:
                // Before the puzzle is finished, a non-VIP user sees a reward ad; a VIP user, or
                // anyone after onPrepare, goes straight to submitMoves.
                if (!puzzleFinished && !User.getInstance().isVipLoggedIn()) {
                    activity.showRewardAd();
                } else {
                    submitMoves();
                }
                break;
        }
    }

    @Override
    public boolean hasPauseButton() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Cancels the active timer first, then unlocks input and rebuilds the status text from the
        // current chains before the timer resumes.
        super.onRefresh();
        cancelActiveTimer();
        unlockInput();
        updateMessageFromState();
        resumeTimer();
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public void showGameOver() {
        super.showGameOver();
        MusicController.trackEventN();
    }

    public void createStatusLabel() {
        // The label starts 72dp wide and 0 high; the layout callback later gives it its real size.
        statusLabel = ((TextElement) new TextElement(null, -1)
                .setBreakWords(true).makeBold().self());
        statusLabel.setSize(ViewUtils.dpToPxInt(72.0f), 0);
        addChild(statusLabel);
    }

    public ImageView2 addIconButton(int code, int res) {
        // Icons are 40dp square bitmaps tinted with iconColor.
        int iconSize = ViewUtils.dpToPxInt(40.0f);
        Bitmap icon = BitmapUtils.loadTintedResourceBitmap(res, iconSize,
                iconSize, iconColor);
        ImageView2 button = new ImageView2(icon);
        button.setState(code).setGestureListener(tapListener);
        // Masking BLACK to its RGB bits and OR-ing in 0x60 alpha gives 0x60000000, a translucent
        // black background.
        AnimUtil.applyBackground(button, -1).setType(
                4).setColor(
                (Color.BLACK & 0xffffff) | (0x60 << 24));
        // Buttons go into cellLayer, so cellLayer must exist before this is called.
        cellLayer.addChild(button);
        return button;
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        // The base class deactivates first, then the game state is reset and the board and model
        // restart.
        gameState.reset();
        restartLevel();
    }

    public void buildBoard() {
        boardView = new BoardView2(state, state.gridSize, 0x40ffffff) {
            @Override
            public void onBoardCompleted() {
                // Stops the timer and saves the record before the final status update, then
                // schedules the finish.
                super.onBoardCompleted();
                NumberLinksScreen.this.gameState.stop();
                NumberLinksScreen.this.gameState.saveRecord();
                NumberLinksScreen.this.gameState.stop();
                updateMessageFromState();
                NumberLinksScreen.this.scheduleFinish();
            }

            @Override
            public void onUpdateGameBoardStatus() {
                updateMessageFromState();
            }
        };
        // Node index i matches model cell index i; refreshCells and getNode depend on this order.
        for (int i = 0; i < state.cellCount; i++) {
            ShapeWidget cell = makeLinkCell(state.getCellValue(i), cellMargin);
            boardView.addNode(cell);
        }
        // Must run after every node is added, since it reads getNode(i) for each model cell.
        refreshCells();
        addChild(boardView);
        cellLayer = new LinearLayoutView(0, false) {
            @Override
            public float gapFor(int index) {
                // The gap grows with the index, e.g. index 2 gives 0.64.
                return index * 0.32f;
            }
        };
        createStatusLabel();
        // Codes 2, 1 and 3 match the cases in onToolbarAction; the undo button is later looked up
        // by state 1.
        addIconButton(2, R.drawable.mg_svg_ic_refresh);
        addIconButton(1, R.drawable.mg_svg_ic_undo);
        ImageView2 tip = addIconButton(3, R.drawable.mg_svg_ic_tip);
        // The tip button gets a foreground node pinned to its top end; in debug builds it is
        // attached with a text.
        ForegroundNode fg = (AppInfo.debug ?
                ForegroundNode.attachWithText(tip, " ", iconColor,
                        8)
                : ForegroundNode.attach(tip, iconColor,
                8))
                .alignEnd().alignTop();
        if (adEnabled && !User.getInstance().isVipLoggedIn()) {
            int size = ViewUtils.dpToPxInt(24.0f);
            // The ad badge is a 24dp tinted bitmap drawn at the icon gravity and padding set here.
            fg.setIcon(BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_ad_video, size,
                    size, iconColor))
                    .setIconSize(26, 26).setIconGravity(3).setIconPadding(3.0f);
        }
        addChild(cellLayer);
    }

    @Override
    public long getDelayMillis() {
        return super.getDelayMillis();
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        // Returning from a pause restarts the level rather than keeping the old chains.
        restartLevel();
    }

    @Override
    public int getGameScore() {
        // The reported score is the level code, not the chain count.
        return state.getLevelCode();
    }

    /**
     * Copies each model cell into its node: the value becomes the touch mode, fixed cells hide
     * their stroke, and the highlight flag picks one of two symbol types; the board is then laid
     * out again.
     */
    public void refreshCells() {
        for (int i = 0; i < state.cellCount; i++) {
            ShapeWidget node = boardView.getNode(i);
            node.setTouchMode(state.getCellValue(i));
            if (state.isFixed(i)) {
                node.setHideStroke(true);
            } else {
                node.setHideStroke(false);
            }
            ((ShapeItem) node.getDrawer()).setSymbolType(
                    state.isHighlighted(i) ?
                            2147483646 :
                            Integer.MAX_VALUE);
        }
        boardView.relayout();
    }

    @Override
    public void onCellCreated(GameCell preview) {
        super.onCellCreated(preview);
        // Previews of this game are drawn by BoardFactory.
        preview.setViewFactory(new BoardFactory());
    }

    @Override
    public LinksModel createGameState2() {
        return new LinksModel();
    }

    public void restartLevel() {
        // Order: clear the finished flag, reset the model, push it into the cells, refresh the
        // timer and text, then clear the drawn chains.
        puzzleFinished = false;
        state.reset();
        refreshCells();
        onRefresh();
        boardView.clearChains();
    }

    public void updateUndoButton() {
        // Returns early if no button has state 1, for example before the toolbar is built.
        RenderWidget button = cellLayer.withState(1);
        if (button == null) {
            return;
        }
        int chains = boardView.chainCount();
        ViewState p = button.getTouchState();
        // The undo button is shown pressed while there is nothing to undo.
        if (chains == 0) {
            p.markPressed();
        } else {
            p.clearPressed();
        }
    }

    @Override
    public void updateMessageFromState() {
        // The model's score tracks the number of drawn chains.
        state.setScore(boardView.chainCount());
        updateUndoButton();
        // With 12 nodes covered and a fill target of 25 the second line reads "12 / 25".
        String progress = boardView.totalNodeCount() + " / " + state.fillTarget;
        statusLabel.updateText(state.getStatusText() + "\n" + progress);
        super.updateMessageFromState();

        // every pair is linked but the board is not filled yet
        if (boardView.chainCount() == state.getPairCount() &&
                boardView.totalNodeCount() != state.fillTarget) {
            statusLabel.playScaleIn();
        }
    }

    @Override
    public void onResultAction(LevelResultScene.LevelInfo info) {
        super.onResultAction(info);
        // The base class fills the info first; the mode is then set to 3.
        info.mode = 3;
    }

    @Override
    public void refreshInfo() {
        // Shows the model's intro text.
        showStateMessage();
    }

    @Override
    public void onPrepare() {
        // Marks the puzzle finished so later tip taps skip the ad, then submits the chains.
        puzzleFinished = true;
        MusicController.trackEventO();
        submitMoves();
    }

    public void submitMoves() {
        ArrayList<Move> chainMoves = boardView.getChains();
        // The board's chains are applied to the model, then the nodes are redrawn from it.
        state.applyMoves(chainMoves);
        boardView.refreshNodes();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read first because buildBoard, further down, tints icons with it.
        iconColor = GameRegistry.ThemeHelper.getInfoLightColor(levelConfig);
        showMessage(getStringRes(R.string.mg_game_puzzles_number_links_fill));
        // The model is reset before gridSize is read for the margins.
        state.reset();
        // Smaller grids get wider shadows: gridSize 8 gives 4dp, 10 gives 3dp, 12 or more gives
        // 2dp.
        if (state.gridSize < 9) {
            cellMargin = ViewUtils.dpToPxInt(4.0f);
        } else if (state.gridSize < 12) {
            cellMargin = ViewUtils.dpToPxInt(3.0f);
        } else {
            cellMargin = ViewUtils.dpToPxInt(2.0f);
        }
        if (state.gridSize > 9) {
            ViewUtils.dpToPx(1.0f);
        } else {
            ViewUtils.dpToPx(2.0f);
        }
        // Runs on each layout event with the scene size and places the board, toolbar and label.
        addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int width, int height) {
                int leftPanel;
                int optWidth;
                int boardSide;
                int boardInset;

                scene.minFractionInt(0.96f, 0.64f);
                boolean landscape = isLandscape();
                if (landscape) {
                    // Landscape: the left 68% of the width holds the board, centred within it, and
                    // the rest holds the toolbar; e.g. width 1000 gives leftPanel 680 and optWidth
                    // 320.
                    leftPanel = scene.widthPart(0.68f);
                    optWidth = scene.width - leftPanel;
                    boardSide = scene.minFractionInt(0.66f, 0.68f);
                    int boardLeft = SizeHelper.halfDifferenceInt(leftPanel, boardSide);
                    boardView.setPosition(boardLeft,
                            scene.centerYOffset(boardSide) - scene.heightPart(0.012f));
                    // Half of the board's left offset; the toolbar and label are shifted left by
                    // this amount from the panel edge.
                    boardInset = boardLeft >> 1;
                } else {
                    // Portrait: the board is centred and raised by 3% of the height, and no side
                    // panel is used.
                    boardSide = scene.minFractionInt(0.96f, 0.64f);
                    boardView.setPosition(scene.centerXOffset(boardSide),
                            scene.centerYOffset(boardSide) - scene.heightPart(0.03f));
                    leftPanel = 0;
                    optWidth = 0;
                    boardInset = 0;
                }
                boardView.setFixedSize(boardSide, boardSide);
                int buttonSize;
                if (landscape) {
                    buttonSize = scene.minFractionInt(0.16f, 0.12f);
                    int panelLeft = leftPanel - boardInset;
                    cellLayer.setPosition(panelLeft, scene.heightPart(0.62f));
                    statusLabel.setPosition(panelLeft, scene.heightPart(0.25f));
                    cellLayer.setFixedSize(optWidth, buttonSize);
                    statusLabel.setFixedSize(optWidth, (int) (buttonSize * 1.5f));
                } else {
                    buttonSize = scene.minFractionInt(0.16f, 0.08f);
                    int sideWidth = scene.widthPart(0.4f);
                    // Portrait: the toolbar starts at 40% of the width at 81% of the height, and
                    // the label fills the left 40% at the same top.
                    cellLayer.setPosition(sideWidth, scene.heightPart(0.81f));
                    statusLabel.setPosition(0, cellLayer.top);
                    cellLayer.setFixedSize(width - sideWidth, buttonSize);
                    statusLabel.setFixedSize(sideWidth, buttonSize);
                }
                // Margin is 12% and spacing 20% of the button size, e.g. 100px buttons give 12px
                // and 20px.
                float padding = buttonSize * 0.12f;
                float corner = buttonSize * 0.2f;
                cellLayer.setMargin(padding);
                cellLayer.setSpacing(corner);
                // The font is 28% of the label height; only portrait caps it at 18dp.
                float fontSize = statusLabel.height * 0.28f;
                if (!landscape && fontSize > ViewUtils.dpToPxInt(18.0f)) {
                    fontSize = ViewUtils.dpToPxInt(18.0f);
                }
                statusLabel.setTextSize(fontSize);
                statusLabel.setLineSpacing(fontSize * 0.5f);
            }
        });
        // Built after cellMargin and iconColor are set and after the layout callback is
        // registered.
        buildBoard();
        // Input starts locked and frozen; onRefresh later unlocks it.
        lockInput();
        freezeInput();
        showStateMessage();
        hideTimerBar();
    }

    @Override
    public void showStateMessage() {
        showMessage(state.getIntroText());
    }

    /**
     * Draws a level inside a game cell on a separate model with touch turned off.
     */
    public static class BoardFactory extends GameCell.ViewFactory {
        public Level2 level;
        public LinksModel model;
        public BoardView2 board;

        @Override
        public void setData(Object o) {
            // Only Level2 data is kept; any other object leaves level unchanged.
            if (o instanceof Level2) {
                level = (Level2) o;
            }
        }

        @Override
        public void onCreateView(final ContainerView root, GameInfo data) {
            super.onCreateView(root, data);
            // The preview model is flagged as a preview, given the level, reset, and put on a 5000
            // countdown mode before the board reads it.
            model = new LinksModel();
            model.preview = true;
            model.level = level;
            model.reset();
            model.setMode(new Countdown(5000, true));
            root.addChild(board = new BoardView2(model, model.gridSize, 0x30ffffff, true));
            board.setTouchable(false);
            // Saved chains are restored from the model before nodes are added, and refreshNodes
            // then draws them.
            board.restoreChains(model.moves);
            int margin = ViewUtils.dpToPxInt(2.0f);
            for (int i = 0; i < model.cellCount; i++) {
                ShapeWidget cell = makeLinkCell(model.getCellValue(i), margin);
                board.addNode(cell);
            }
            board.refreshNodes();
        }

        @Override
        public void onDestroyView(ContainerView root, GameInfo data) {
            super.onDestroyView(root, data);
        }

        @Override
        public void onLayout(int width, int height, ContainerView root,
                             GameInfo data) {
            // The board is 90% of the cell width and 86% of its height, centred in the cell.
            SizeHelper helper = root.obtainSize(width, height);
            int size = helper.widthPart(0.9f);
            int top = helper.heightPart(0.86f);
            board.setFixedSize(size, top);
            board.setPosition(helper.centerXOffset(size), helper.centerYOffset(top));
        }

    }
}
