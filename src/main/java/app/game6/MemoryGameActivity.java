/*
 * Runs a memory round on a grid of tappable pieces, with two card widgets below it that show
 * state.previousCard and state.currentCard. startRound locks input, refreshes the cards and
 * bitmaps, and queues a SequenceTask: after animDuration it calls animatePieces(200, true), after
 * state.timeForLevel(2) it calls animatePieces(200, false), and after the computeDelay wait it
 * unlocks input and slides the current card in. Each tap passes the piece's index to
 * state.tryPick. A hit advances the selection, or schedules the next stage once
 * state.allRevealed(), while a miss locks input and calls revealHiddenPieces. The nested
 * GameInitializer builds a preview of the same grid and card, with no gesture listeners.
 */
package app.game6;

import app.game.CardGameScene;
import app.game2.MusicController;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.memory.StageGame;
import app.render.SceneView;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.control.Controller;
import com.telnelor.module.games.R;
import game.view.GameCell;
import app.drawer.RippleDrawer;
import view.anim.FlipAnimation;
import view.anim.SlideAnimation;

public class MemoryGameActivity extends CardGameScene<StageGame, Controller> {
    public ImageView2 leftCardGroup;
    public ImageView2 rightCardGroup;
    public TextElement tipLabel;
    /**
     * Initialised through getTipColor(), so a subclass override of that method sets both this
     * label colour and the piece layer colour in addCardsToGroup.
     */
    public int tipColor = getTipColor();

    @Override public void onRefresh() {
        super.onRefresh();
        // The running timer is cancelled before startRound schedules a new one through
        // scheduleTimedTask.
        cancelActiveTimer();
        startRound();
    }

    @Override public void resumeAfterPause() {
        lockInput();
        tipLabel.setHidden(false);
        // Calls state.reset2() where deactivateState calls state.reset(); both then replay the
        // enter animation and start a fresh round.
        state.reset2();
        playEnterAnimation();
        startRound();
    }

    @Override public void deactivateState() {
        super.deactivateState();
        tipLabel.setHidden(false);
        state.reset();
        playEnterAnimation();
        startRound();
    }

    @Override public boolean hasPauseButton() {
        return true;
    }

    public void resetView() {
        buildGameView(false);
    }

    @Override
    public void onCellCreated(GameCell holder) {
        holder.setViewFactory(new MemoryGameActivity.GameInitializer());
    }

    /* ---------- Grid ---------- */

    public void buildGameView(boolean thumbnail) {
        (board = new GridLayout(state.columns) {
            // Child text size and corner radius scale with the smaller side of the space offered:
            // a 600 x 500 area gives text size 50 and radius 55.
            @Override public void onBeforeLayout(int availableW, int availableH) {
                super.onBeforeLayout(availableW, availableH);
                setChildTextSize(Math.min(availableW, availableH) * 0.1F);
                setChildRadius(Math.min(availableW, availableH) * 0.11F);
            }
        }).setSpacingFactor(0);
        // A thumbnail board is not attached here; GameInitializer adds it to its own preview
        // container.
        if (!thumbnail) {
            addChild(board);
        }
        addCardsToGroup(thumbnail);
    }

    public void addCardsToGroup(boolean thumbnail) {
        int nPieces = state.tileCount;
        // One piece per state.tileCount; each piece's state is its index, which onPieceTapped
        // passes to the game state.
        for (int i = 0; i < nPieces; i++) {
            RenderWidget piece = new ImageView2(null);
            piece.getTouchState().setTouchable(true);
            piece.getTouchState().setFocusable(true);
            // Layer 1 takes the tip colour, and the background is filled opaque white.
            RenderWidget.builder().withWidget(piece).setLayerColor(1, getTipColor());
            piece.getBackgroundDrawable().setColor(0xFFFFFFFF);
            // Thumbnail pieces get no state and no listener, so taps on the preview never reach
            // onPieceTapped.
            if (!thumbnail) {
                piece.setState(i).setGestureListener(pieceListener);
            }
            board.addChild(piece);
        }
    }

    public ImageView2 createCardGroup() {
        ImageView2 failView = new ImageView2(null);
        ImageView2.createFactory().withWidget(failView).setLayerColor(1, 0xFFFFFFFF);
        return failView;
    }

    public void setupCardGroups() {
        leftCardGroup = createCardGroup();
        rightCardGroup = createCardGroup();
        tipLabel = new TextElement(getStringRes(R.string.mg_game_tip_masks_card_match), tipColor);
        addChild(leftCardGroup);
        addChild(rightCardGroup);
        addChild(tipLabel);
    }

