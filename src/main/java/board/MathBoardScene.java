/*
 * Runs a grid number puzzle. Cells show numbers from MathBoardState until they are visited, and
 * taps or swipes choose the next cell. Each accepted move slides the cells in the state's move
 * list and updates the step count. When the state reports solved, input is locked, the cells
 * briefly show their indices with a bounce on the last one, and the scene finishes after a delay.
 * Header buttons restart the board or move to the next level; the next level needs the finished
 * flag or VIP status, and otherwise a reward ad is shown. A nested view factory reuses the same
 * board building and layout to render a thumbnail that ignores touches.
 */
package board;

import app.net.User;

import android.graphics.Bitmap;

import view.anim.ScaleAnimation;
import view.anim.SlideAnimation;
import view.anim.TranslateYAnimation;

import game.view.GameCell;
import cell.GridNode;

import com.telnelor.module.games.R;

import app.context.AppInfo;

import control.GridController;

import app.ui.fill.AnimUtil;
import app.ui.fill.ForegroundNode;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;

import app.util.BitmapUtils;
import app.util.ViewUtils;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;

import java.util.ArrayList;

import app.layout.SizeHelper;

import level.BoardLevel;

import app.log.ColorUtils;
import app.log.Logger2;

import mathstate.MathBoardState;

import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.SwipeGestureView;
import app.ui.node.TextElement;

import app.render.SceneView;

import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.game.LevelResultScene;

import app.game2.MusicController;

import app.timeline.SequenceTask;
import app.timeline.TimedTask;

