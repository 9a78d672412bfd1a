/*
 * Runs a timed game on a SignGrid: two halves, leftSign and rightSign, cover the scene, and a
 * strip of four sign cards, signRow, is centred horizontally with only its child 3 answering taps.
 * Node states 0, 1 and 2 stand for left, right and that card; a right answer advances the round,
 * sending the answered card away, shifting the state's cells and sliding the strip by one slot,
 * while a wrong one runs scheduleFinish, which pauses the state and finishes after 1200. When
 * state.isCloseCell() holds, scheduleNextRound queues an advance after 1000, and pendingTask2
 * marks the one still valid. Refresh, resume and deactivate restyle the cards and replay the
 * entrance slide, which unlocks input at its end.
 */
package app.game.scene;

import android.graphics.Canvas;

import app.game.BaseGameScene;

import app.game2.MusicController;

import app.gamescore.GameInfo;

import app.layout.SizeHelper;

import app.log.Logger2;

import app.render.SceneView;

import app.timeline.TimedTask;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;

import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;

import app.control.Controller;

import game.board.SignGrid;

import game.view.GameCell;

import view.anim.ScaleAnimation;
import view.anim.TranslateYAnimation;

public class SignSequenceScene extends BaseGameScene<SignGrid, Controller> {

    /**
     * Taps are ignored while the state is paused, which scheduleFinish sets, so no answer counts
     * during the finish delay.
     */
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            if (state.isPaused()) {
                return;
            }
            onSignClicked(node);
        }
    };

    public ShapeWidget leftSign, rightSign;
    public LinearLayoutView signRow;
    /**
     * The only auto-advance task allowed to act; scheduleFinish clears it and a newer task
     * replaces it, so stale tasks do nothing when they fire.
     */
    public TimedTask pendingTask2;

    /**
     * The right half takes whatever width the left leaves, so together they cover the full width:
     * if halfWidth gives 540 of 1081, the right gets 541 starting at 540.
     */
    public void layoutSigns(SizeHelper s) {
        int hw = s.halfWidth();
        int h = s.height;
        leftSign.setFixedSize(hw, h);
        rightSign.setFixedSize(s.width - leftSign.width, h);
        rightSign.setLeft(leftSign.width);
    }

    @Override
    public SignGrid createGameState2() {
        SignGrid state = new SignGrid();
        return (SignGrid) state.setTimeLimit(120000);
    }

    @Override
    public void resetGame() {
        super.resetGame();
    }

    public void updateSignLayouts() {
        leftSign.setTouchMode(state.colorA());
        rightSign.setTouchMode(state.colorB());
    }

    /**
     * Reversed mapping: state cell i goes to child 3 - i, so cell 0 sits on child 3, the tappable
     * card, and cell 3 on child 0.
     */
    public void resetSignNodes() {
        for (int i = 0; i < 4; i++) {
            int index = 3 - i;
            ImageView2 node = (ImageView2) signRow.getChild(index);
            styleSignNode(node, i);
        }
    }

    public void styleSignNode(ImageView2 node, int i) {
        node.getBackgroundDrawable().setColor(state.cellColor(i));
        node.setBitmap(state.cellBitmap(i)).relayout();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Cards are restyled before the entrance slide; input stays locked until it ends.
        resetSignNodes();
        lockInput();
        signRow.clearChildAnimations();
        playEntranceAnimation();
        updateMessageFromState();
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        // Cells shift and both halves take the state's new colours before the refresh.
        state.shiftCells();
        updateSignLayouts();
        onRefresh();
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        state.reset();
        updateSignLayouts();
        onRefresh();
    }

    @Override
    public void onCellCreated(GameCell gameCell) {
        gameCell.setViewFactory(new SignSequenceStage());
    }

    @Override
    public void scheduleFinish() {
        // Cleared first so an auto-advance already queued finds itself stale and does nothing.
        pendingTask2 = null;
        state.setPaused(true);
        showErrorIcon();
        MusicController.trackEventH();
        signRow.getChild(3).playIntroAnimation();
        // The base finish runs 1200 after the error icon and the intro animation on child 3.
        addAction(new TimedTask(1200L) {
            @Override
            public void onComplete() {
                SignSequenceScene.super.scheduleFinish();
            }
        });
        lockInput();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        state.reset();
        addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int x, int y) {
                SizeHelper s = getScene();
                layoutSigns(s);
                int h = s.heightPart(0.7F);
                // The spacing ratio spreads the height left after four w-sized cards over three
                // gaps, in units of w: h 700 and w 100 give (700 - 400) / 3 / 100 = 1.
                int w = s.minFractionInt(0.22F, 0.1F);
                signRow.setFixedSize(w, h);
                signRow.setPosition(s.centerXOffset(w), 0);
                signRow.setBackgroundRadius(w * 0.1F);
                signRow.setChildMargins(w * 0.12F);
                signRow.setSpacingRatio((h - w * 4) / 3.0F / w);
            }
        });
        createSceneNodes();
        lockInput();
        hideTimerBar();
        updateMessageFromState();
        // The row starts one scene height above its place; playEntranceAnimation slides it back.
        TranslateYAnimation.createTranslateY().toValue(-scene.height).playNow(signRow);
    }

    public void pulseLastSign() {
        RenderWidget last = signRow.getChild(3);
        ScaleAnimation.createScale().range(1.0F, 1.2F).duration(200).playNow(last);
    }

    public void advanceRound() {
        lockInput();
        // A copy of the answered card is placed at child 3's spot and sent away by the scene
        // height; it is styled from cell 0 before shiftCells moves the cells on.
        ImageView2 inNode = createSignNode();
        styleSignNode(inNode, 0);
        RenderWidget last = signRow.getChild(3);
        inNode.setFixedSize(last.width, last.height);
        int left = scene.centerXOffset(last.width);
        int top = last.top;
        inNode.setPosition(left, top);
        addChild(inNode);
        TranslateYAnimation.createTranslateY().toValue(scene.height).duration(200).playNow(inNode);

        signRow.clearChildAnimations();

        // Calculate offset based on previous child (index 2)
        int height = signRow.getChild(2).top - signRow.getChild(3).top;
        pulseLastSign();
        state.shiftCells();
        resetSignNodes();
        // The row plays from a one-slot offset back to rest while the restyled cards show the
        // shifted cells; child 2 top 300 and child 3 top 450 give an offset of -150.
        TranslateYAnimation.createTranslateY().fromValue(height).duration(200).playNow(signRow);
        // Input returns when the 200 slide ends.
        addAction(new TimedTask(200L) {
            @Override
            public void onComplete() {
                unlockInput();
            }
        });
        scheduleNextRound();
    }

    public void scheduleNextRound() {
        if (!state.isCloseCell()) {
            return;
        }

        pendingTask2 = new TimedTask(1000L) {
            @Override
            public void onComplete() {
                super.onComplete();
                // Identity check: only the latest task, and only if scheduleFinish has not cleared
                // it, advances the round.
                if (pendingTask2 == this) {
                    pendingTask2 = null;
                    advanceRound();
                    reload();
                }
            }
        };
        addAction(pendingTask2);
    }

    public void onSignClicked(RenderWidget node) {
        Logger2.logDebug("========clickLeftRightNode======" + node.state);
        // 0 and 1 are the left and right halves, 2 is child 3 of signRow; each has its own rule,
        // and breaking it ends the round, while other states skip the checks.
        switch (node.state) {
            case 0:
                if (!state.canMoveLeft()) {
                    scheduleFinish();
                    return;
                }
                break;
            case 1:
                if (!state.canMoveRight()) {
                    scheduleFinish();
                    return;
                }
                break;
            case 2:
                if (!state.isCircleMatch()) {
                    scheduleFinish();
                    return;
                }
                break;
        }

        // When lastFlag holds, a right answer neither shows the ok icon nor advances.
        if (state.lastFlag()) {
            return;
        }

        showOkIcon();
        advanceRound();
        reload();
    }

    public void createSlotNodes() {
        leftSign = (ShapeWidget) new ShapeWidget(2).setState(0);
        rightSign = (ShapeWidget) new ShapeWidget(2).setState(1);
        leftSign.renderType--;
        rightSign.renderType--;
        leftSign.setTouchMode(state.colorA());
        rightSign.setTouchMode(state.colorB());
    }

    public void createLinearSigns() {
        Logger2.logDebug("========createLinearSignsNode======");
        // Cleared first, so a rebuild never leaves more than four cards.
        signRow.removeAllChildren();

        for (int i = 0; i < 4; i++) {
            ImageView2 sign = createSignNode();
            signRow.addChild(sign);
        }
        signRow.getChild(3).setState(2).setGestureListener(clickListener);
    }

    public void createSceneNodes() {
        Logger2.logDebug("========createSceneNodes======");
        createSlotNodes();
        addChild(leftSign);
        addChild(rightSign);

        // Listeners are added here, not in createSlotNodes, which the preview also uses.
        leftSign.setPressable(true).setGestureListener(clickListener);
        rightSign.setPressable(true).setGestureListener(clickListener);
        addChild(signRow = new LinearLayoutView(1, false) {
            @Override
            public void onDraw(Canvas canvas) {
                super.onDraw(canvas);
            }
        });

        createLinearSigns();
    }

    public ImageView2 createSignNode() {
        ImageView2 node = new ImageView2(null);
        ImageView2.createFactory().withWidget(node).withBorder(1, -1291932, 4, -1);
        return node;
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void playEntranceAnimation() {
        pulseLastSign();
        TranslateYAnimation.createTranslateY().fromValue(-scene.height).duration(450).playNow(signRow);
        addAction(new TimedTask(450L) {
            @Override
            public void onComplete() {
                // Input, the auto-advance check and the timer all start only once the row has slid
                // in.
                unlockInput();
                scheduleNextRound();
                resumeTimer();
            }
        });
    }

    /**
     * Preview: both halves plus one large card for cell 0, sized from minFractionInt(0.72, 0.56),
     * with corner radius and margin at 16 percent of that size.
     */
    public static class SignSequenceStage extends GameCell.SceneFactory<SignSequenceScene, SignGrid> {
        public ImageView2 sign;

        @Override
        public void onBuildScene(ContainerView gamePane, GameInfo gameInfo) {
            super.onBuildScene(gamePane, gameInfo);
            scene.createSlotNodes();
            gamePane.addChild(scene.leftSign);
            gamePane.addChild(scene.rightSign);
            sign = scene.createSignNode();
            sign.getBackgroundDrawable().setColor(state.cellColor(0));
            sign.setBitmap(state.cellBitmap(0));
            gamePane.addChild(sign);
        }

        @Override
        public void onLayoutStage(SizeHelper s) {
            super.onLayoutStage(s);
            scene.layoutSigns(s);
            int size = s.minFractionInt(0.72F, 0.56F);
            sign.setFixedSize(size, size);
            sign.setPosition(s.centerXOffset(size), s.centerYOffset(size));
            sign.getBackgroundDrawable().setCornerRadius(size * 0.16F);
            sign.setMargin(size * 0.16F);
        }

        @Override
        public SignSequenceScene createScene() {
            return new SignSequenceScene();
        }
    }
}