    public void startRound() {
        lockInput();
        // Both cards first slide toward scene.width, which clears them before the new card bitmaps
        // are applied.
        SlideAnimation.createSlide().toValue(scene.width).playNow(leftCardGroup);
        SlideAnimation.createSlide().toValue(scene.width).playNow(rightCardGroup);

        refreshCardPositions();
        updateMessageFromState();
        refreshBitmaps();
        setAllFrozen(false);

        TimedTask task = new TimedTask(animDuration) {
            @Override public void onComplete() {
                MemoryGameActivity.this.animatePieces(200, true);
            }
        };

        // The same reveal time goes both to scheduleTimedTask and to the hide task.
        long duration = state.timeForLevel(2);
        scheduleTimedTask(duration);
        TimedTask hideTask = new TimedTask(duration) {
            @Override public void onComplete() {
                MemoryGameActivity.this.animatePieces(200, false);
            }
        };

        SequenceTask group = new SequenceTask();
        group.addChildren(task, hideTask);

        // computeDelay returns its argument unchanged here, so the last step waits 400; a subclass
        // may change it and receives the group.
        int delay = computeDelay(group, 400);
        task = new TimedTask(delay) {
            @Override public void onComplete() {
                // onRoundReady is an empty hook that runs just before input unlocks.
                MemoryGameActivity.this.onRoundReady();
                MemoryGameActivity.this.tipLabel.setHidden(true);
                MemoryGameActivity.this.hideTimerBar();
                MemoryGameActivity.this.unlockInput();

                // Only the right card slides back in; the left card stays at scene.width until a
                // tap advances the selection.
                SlideAnimation.createSlide().fromValue(MemoryGameActivity.this.scene.width).decelerate().duration(200).playNow(MemoryGameActivity.this.rightCardGroup);
            }
        };
        group.addChildren(task);

        addActionBatch(group);
    }

    public int computeDelay(SequenceTask group, int delay) {
        return delay;
    }

    public void onRoundReady() {
    }

    public int getTipColor() {
        return 0xFFFFE4E1;
    }

    /**
     * onCreate's layout callback always passes false, so only the landscape branch runs from
     * there. That branch makes a square board with side minFractionInt(0.80, 0.46), centred
     * horizontally, and takes its top from halfDifferenceFloor of 0.85 of the height and that
     * side.
     */
    public void layoutCardGroups(SizeHelper sizeHelper, boolean isPortrait) {
        int boardW;
        int boardH;
        if (isPortrait) {
            boardW = sizeHelper.widthPart(0.88F);
            boardH = sizeHelper.heightPart(0.88F);
            board.setPosition(sizeHelper.centerXOffset(boardW), sizeHelper.centerYOffset(boardH));
        } else {
            boardW = sizeHelper.minFractionInt(0.80F, 0.46F);
            int startY = SizeHelper.halfDifferenceFloor(sizeHelper.heightPart(0.85F), boardW);
            board.setPosition(sizeHelper.centerXOffset(boardW), startY);
            boardH = boardW;
        }
        board.setFixedSize(boardW, boardH);
    }

    @Override
    public StageGame createGameState2() {
        return new StageGame();
    }

    public void scheduleRestart() {
        lockInput();
        // Input stays locked through the 700 wait and afterwards, until startRound's sequence
        // unlocks it.
        addAction(new TimedTask(700L) {
            @Override public void onComplete() {
                state.nextStage();
                playEnterAnimation();
                startRound();
            }
        });
    }

    public void refreshCardPositions() {
        // When state.previousCard is null the left card keeps its current bitmap.
        if (state.previousCard != null) {
            applyBitmap(leftCardGroup, state.previousCard);
        }
        applyBitmap(rightCardGroup, state.currentCard);
    }