public class MathBoardScene extends BaseGameScene<MathBoardState, GridController> {
    public GridNode grid;
    public LinearLayoutView infoContainer;
    public TextElement stepsText;
    public RenderWidget hintIcon;
    public TextElement nextLevelLabel;
    public String stepsFormat;
    /**
     * Starts at 1 and grows once per animated move. Each refresh task captures the value current
     * when it is scheduled, and compares it with this field when it runs.
     */
    public int moveCount = 1;
    public int cellBgColor;
    public int cellIconColor2;
    public int spacing;
    /**
     * Milliseconds used both for each move's slide and as the delay before the completion bounce,
     * so the bounce starts after the last slide has run its length.
     */
    public int animDuration2 = 150;
    /**
     * Set by onPrepare and cleared by restart. While it is true, the next-level button retries at
     * once instead of asking for a reward ad.
     */
    public boolean finished = false;
    public SwipeGestureView flingDetector;
    /**
     * Listener for the header controls. The node's state (1 for the refresh icon, 2 for the
     * next-level label) selects the action in onNodeAction.
     */
    public ActionDispatcher nodeListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            MathBoardScene.this.onNodeAction(node.state);
        }
    };
    /**
     * Listener for grid cells, where the node state is the cell index handed to selectNode.
     */
    public ActionDispatcher moveNodeListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            super.onClick(node);
            Logger2.logDebug("=====Grid NODE====" + node.state);
            MathBoardScene.this.selectNode(node.state);
        }
    };

    /**
     * Thumbnail builder that creates its own MathBoardScene whose cells get no gesture listener,
     * so the preview only renders. onCreateView must run before onLayout, which uses the board it
     * creates.
     */
    public static class BoardSceneHandler extends GameCell.ViewFactory {
        public BoardLevel data;
        public MathBoardScene board;

        @Override
        public void setData(Object data) {
            // Anything that is not a BoardLevel is ignored, and the controller keeps its own rows
            // and columns.
            if (data instanceof BoardLevel) {
                this.data = (BoardLevel) data;
            }
            Logger2.logDebug("=========MathNumberBoardThumbnailImpl====mData==" + data);
        }

        @Override
        public void onCreateView(ContainerView container, GameInfo info) {
            super.onCreateView(container, info);
            this.board = new MathBoardScene();
            this.board.setGameId(info.gameId);
            this.board.gameState = new GridController(info.level, true);
            if (this.data != null) {
                // Level dimensions override the controller's before the state is initialised from
                // it, so the state and the grid use the level's size.
                this.board.gameState.columns = this.data.columns;
                this.board.gameState.rows = this.data.rows;
            }
            this.board.state = new MathBoardState().init(this.board.gameState);
            if (this.data != null) {
                this.board.state.level = this.data;
            }
            // Thumbnails use a fixed 3dp gap instead of the column-based spacing that onCreate
            // computes.
            this.board.spacing = ViewUtils.dpToPxInt(3.0f);
            this.board.state.reset();
            // true builds cells with no listener and no press highlight.
            this.board.buildNodes(true);
            container.addChild(this.board.grid);
            this.board.refreshLabels();
        }

        @Override
        public void onLayout(int parentW, int parentH, ContainerView container, GameInfo info) {
            super.onLayout(parentW, parentH, container, info);
            SizeHelper sh = container.obtainSize(parentW, parentH);
            // Thumbnail mode takes the full width and 96% of the height and does not keep the
            // column-to-row ratio.
            this.board.layoutBoard(sh, true);
            this.board.applyNodeColors();
        }
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    /**
     * Resets the state and shows index labels. restart then switches the cells to the state's
     * numbers through refreshAll.
     */
    public void resetBoard() {
        this.state.reset();
        setNodeLabels(true);
        showStateMessage();
    }

    @Override
    public void resumeAfterPause() {
        showBoard();
    }

    public void refreshAll(boolean hide) {
        unlockInput();
        refreshLabels();
        if (hide) {
            // The active timer is cancelled only when hide is true, after the labels are
            // refreshed.
            cancelActiveTimer();
        }
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        this.gameState.reset();
        showBoard();
    }

    public void refreshLabels() {
        setNodeLabels(false);
    }

    /**
     * Animates each cell in the state's move list from the position of the cell before it in the
     * list to its own place, so the values appear to shift one step along the move. Directions 3
     * and 4 slide horizontally using left offsets; any other direction slides vertically using top
     * offsets. Example: the list [5, 6, 7] in one row with direction 3 makes cell 6 start over
     * cell 5 and cell 7 start over cell 6.
     */
    public void moveToNode(final int targetNodeIndex) {
        Logger2.logDebug("==========moveToTargetNode====" + targetNodeIndex);
        ArrayList<Integer> nodeIndexArr = this.state.moveList;
        int size = nodeIndexArr.size();
        final int rows2 = this.state.direction;
        if (rows2 == 3 || rows2 == 4) {
            for (int i = 1; i < size; i++) {
                RenderWidget it = this.grid.getCell(nodeIndexArr.get(i));
                float x = this.grid.getCell(nodeIndexArr.get(i - 1)).left - it.left;
                SlideAnimation.createSlide().fromValue(x).decelerate().duration(animDuration2).playNow(it);
            }
        } else {
            for (int i2 = 1; i2 < size; i2++) {
                RenderWidget it = this.grid.getCell(nodeIndexArr.get(i2));
                float y = this.grid.getCell(nodeIndexArr.get(i2 - 1)).top - it.top;
                TranslateYAnimation.createTranslateY().fromValue(y).decelerate().duration(animDuration2).playNow(it);
            }
        }
        // Incremented before scheduling so that the task below is tagged with this move's number.
        this.moveCount++;
        // Only the most recent move refreshes the labels once its delay has passed.
        addAction((TimedTask) new TimedTask(120L) {
            @Override
            public void onComplete() {
                super.onComplete();
                if (MathBoardScene.this.moveCount == this.order) {
                    MathBoardScene.this.refreshLabels();
                }
            }
        }.withOrder(this.moveCount));
    }

    @Override
    public boolean hasPauseButton() {
        return true;
    }

    public void showBoard() {
        // Restarting with hide true also cancels the active timer through refreshAll, after
        // restart has resumed it.
        restart(true);
    }

    @Override
    public void onCellCreated(GameCell cell) {
        super.onCellCreated(cell);
        cell.setViewFactory(new BoardSceneHandler());
    }

    /**
     * The order matters. The state is reset and index labels are drawn first, then refreshAll
     * replaces them with the state's numbers, so the board matches the fresh state. Afterwards
     * input is unlocked, the header takes touches and finished is cleared.
     */
    public void restart(boolean hide) {
        unlockInput();
        resetBoard();
        resumeTimer();
        refreshAll(hide);
        this.infoContainer.setPassThrough(false);
        this.finished = false;
    }

    @Override
    public MathBoardState createGameState2() {
        return new MathBoardState();
    }

    @Override
    public void showResult(LevelResultScene result) {
        super.showResult(result);
    }

    public void resumeBoard() {
        this.infoContainer.setPassThrough(false);
        refreshAll(true);
    }

    @Override
    public void onResultAction(LevelResultScene.LevelInfo action) {
        super.onResultAction(action);
        action.mode = 2;
    }

    /**
     * Runs two timed steps in sequence. After animDuration2 it shows index labels on every cell
     * and plays an overshooting scale on the last cell that then reverses. 500 ms later it calls
     * scheduleFinish.
     */
    public void showCompletionAnimation() {
        TimedTask finishTask = new TimedTask(500L) {
            @Override
            public void onComplete() {
                super.onComplete();
                MathBoardScene.this.scheduleFinish();
            }
        };
        SequenceTask seq = new SequenceTask();
        seq.addChild(new TimedTask(this.animDuration2) {
            @Override
            public void onComplete() {
                super.onComplete();
                int i = MathBoardScene.this.grid.getCellCount();
                // The last cell is at count minus one; on a 4 by 4 board that is cell 15.
                TextElement lastNode = (TextElement) MathBoardScene.this.grid.getCell(i - 1).self();
                MathBoardScene.this.setNodeLabels(true);
                ScaleAnimation.createScale().overshoot().playNow(lastNode).getAnimator().scheduleReverse(lastNode);
            }
        });
        seq.addChild(finishTask);
        this.addAction(seq);
    }

    @Override
    public void refreshInfo() {
        showStateMessage();
    }

    /**
     * Marks the controller finished before restarting. restart(false) leaves the resumed timer
     * running.
     */
    public void retryLevel() {
        this.gameState.finish();
        restart(false);
    }

    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle headerStyle) {
        super.applyStyle(headerStyle);
    }

    public void applyNodeColors() {
        // Without a level config there is no theme color, and the cells keep the color they were
        // built with.
        if (levelConfig != null) {
            int nodeCount = this.grid.getCellCount();
            for (int i = 0; i < nodeCount; i++) {
                ((TextElement) this.grid.getCell(i)).setColor(GameRegistry.ThemeHelper.getBaseColor(levelConfig));
            }
        }
    }

    /**
     * Background corners are 10% of the shorter side and text is 45% of the height. Example: a 100
     * by 80 cell gets radius 8 and text size 36.
     */
    public void scaleNode(RenderWidget node, int w, int h) {
        AnimUtil lp = node.getBackground();
        if (lp != null) {
            float side = ((float) Math.min(w, h)) * 0.1f;
            lp.setCornerRadius(side);
        }
        if (node instanceof TextElement) {
            ((TextElement) node.self()).setTextSize(((float) h) * 0.45f);
        }
    }

    @Override
    public void onPrepare() {
        // Marks the level finished before retrying, so a later tap on the next-level label skips
        // the reward ad.
        finished = true;
        MusicController.trackEventO();
        retryLevel();
    }

    public void updateStatusText() {
        // The steps text is the format string, a line break, then the current move count.
        String msg = this.stepsFormat + "\n" + this.state.getMoveCount();
        this.stepsText.updateText(msg);
        // The refresh icon is enabled only once at least one move has been made.
        if (this.state.getMoveCount() > 0) {
            hintIcon.getTouchState().setDisabled(false);
        } else {
            hintIcon.getTouchState().setDisabled(true);
        }
    }

    /**
     * With showIndex true, every cell shows its 1-based position and takes touches. Otherwise
     * unvisited cells show state.numbers[i], and visited cells become pass-through while keeping
     * their last text. Each cell's animation is set to null first in both cases.
     */
    public void setNodeLabels(boolean showIndex) {
        int count = this.grid.getCellCount();
        for (int i = 0; i < count; i++) {
            TextElement node = (TextElement) this.grid.getCell(i);
            node.setAnimation(null);
            if (showIndex) {
                node.setPassThrough(false);
                node.setTextValue(String.valueOf(i + 1));
                node.relayout();
            } else {
                boolean clicked = this.state.isVisited(i);
                if (!clicked) {
                    node.setTextValue(String.valueOf(this.state.numbers[i]));
                    node.relayout();
                }
                node.setPassThrough(clicked);
            }
        }
    }

    @Override
    public void showGameOver() {
        super.showGameOver();
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    @Override
    public void resumeTimer() {
        super.resumeTimer();
    }

    @Override
    public void updateMessageFromState() {
        super.updateMessageFromState();
        updateStatusText();
    }

    @Override
    public void showStateMessage() {
        showMessage(this.state.getMessage());
    }

    /**
     * The steps text is added to the scene itself, not to infoContainer, so the size listener
     * positions it separately.
     */
    public void createHeaderBar() {
        TextElement messageNode = (TextElement) new TextElement(null, -1).setBreakWords(true).alignCenter().enableAutoShrink();
        messageNode.setSize(ViewUtils.dpToPxInt(80.0f), 0);
        addChild(messageNode);
        this.stepsText = messageNode;
    }

    /**
     * The first argument becomes the node state read by onNodeAction; the second is the drawable,
     * loaded as a 40dp tinted bitmap. The node is appended to infoContainer, which must already
     * exist.
     */
    public ImageView2 createIconNode(int iconIndex, int state) {
        int size = ViewUtils.dpToPxInt(40.0F);
        Bitmap bm = BitmapUtils.loadTintedResourceBitmap(state, size, size, this.cellBgColor);
        ImageView2 imageNode = new ImageView2(bm);
        imageNode.setState(iconIndex).setGestureListener(this.nodeListener);
        AnimUtil.applyBackground(imageNode, -1).setType(4).setColor(this.cellIconColor2);
        this.infoContainer.addChild(imageNode);
        return imageNode;
    }

    public void setupHeader() {
        // The gap before each child grows with its index: 0 for the first child, 0.32 for the
        // second, 0.64 for the third.
        this.infoContainer = new LinearLayoutView(0, false) {
            @Override
            public float gapFor(int index) {
                return 0.32F * index;
            }
        };
        // cellBgColor must be set before this runs, because the icon, the label and the ad badge
        // are all tinted with it.
        createHeaderBar();
        this.hintIcon = createIconNode(1, R.drawable.mg_svg_ic_refresh);
        this.nextLevelLabel = createTextNode(2, R.string.mg_game_next_level, 120).enableAutoShrink();
        Bitmap adIcon = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_ad_video, ViewUtils.dpToPxInt(20.0f), ViewUtils.dpToPxInt(20.0f), this.cellBgColor);
        ForegroundNode vipIcon = (AppInfo.debug ? ForegroundNode.attachWithText(this.nextLevelLabel, " ", this.cellBgColor, 8) : ForegroundNode.attach(this.nextLevelLabel, this.cellBgColor, 8)).alignEnd().alignTop();
        // Only users without a VIP login see the ad badge. This matches onNodeAction, which asks
        // these users for a reward ad.
        if (!User.getInstance().isVipLoggedIn()) {
            vipIcon.setIcon(adIcon).setIconSize(24, 24).setIconGravity(3).setIconPadding(3.0f);
        }
        addChild(this.infoContainer);
    }

    public TextElement createTextNode(int state, int resId, int widthDp) {
        TextElement node = (TextElement) new TextElement(getStringRes(resId), this.cellBgColor).alignCenter().disableAutoSize().enableAutoShrink().setLocked();
        node.setState(state).setGestureListener(this.nodeListener);
        node.setSize(ViewUtils.dpToPxInt(widthDp), 0);
        AnimUtil.applyBackground(node, -1).setType(4).setColor(1610612736);
        this.infoContainer.addChild(node);
        return node;
    }

    public void setupFling() {
        this.flingDetector = new SwipeGestureView();
        this.flingDetector.setListener(new SwipeGestureView.OnSwipeListener() {
            @Override
            public void onSwipe(int code) {
                Logger2.logDebug("======onNodeFling=======" + code);
                MathBoardScene.this.onFling(code);
            }
        });
        this.flingDetector.renderType = -1;
        addChild(this.flingDetector);
    }

    /**
     * Converts the selected index into a row (position / columns) and a column (position %
     * columns). Codes 1, 3, 2 and 4 then move one cell right, left, down or up, and swipes off the
     * edge are ignored. Example: with 4 columns, position 6 gives row 1, column 2; code 1 selects
     * 7 and code 4 selects 2.
     */
    public void onFling(int code) {
        int position = this.state.getSelectedIndex();
        int selectedX = position / this.gameState.columns;
        int selectedY = position % this.gameState.columns;
        if (code == 1 && this.gameState.columns > selectedY + 1) {
            selectNode(position + 1);
        }
        if (code == 3 && selectedY > 0) {
            selectNode(position - 1);
        }
        if (code == 2 && this.gameState.rows > selectedX + 1) {
            selectNode(this.gameState.columns + position);
        }
        if (code == 4 && selectedX > 0) {
            selectNode(position - this.gameState.columns);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        unlockInput();
        resumeTimer();
        resumeBoard();
        updateMessageFromState();
    }

    /**
     * Sizes the grid and centres it in sh. A full board is first scaled to the column-to-row ratio
     * and then shrunk until it fits both limits.
     */
    public void layoutBoard(SizeHelper sh, boolean isThumb) {
        int sizeW = 0;
        int sizeH = 0;
        if (isThumb) {
            sizeW = sh.width;
            sizeH = sh.heightPart(0.96f);
        } else {
            sizeW = sh.widthPart(0.98f);
            sizeH = sh.heightPart(isLandscape() ? 0.66f : 0.64f);
            int boardSize = Math.min(sizeW, sizeH);
            // Square boards take the smaller limit for both sides.
            if (this.gameState.columns == this.gameState.rows) {
                sizeW = boardSize;
                sizeH = boardSize;
            } else if (this.gameState.columns > 0 && this.gameState.rows > 0) {
                // Example: 3 columns, 4 rows, limits 980 by 640. This gives w = 980*3/4 = 735 and
                // h = 980. h exceeds 640, so w becomes 735*640/980 = 480 and h becomes 640, which
                // keeps the 3:4 ratio.
                float maxDim = (float) Math.max(this.gameState.columns, this.gameState.rows);
                float maxAvail = (float) Math.max(sizeW, sizeH);
                float w = (maxAvail * ((float) this.gameState.columns)) / maxDim;
                float h = (maxAvail * ((float) this.gameState.rows)) / maxDim;
                if (w > ((float) sizeW)) {
                    h *= ((float) sizeW) / w;
                    w = (float) sizeW;
                }
                if (h > ((float) sizeH)) {
                    w *= ((float) sizeH) / h;
                    h = (float) sizeH;
                }
                sizeW = (int) w;
                sizeH = (int) h;
            }
        }
        int centerX = sh.centerXOffset(sizeW);
        int centerY = sh.centerYOffset(sizeH);
        if (!isThumb) {
            // Full boards sit 2% of the scene height above the centre.
            centerY -= this.scene.heightPart(0.02f);
        }
        this.grid.setPosition(centerX, centerY);
        this.grid.setFixedSize(sizeW, sizeH);
    }

    /**
     * Cells are created in row-major order, so cell i sits in row i / columns, and the grid wraps
     * after gameState.columns cells. flag true, used for thumbnails, leaves cells with no press
     * highlight and no listener.
     */
    public void buildNodes(boolean flag) {
        this.grid = new GridNode(this.gameState.columns) {
            @Override
            public void onCellSized(RenderWidget node, int w, int h) {
                MathBoardScene.this.scaleNode(node, w, h);
            }
        };
        int nodeCount = this.gameState.columns * this.gameState.rows;
        for (int i = 0; i < nodeCount; i++) {
            TextElement textNode = (TextElement) new TextElement(null, GameRegistry.ThemeHelper.getBaseColor(levelConfig)).alignCenter().setState(i);
            textNode.setShrinkOnPress(true);
            TextElement.builder2().withWidget(textNode).setLayerColor(1, -1);
            // spacing becomes the margin of each cell background, so it must be set before this
            // method runs.
            textNode.getBackgroundDrawable().setMargin(this.spacing);
            this.grid.addCell(textNode);
            RenderWidget bgNode = new RenderWidget();
            RenderWidget.builder().withWidget(bgNode).setLayerColor(1, Integer.MIN_VALUE);
            this.grid.addCellBackground(bgNode);
            if (!flag) {
                textNode.setHighlightOnPress(true);
                textNode.setGestureListener(this.moveNodeListener);
            }
        }
    }

    public void setupBoard() {
        buildNodes(false);
        addChild(this.grid);
    }

    /**
     * A rejected move only triggers a sound event. An accepted move is counted and the step text
     * updated before the slide is scheduled. The solved check follows, so the completion sequence
     * starts while the slide plays and waits animDuration2 before its bounce.
     */
    public void selectNode(int clickedIndex) {
        if (!this.state.canMove(clickedIndex)) {
            MusicController.trackEventH();
            return;
        }
        MusicController.playClickSound();
        this.state.addMove();
        updateMessageFromState();
        moveToNode(clickedIndex);
        if (this.state.isSolved()) {
            this.gameState.finish();
            MusicController.trackEventN();
            // Locks input so that no further moves are accepted while the completion sequence
            // runs.
            lockInput();
            showCompletionAnimation();
        }
    }

    /**
     * State 1, the refresh icon, restarts the board. State 2, the next-level label, retries at
     * once when the level is finished or the user is VIP, and otherwise shows a reward ad. Other
     * states are ignored.
     */
    public void onNodeAction(int state) {
        if (state != 1) {
            if (state == 2) {
                if (this.finished || User.getInstance().isVipLoggedIn()) {
                    retryLevel();
                } else {
                    activity.showRewardAd();
                }
            }
        } else {
            restart(false);
            updateMessageFromState();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.stepsFormat = getStringRes(R.string.mg_game_move_steps);
        this.cellBgColor = GameRegistry.ThemeHelper.getBaseColor(levelConfig);
        this.cellIconColor2 = ColorUtils.darken(this.cellBgColor);
        // Uses integer division: 4 columns give min(4, 4) = 4dp, 6 columns give 3dp and 10 columns
        // give 1dp. columns must not be 0. This must come before setupBoard, which reads spacing.
        this.spacing = ViewUtils.dpToPxInt(Math.min(18 / this.gameState.columns, 4));
        setupBoard();
        setupFling();
        setupHeader();
        // Recomputes the layout on every size change. In landscape the board gets the left 68% of
        // the scene width, and the steps text and buttons stack in the remaining column. In
        // portrait the board uses the whole area, the steps text takes the left 36% and the button
        // bar sits to its right at 81% of the scene height.
        this.renderLayer.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView v, int w, int h) {
                int textMargin;
                int margin = 0;
                int refHeight;
                SizeHelper sizeHelper = v.getLayoutParams();
                boolean isLandscape = MathBoardScene.this.isLandscape();
                if (isLandscape) {
                    margin = MathBoardScene.this.scene.widthPart(0.68f);
                    textMargin = MathBoardScene.this.scene.width - margin;
                    MathBoardScene.this.layoutBoard(v.obtainSize(margin, h), false);
                    refHeight = SizeHelper.halfDifferenceFloor(margin, MathBoardScene.this.grid.width) >> 1;
                } else {
                    MathBoardScene.this.layoutBoard(sizeHelper, false);
                    refHeight = 0;
                    textMargin = 0;
                }
                if (isLandscape) {
                    h = MathBoardScene.this.scene.minFractionInt(0.16f, 0.14f);
                    MathBoardScene.this.infoContainer.setPosition(margin - refHeight, MathBoardScene.this.scene.heightPart(0.62f));
                    MathBoardScene.this.infoContainer.setFixedSize(textMargin, h);
                    MathBoardScene.this.stepsText.setPosition(margin - refHeight, sizeHelper.heightPart(0.2f));
                    MathBoardScene.this.stepsText.setFixedSize(textMargin, h * 2);
                } else {
                    margin = sizeHelper.widthPart(0.36f);
                    h = MathBoardScene.this.scene.minFractionInt(0.16f, 0.08f);
                    MathBoardScene.this.infoContainer.setPosition(margin, MathBoardScene.this.scene.heightPart(0.81f));
                    MathBoardScene.this.infoContainer.setFixedSize(w - margin, h);
                    textMargin = sizeHelper.widthPart(0.36f);
                    MathBoardScene.this.stepsText.setPosition(0, MathBoardScene.this.infoContainer.top);
                    MathBoardScene.this.stepsText.setFixedSize(textMargin, h);
                }
                // The bar's margin and spacing scale with the bar height h, at 12% and 20%.
                float infoHeaderCorner = ((float) h) * 0.12f;
                float infoBarCorner = ((float) h) * 0.2f;
                MathBoardScene.this.infoContainer.setMargin(infoHeaderCorner);
                MathBoardScene.this.infoContainer.setSpacing(infoBarCorner);
                // Text size is 28% of the steps text height and line spacing is half of that. In
                // landscape that height is 2h, so the text comes to 0.56h.
                float margin2 = MathBoardScene.this.stepsText.height * 0.28f;
                MathBoardScene.this.stepsText.setTextSize(margin2);
                MathBoardScene.this.stepsText.setLineSpacing(0.5f * margin2);

                // The next-level text is 35% of h, capped at 18dp. Example: h = 40 gives 14, which
                // is kept if it is below the cap.
                float topWidth = ((float) h) * 0.35f;
                if (topWidth > ((float) ViewUtils.dpToPxInt(18.0f))) {
                    topWidth = (float) ViewUtils.dpToPxInt(18.0f);
                }
                MathBoardScene.this.nextLevelLabel.setTextSize(topWidth);
            }
        });
        this.renderLayer.requestLayout();
        resetBoard();
        // Input starts locked and the header ignores touches. refreshAll unlocks input, and
        // restart or resumeBoard make the header take touches again.
        lockInput();
        hideTimerBar();
        showStateMessage();
        this.infoContainer.setPassThrough(true);
    }
}
