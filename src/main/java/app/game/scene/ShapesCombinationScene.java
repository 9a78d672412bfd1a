/*
 * Runs a timed game with four spinning PixelGridView shapes from a PathPuzzle, set in a two-column
 * CardGridView whose child index equals the shape index. A tap on the shape at state.cursor calls
 * recordEvent, builds new paths and slides a fresh group in; any other tap plays a sound and runs
 * scheduleFinish, which stops the spins, nudges the correct shape and only then calls the base
 * finish. onRefresh unlocks input, resumes the timer and cancels pending actions. The stage
 * preview builds the same group with no listeners.
 */
package app.game.scene;

import app.game.BaseGameScene;

import app.game2.MusicController;

import app.gamescore.GameInfo;

import app.layout.SizeHelper;

import app.pixelgrid.PixelGridView;

import app.render.SceneView;

import app.timeline.TimedTask;

import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import app.util.ViewUtils;

import app.control.Controller;

import com.telnelor.module.games.R;

import game.board.PathPuzzle;

import game.view.CardGridView;
import game.view.GameCell;

import app.ui.fill.AnimUtil;

import view.anim.SlideAnimation;

public class ShapesCombinationScene extends BaseGameScene<PathPuzzle, Controller> {
    public CardGridView shapeGroup;
    public TextElement titleLabel;
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            onShapeClicked(node);
        }
    };

    @Override
    public void onRefresh() {
        super.onRefresh();
        unlockInput();
        resumeTimer();
        // A pending action batch (the finish of a lost round) is dropped; the clock runs on.
        cancelAction();
    }

    @Override
    public void resumeAfterPause() {
        // New paths come first, so the group built in playShapeTransition shows them.
        state.buildPaths();
        onRefresh();
        playShapeTransition();
        updateMessageFromState();
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        state.reset();
        onRefresh();
        playShapeTransition();
        updateMessageFromState();
    }

    @Override
    public void onCellCreated(GameCell gameCell) {
        gameCell.setViewFactory(new ShapesCombinationStage());
    }

    @Override
    public void scheduleFinish() {
        lockInput();
        // Spins stop over 350, the same as the first task's delay, so the correct shape moves only
        // after they settle.
        for (int i = 0; i < shapeGroup.getChildCount(); i++) {
            ((PixelGridView) (shapeGroup.getChild(i))).stopSpin(350);
        }
        addActions(new TimedTask(350L) {
            @Override
            public void onComplete() {
                // cursor indexes the correct shape; it slides by 32 dp with overshoot to reveal
                // the answer.
                PixelGridView node = (PixelGridView) shapeGroup.getChild(state.cursor);
                int _w = ViewUtils.dpToPxInt(32.0F);
                SlideAnimation.createSlide().toValue(_w).overshoot().playNow(node);
                MusicController.trackEventO();
            }
        }, new TimedTask(1800L) {
            @Override
            public void onComplete() {
                // The base finish runs from the second task, at 1800.
                ShapesCombinationScene.super.scheduleFinish();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        state.reset();
        renderLayer.addSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int x, int y) {
                SizeHelper s = getScene();
                // The group is a centred square from minFractionInt(0.9, 0.6); the title spans the
                // full width at 83 percent of the height, its text 70 percent of its box.
                int _w = s.minFractionInt(0.9F, 0.6F);
                shapeGroup.setFixedSize(_w, _w);
                shapeGroup.setPosition(s.centerXOffset(_w),s.centerYOffset(_w));
                int fontH = s.minFractionInt(0.06F, 0.04F);
                titleLabel.setPosition(0, s.heightPart(0.83F));
                titleLabel.setFixedSize(s.width,fontH);
                titleLabel.setTextSize(fontH * 0.7F);
            }
        });
        createTitleLabel();
        showShapes();
        hideTimerBar();
        lockInput();
        freezeInput();
        updateMessageFromState();
    }

    public void createTitleLabel() {
        titleLabel = new TextElement(getStringRes(R.string.mg_game_tip_visual_shapes_combination), -13659342);
        addChild(titleLabel);
    }

    public void playShapeTransition() {
        // The old group slides out to the left over 250 while the new one slides in from the right
        // over the same time.
        SlideAnimation.createSlide().toValue(-scene.width).decelerate().duration(250).playNow(shapeGroup);
        // Holds the outgoing group, since showShapes below reassigns shapeGroup; the task releases
        // that old group once its slide ends.
        RenderWidget group = shapeGroup;
        addAction(new TimedTask(250L) {
            @Override
            public void onComplete() {
                group.notifyOwner();
            }
        });
        showShapes();
        SlideAnimation.createSlide().fromValue(scene.width).decelerate().duration(250).playNow(shapeGroup);
    }

    public void showShapes() {
        buildShapeGroup(false);
    }

    public void buildShapeGroup(boolean preview) {
        shapeGroup = new CardGridView(2) {
            @Override
            public void setSize(int width, int height) {
                super.setSize(width, height);
            }

            @Override
            public void layoutChildren() {
                super.layoutChildren();
            }
        };
        shapeGroup.setSpacingFactor(0.0F);

        // 3 dp, used as the border's corner radius.
        int padding = ViewUtils.dpToPxInt(3.0F);
        AnimUtil border = new AnimUtil(shapeGroup);
        border.setCornerRadius(padding);
        border.setType(1);
        border.setColor(-1);
        shapeGroup.setMapper(border);


        buildShapeNodes(preview);
        if (preview) {
            return;
        }
        addChild(shapeGroup);
    }

    public void onShapeClicked(RenderWidget node) {
        // Node state is the shape index set in buildShapeNodes.
        if (node.state == state.cursor) {
            recordEvent();
            state.buildPaths();
            updateMessageFromState();
            playShapeTransition();
        } else {
            MusicController.trackEventH();
            scheduleFinish();
        }
    }

    @Override
    public PathPuzzle createGameState2() {
        PathPuzzle state = new PathPuzzle();
        state.setTimeLimit(120_000);
        return state;
    }

    public void buildShapeNodes(boolean preview) {
        // Always four shapes, one per path from pathFor.
        for (int i = 0; i < 4; i++) {
            PixelGridView node = new PixelGridView(state.pathFor(i)) {
                @Override
                public void setSize(int width, int height) {
                    // The margin is a sixth of the width the node has on entry, before
                    // super.setSize applies the new one; 120 gives 20.
                    if (grid.renderType > 0) {
                        setMargin(this.width / 6);
                    }
                    super.setSize(width, height);
                }
            };
            if (!preview) {
                node.setState(i).setGestureListener(clickListener);
            }
            // Spinning starts for preview nodes too; only scheduleFinish stops it.
            node.startSpin();
            shapeGroup.addChild(node);
        }

        if (preview) {
            return;
        }
        // Only the live group asks the render layer for a layout pass.
        renderLayer.requestLayout();
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public static class ShapesCombinationStage extends GameCell.SceneFactory<ShapesCombinationScene, PathPuzzle> {
        @Override
        public void prepare() {
            // Wrapped is set before super.prepare so the superclass sees it.
            state.setWrapped(true);
            super.prepare();
        }

        @Override
        public void onBuildScene(ContainerView gamePane, GameInfo gameInfo) {
            super.onBuildScene(gamePane, gameInfo);
            scene.buildShapeGroup(true);
            gamePane.addChild(scene.shapeGroup);
        }

        @Override
        public void onLayoutStage(SizeHelper s) {
            super.onLayoutStage(s);
            // Preview group: 72 percent of the width by 80 percent of the height, centred.
            int _w = s.widthPart(0.72F), _h = s.heightPart(0.8F);
            scene.shapeGroup.setFixedSize(_w, _h);
            scene.shapeGroup.setPosition(s.centerXOffset(_w), s.centerYOffset(_h));
        }

        @Override
        public ShapesCombinationScene createScene() {
            return new ShapesCombinationScene();
        }
    }
}