    /* ---------- 生命周期 ---------- */
    @Override public void onCreate() {
        // Order matters: the state must be reset before resetView builds the grid from
        // state.columns and state.tileCount.
        super.onCreate();
        state.reset();
        resetView();
        setupCardGroups();
        addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView scene, int event, int detail) {
                // Lays out the board and the card pair on every scene event, whatever the event
                // and detail values are.
                SizeHelper sizeHelper = scene.getLayoutParams();

                MemoryGameActivity.this.layoutCardGroups(sizeHelper, false);

                int top = sizeHelper.heightPart(0.75F);
                int pieceW = sizeHelper.heightPart(0.15F);
                // Margin and radius scale with the card side: a side of 100 gives margin 10 and
                // radius 8.
                float pieceMargin = pieceW * 0.1F;
                float pieceRadius = pieceW * 0.08F;

                leftCardGroup.setPosition(sizeHelper.centerXOffset(pieceW), top);
                // The right card takes the left card's x, so this must follow the line above; the
                // two cards share one spot and take turns through slides.
                rightCardGroup.setPosition(leftCardGroup.left, top);
                int tipH = sizeHelper.heightPart(0.07F);
                // The tip sits directly above the cards across the full width, with text at 0.3 of
                // its height.
                tipLabel.setPosition(0, top - tipH);
                tipLabel.setFixedSize(sizeHelper.width, tipH);
                tipLabel.setTextSize(tipH * 0.3F);

                rightCardGroup.setMargin(pieceMargin);
                leftCardGroup.setMargin(pieceMargin);
                leftCardGroup.getBackgroundDrawable().setCornerRadius(pieceRadius);
                rightCardGroup.getBackgroundDrawable().setCornerRadius(pieceRadius);

                rightCardGroup.setFixedSize(pieceW, pieceW);
                leftCardGroup.setFixedSize(pieceW, pieceW);
            }
        });

        // Input stays locked until a round's sequence calls unlockInput.
        tipLabel.setHidden(false);
        hideTimerBar();
        freezeInput();
        lockInput();
        updateMessageFromState();
    }

    @Override
    public void onPieceTapped(final RenderWidget piece) {
        super.onPieceTapped(piece);
        // Taps on pieces that are already revealed are ignored.
        if (state.isRevealed(piece.state)) {
            return;
        }

        boolean success = state.tryPick(piece.state);

        if (success) {
            // When the flip ends, the piece is marked focused through its touch state.
            FlipAnimation.flipAndBack(piece, 200, new FlipAnimation.FlipCallback() {
                @Override public void onFinished() {
                    piece.getTouchState().markFocused();
                }
            });

            updateMessageFromState();
            updateRoom();
            // After the last piece the tip shows again, and the next stage is scheduled in place
            // of advancing the selection.
            if (state.allRevealed()) {
                tipLabel.setHidden(false);
                scheduleRestart();
            } else {
                // The new current card slides in from the right while the previous one slides off
                // to the left, both over 350.
                state.advanceSelection();
                refreshCardPositions();
                SlideAnimation.createSlide().fromValue(scene.width).decelerate().duration(350).playNow(rightCardGroup);
                SlideAnimation.createSlide().toValue(-scene.width).duration(350).playNow(leftCardGroup);
            }
        } else {
            lockInput();
            showErrorIcon();
            MusicController.trackEventH();
            revealHiddenPieces(200);
        }
    }

    @Override public void onRoundStart() {
        resetView();
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    /**
     * Lays out the preview: board on the left, ripple shape in the middle, current card on the
     * right, label on top.
     */
    public static class GameInitializer extends GameCell.SceneFactory<MemoryGameActivity, StageGame> {
        public ImageView2 cardGroup;
        public ShapeWidget shape;
        public GridLayout board;
        public TextElement label;

        @Override public void onCreateView(ContainerView refreshLayout, GameInfo gameInfo) {
            super.onCreateView(refreshLayout, gameInfo);
        }

        @Override public void onBuildScene(ContainerView view, GameInfo info) {
            // buildGameView(true) fills scene.board without attaching it, and the next lines add
            // it to this container.
            scene.buildGameView(true);
            view.addChild(label = new TextElement(ViewUtils.getStringRes(R.string.mg_game_tip_thumbnail_masks_card_match), scene.getTipColor()));
            view.addChild(board = scene.board);
            addNode(cardGroup = scene.createCardGroup());
            scene.applyBitmap(cardGroup, state.currentCard);

            shape = new ShapeWidget(104).setTouchMode(-1);

            ((RippleDrawer) shape.getDrawer()).attachTo(shape, 2, 6);
            addNode(shape);

            // cellSize is set to 56 dp in pixels before the bitmaps are refreshed.
            scene.cellSize = ViewUtils.dpToPxInt(56.0F);
            scene.refreshBitmaps();
        }

        @Override public void onLayoutStage(SizeHelper layout) {
            super.onLayoutStage(layout);
            int boardSize = layout.minFractionInt(0.6F, 0.72F);
            int notifyW = layout.minFractionInt(0.2F, 0.4F);
            // The leftover width is split into quarters: one before the board, two for the shape
            // between board and card, and one after the card. With width 1000, boardSize 500 and
            // notifyW 200, slot is 300 and gap is 75, so the board spans 75 to 575, the shape 575
            // to 725 and the card 725 to 925.
            int slot = layout.width - notifyW - boardSize;
            int gap = slot / 4;
            int gap2 = gap * 2;
            board.setFixedSize(boardSize, boardSize);

            cardGroup.setPosition(layout.width - notifyW - gap, layout.centerYOffset(notifyW));
            cardGroup.setFixedSize(notifyW, notifyW);
            cardGroup.getBackgroundDrawable().setCornerRadius(notifyW * 0.1F);
            cardGroup.setMargin((int) (notifyW * 0.12F));

            shape.setFixedSize(gap2, boardSize);
            int labelH = layout.heightPart(0.1F);
            label.setTextSize(labelH * 0.56F);
            label.setPosition(0, layout.heightPart(0.05F));
            label.setFixedSize(gap2 + boardSize, labelH);

            board.setPosition(gap, layout.heightPart(0.1F) + SizeHelper.halfDifferenceFloor(layout.heightPart(0.90F), boardSize));
            // Reads cardGroup.left and board.top, so it must run after both of them are
            // positioned.
            shape.setPosition(cardGroup.left - gap2, board.top);
        }

        @Override public MemoryGameActivity createScene() {
            return new MemoryGameActivity();
        }
    }
}
