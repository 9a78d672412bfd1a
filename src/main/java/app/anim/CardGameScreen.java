/*
 * Runs a timed round on a four-card grid, with a FrameRing as the round state and a time limit of
 * 120000. A refresh or resume calls prepareRound to set the message and paint each slot's face,
 * then calls playShuffleAnimation. The last step of the shuffle starts revealCardsSequence, which
 * ends in startGame to unlock input and resume the timer. onGameResult checks the reported outcome
 * against state.isPairMatched, then either plays playRevealAnimation into the next round or
 * pauses. Timed sequences are SequenceTask chains of TimedTasks handed to addActionBatch, and each
 * step's body runs in its onComplete. The nested CardGameAdapter reuses the same grid setup, in a
 * thinner style, to draw a preview inside a game list cell.
 */
package app.anim;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.ui.fill.AnimUtil;
import app.board.FrameRing;
import app.control.Controller;
import app.drawable2.ViewState;
import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.game.YesNoDialog;
import app.game4.TileSet;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.drawer.ImageDrawer;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import com.telnelor.module.games.R;
import game.view.CardGridView;
import game.view.GameCell;
import view.anim.FlipAnimation;
import view.anim.ParallelAnimation;
import view.anim.Interpolators;
import view.anim.PositionAnimation;
import view.anim.SlideAnimation;
import view.anim.TranslateYAnimation;

public class CardGameScreen extends BaseGameScene<FrameRing, Controller> {

    /**
     * setupCardBacks creates this grid's four children, and the code addresses them by index 0 to
     * 3 throughout. The loops here hard-code a count of four, except in revealCardsSequence, which
     * uses the child count.
     */
    public CardGridView cardGrid;
    /**
     * Backing panels created in setupViews and sized from cardGrid's bounds inside the layout
     * callback of onCreate, so they are placed only after the grid is.
     */
    public RenderWidget bottomCard, sideCard;

    public TextElement tipText;


    /**
     * Optional; the layout callback sizes it only when it is non-null.
     */
    public LinearLayoutView scoreView;



    @Override
    public boolean isIntroEnabled() {
        return true;
    }

    @Override
    public FrameRing createGameState2() {
        FrameRing state = new FrameRing();
        state.setTimeLimit(120000);
        return state;
    }

    /**
     * Paints each of the four cells from its frame. The bitmap is built from the frame's tile type
     * and angle at a 90 dp width, stored on the frame, and set as the cell's layer 4 before
     * relayout.
     */
    public void flipCardsFaceUp() {
        int width = ViewUtils.dpToPxInt(90.0f);

        for (int i = 0; i < 4; i++) {
            ImageView2 cell = (ImageView2) cardGrid.getChild(i);
            FrameRing.Frame frame = state.getFrame(i);
            // Built only when missing, so a frame keeps its bitmap across calls until something
            // else clears it.
            if (frame.bitmap == null) {
                frame.bitmap = TileSet.createBitmap(frame.tileType, width, frame.tileAngle);
            }
            cell.getTouchState().setBitmap(4, frame.bitmap);
            cell.relayout();
        }
    }

    /**
     * Slides all four cards off by the scene width, then runs seven tasks of 150 each, in order.
     * Each task moves cards by offsets read from the other children's current left and top.
     * Children are never reordered, so each cell keeps its own frame bitmap and the moves are
     * visual offsets only.
     */
    public void playShuffleAnimation() {
        for (int i = 0; i < 4; i++) {
            RenderWidget cell = cardGrid.getChild(i);

            cell.getTouchState().clearFocused();
            SlideAnimation.createSlide().toValue(-getScene().width).playNow(cell);
        }

        long stepTime = 150;

        TimedTask step1 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                SizeHelper size = getScene();

                RenderWidget cell1 = cardGrid.getChild(2);
                RenderWidget cell2 = cardGrid.getChild(3);
                RenderWidget cell3 = cardGrid.getChild(1);
                RenderWidget cell4 = cardGrid.getChild(0);
                PositionAnimation anim0 = new PositionAnimation();
                // Child 2 is shown in child 1's slot: Y is held at the top difference from start
                // to end, while X runs from one scene width off the left to child 1's left offset.
                // If child 1 sits 100 px up and 100 px right, the card enters at y -100 and x
                // -width, and stops at x +100.
                float distY = (cell3.top - cell1.top);
                anim0.setY(distY, distY).setX(-size.width, (cell3.left - cell1.left));
                anim0.setDuration(150);
                anim0.setInterpolator(Interpolators.accelerate);
                cell1.startAnimation(anim0);

                PositionAnimation anim1 = new PositionAnimation();
                anim1.setDuration(150);
                anim1.setInterpolator(Interpolators.accelerate);
                // Child 3 reuses distY, taken from children 1 and 2, and slides in from the left
                // to child 0's horizontal offset.
                anim1.setY(distY, distY).setX(-size.width, (cell4.left - cell2.left));
                cell2.startAnimation(anim1);
            }
        };

        TimedTask step2 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                super.onComplete();
                RenderWidget cell2 = cardGrid.getChild(2);
                RenderWidget cell3 = cardGrid.getChild(3);
                RenderWidget cell4 = cardGrid.getChild(1);

                PositionAnimation anim3 = new PositionAnimation();
                anim3.setDuration(150);
                float distX = cell3.left - cell2.left;
                // Keeps child 2 at child 3's column offset while Y runs from child 1's top
                // difference down to 0, so the card drops from child 1's row into its own row.
                anim3.setX(distX, distX).setY(cell4.top - cell3.top, 0);
                anim3.setInterpolator(Interpolators.accelerate);
                cell2.startAnimation(anim3);
            }
        };

        TimedTask step3 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                SizeHelper size = getScene();
                RenderWidget cell1 = cardGrid.getChild(3);
                RenderWidget cell2 = cardGrid.getChild(1);
                RenderWidget cell3 = cardGrid.getChild(0);

                PositionAnimation anim1 = new PositionAnimation();
                anim1.setDuration(150);
                float distY = cell2.top - cell1.top;
                // Child 3 rides on child 1's row while X runs from the column offset between child
                // 0 and child 1 down to 0.
                anim1.setY(distY, distY).setX((cell3.left - cell2.left), 0);
                anim1.setInterpolator(Interpolators.accelerate);
                cell1.startAnimation(anim1);

                // Child 1 enters from the left and stops at child 0's horizontal offset.
                SlideAnimation.createSlide().range(-size.width, (cell3.left - cell2.left)).duration(150).decelerate().playNow(cell2);
            }
        };

        TimedTask step4 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                super.onComplete();
                RenderWidget cell2 = cardGrid.getChild(2);
                RenderWidget cell3 = cardGrid.getChild(3);
                // Only the start value is given: child 2 starts from child 3's horizontal offset.
                SlideAnimation.createSlide().fromValue(cell3.left - cell2.left).duration(150).decelerate().playNow(cell2);
            }
        };

        TimedTask step5 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                super.onComplete();
                RenderWidget cell2 = cardGrid.getChild(1);
                RenderWidget cell3 = cardGrid.getChild(3);
                // Child 3 starts from child 1's vertical offset.
                TranslateYAnimation.createTranslateY().fromValue(cell2.top - cell3.top).duration(150).decelerate().playNow(cell3);
            }
        };

        TimedTask step6 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                SizeHelper size = getScene();
                RenderWidget cell2 = cardGrid.getChild(1);
                RenderWidget cell3 = cardGrid.getChild(0);
                // Child 1 starts from child 0's column offset while child 0 slides back in from
                // one scene width to the left.
                SlideAnimation.createSlide().fromValue(cell3.left - cell2.left).duration(150).decelerate().playNow(cell2);
                SlideAnimation.createSlide().fromValue(-size.width).duration(150).decelerate().playNow(cell3);
            }
        };

        TimedTask step7 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                Logger2.logDebug("===========NEXT STEP==========");
                // This task follows step6 in the chain, so the reveal starts only after the last
                // move has had its full step.
                revealCardsSequence();
            }
        };

        SequenceTask taskChain = new SequenceTask();

        // SequenceTask runs these one after another, so the order here is the order seen on
        // screen.
        taskChain.addChildren(step1, step2, step3, step4, step5, step6, step7);

        addActionBatch(taskChain);
    }


    /**
     * Turns the round over after a correct answer. It locks input, leaves only child 1 focused,
     * and flips children 0 and 1 edge-on while child 2 leaves to the left and child 3 slides to
     * child 2's column. After 180 the first task changes focus and brings three cards back into
     * new slots. The second task advances the state, repaints the faces and unlocks input; the
     * timer is not resumed here.
     */
    public void playRevealAnimation() {
        lockInput();
        resetCardStates();

        RenderWidget topLeft = cardGrid.getChild(0);
        RenderWidget topRight = cardGrid.getChild(1);
        RenderWidget bottomLeft = cardGrid.getChild(2);
        RenderWidget bottomRight = cardGrid.getChild(3);

        updateCardVisibility();

        FlipAnimation.createFlip().range(0, 90).duration(180).playNow(topLeft);
        FlipAnimation.createFlip().range(0, 90).duration(180).playNow(topRight);

        SlideAnimation.createSlide().toValue(-getScene().width).decelerate().duration(180).playNow(bottomLeft);
        SlideAnimation.createSlide().toValue(bottomLeft.left - bottomRight.left).decelerate().duration(180).playNow(bottomRight);

        long stepTime = 180;

        TimedTask step1 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                // Drops the first-phase animations so the new ones start from the cells' own
                // positions.
                resetCardStates();
                bottomLeft.getTouchState().clearFocused();
                // Focus flags change while the cards are edge-on at 90, and the flips that follow
                // turn from -90 back to 0.
                topLeft.getTouchState().markFocused();

                ParallelAnimation setLeftTop = ParallelAnimation.createParallel();
                setLeftTop.add(FlipAnimation.createFlip().range(-90, 0).duration(180).getAnimator());
                // Child 0 flips back in while sliding to child 1's horizontal offset; child 1
                // below flips the same way while dropping to child 3's vertical offset.
                setLeftTop.add(SlideAnimation.createSlide().range(0, topRight.left - topLeft.left).decelerate().getAnimator());
                setLeftTop.setDuration(180);
                topLeft.startAnimation(setLeftTop);


                topRight.getTouchState().clearFocused();

                ParallelAnimation setTopRight = ParallelAnimation.createParallel();
                setTopRight.add(FlipAnimation.createFlip().range(-90, 0).duration(180).getAnimator());
                setTopRight.add(TranslateYAnimation.createTranslateY().range(0, bottomRight.top - topRight.top).decelerate().getAnimator());
                setTopRight.setDuration(180);
                topRight.startAnimation(setTopRight);

                float y = (topLeft.top - bottomRight.top);

                // Child 3 enters from one scene width to the left, on child 0's row, and ends at
                // child 0's horizontal offset.
                PositionAnimation move = (PositionAnimation) PositionAnimation.createPosition().setX(-getScene().width, topLeft.left - bottomRight.left).setY(y, y).setDuration(180);
                bottomRight.startAnimation(move);
            }
        };


        TimedTask step2 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                super.onComplete();

                // Advances before prepareRound so the message and the painted faces come from the
                // next round.
                state.advance();
                resetCardStates();
                updateCardVisibility();
                prepareRound();
                unlockInput();
            }
        };


        SequenceTask chain = new SequenceTask() {
            @Override
            public void onComplete() {
                super.onComplete();

            }
        };

        chain.addChildren(step1, step2);

        addActionBatch(chain);
    }



    /**
     * Sets the message first, then the faces; both read the current state, so callers advance or
     * reset it beforehand, as onRefresh and resumeAfterPause do.
     */
    public void prepareRound() {
        updateMessageFromState();
        flipCardsFaceUp();
    }


    @Override
    public void onGameResult(boolean success) {
        super.onGameResult(success);
        // True when the reported outcome agrees with whether the pair matches. For example,
        // success false with isPairMatched false also counts, while success true with no match
        // does not.
        boolean got = success == state.isPairMatched();

        if (got) {
            recordEvent();
            updateMessageFromState();
            playRevealAnimation();
            showOkIcon();
        } else {
            // A wrong answer shows the error icon and pauses without advancing the state.
            showErrorIcon();
            onPause2();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        slideStage(false);
        state.reset();
        prepareRound();
        playShuffleAnimation();
    }

    @Override
    public void resumeAfterPause() {
        lockInput();
        hideTimerBar();
        slideStage(false);
        state.advance();
        prepareRound();
        playShuffleAnimation();
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        // The timer bar is hidden and any pending task cancelled before the refresh and its
        // shuffle animation run.
        hideTimerBar();
        onRefresh();
    }

    @Override
    public boolean hasPauseButton() {
        return true;
    }

    @Override
    public void onCellCreated(GameCell cell) {
        // Gives list cells this game's color and a CardGameAdapter, so each cell builds its own
        // preview screen.
        cell.style.color = -8949275;
        cell.setViewFactory(new CardGameAdapter());
    }

    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle style) {
        super.applyStyle(style);
        style.bgColor = -8949275;
    }





    @Override
    public void onSettingChanged(YesNoDialog.DialogStyle dialogStyle) {
        super.onSettingChanged(dialogStyle);
        dialogStyle.topRatio = 0.75f;
        dialogStyle.spacingRatio = 0.12f;
        dialogStyle.titleKind = 1;
    }


    @Override
    public void scheduleFinish() {
        lockInput();

        RenderWidget topLeft = cardGrid.getChild(0);

        RenderWidget bottomLeft = cardGrid.getChild(2);
        RenderWidget bottomRight = cardGrid.getChild(3);

        FlipAnimation.createFlip().range(0, 90).duration(180).playNow(topLeft);
        FlipAnimation.createFlip().range(0, 90).duration(180).playNow(bottomLeft);
        FlipAnimation.createFlip().range(0, 90).duration(180).playNow(bottomRight);

        TimedTask waitUp = new TimedTask(180) {
            @Override
            public void onComplete() {
                super.onComplete();

                topLeft.getTouchState().markFocused();
                bottomLeft.getTouchState().markFocused();
                bottomRight.getTouchState().markFocused();

                FlipAnimation.createFlip().range(-90, 0).duration(180).playNow(topLeft);
                FlipAnimation.createFlip().range(-90, 0).duration(180).playNow(bottomLeft);
                FlipAnimation.createFlip().range(-90, 0).duration(180).playNow(bottomRight);
            }
        };

        TimedTask waitTask = new TimedTask(800L) {
            @Override
            public void onComplete() {
                // Inside the anonymous TimedTask, a plain super would refer to TimedTask; the
                // qualified form calls the scene's base scheduleFinish rather than this override.
                CardGameScreen.super.scheduleFinish();
            }
        };

        SequenceTask chainTask = new SequenceTask();
        chainTask.addChildren(waitUp, waitTask);

        addActionBatch(chainTask);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The views must exist before the layout callback below reads and positions them.
        setupViews();
        // Places the board, its frame and the tip text once the scene size is known
        addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int width, int height) {
                SizeHelper size = view.getLayoutParams();
                int boardSize = size.minFractionInt(0.7f, 0.46f);
                float boardSizeF = boardSize;
                // Gap, corner radius and stroke scale with the board: a 500 px board gives gap 30,
                // radius 40 (doubled to 80) and stroke 20.
                int gap = (int) (0.06f * boardSizeF);
                float boardFraction = size.widthPart(boardSizeF);
                // Centers the board's fraction in the band between the header and 0.75 of the
                // height. With a header of 0.1 and a fraction of 0.45, top is 0.1 + (0.75 - 0.1 -
                // 0.45) * 0.5 = 0.2.
                float boardTop = headerHeightRatio + (0.75f - headerHeightRatio - boardFraction) * 0.5f;
                cardGrid.setPosition(size.centerXOffset(boardSize), size.heightPart(boardTop));
                cardGrid.setFixedSize(boardSize, boardSize);
                cardGrid.setChildStroke((int) (boardSizeF * 0.04f));
                int radius = (int) (0.08f * boardSizeF);
                int doubleRadius = radius + radius;
                AnimUtil sideBackground = sideCard.getBackgroundDrawable();
                float radiusF = radius;
                sideBackground.setCornerRadius(radiusF);
                // sideCard starts doubleRadius left of x 0, so its left rounded corners lie before
                // the edge, and its width reaches one gap past the grid's right edge. A grid at
                // left 100 with width 500 gives width 710 from x -80, ending at 630.
                sideCard.setPosition(-doubleRadius, cardGrid.top - gap);
                sideCard.setFixedSize(cardGrid.left + cardGrid.width + gap + doubleRadius, cardGrid.height + gap + gap);
                bottomCard.setPosition(sideCard.left, cardGrid.top + SizeHelper.halfDifferenceFloor(boardSizeF, gap));
                // bottomCard is one gap tall, starts at sideCard's left and, with the numbers
                // above, is 710 - 30 - 250 = 430 wide.
                bottomCard.setFixedSize(sideCard.width - gap - (int) (boardSizeF * 0.5f), gap);
                float smallRadius = radiusF * 0.4f;
                bottomCard.getBackgroundDrawable().setCornerRadius(smallRadius);
                float sideTopFraction = size.widthPart(sideCard.top);
                int tipHeight = size.heightPart(0.04f);
                // tipArea is the band from the header down to sideCard's top. The tip text is 0.04
                // of the height tall, sits in this band below the header, and uses a text size of
                // half that height.
                int tipArea = size.heightPart(sideTopFraction - headerHeightRatio);
                tipText.setFixedSize(size.width, tipHeight);
                float tipHeightF = tipHeight;
                tipText.setPosition(0, size.heightPart(headerHeightRatio) + SizeHelper.halfDifferenceFloor(tipArea, tipHeightF));
                tipText.setTextSize(tipHeightF * 0.5f);
                if (scoreView != null) {
                    int scoreHeight = size.heightPart(0.2f);
                    scoreView.setSpacing(size.heightPart(0.5f));
                    scoreView.setFixedSize(size.width, scoreHeight);
                }
            }
        });
        refreshScene();
        // onCreate leaves input locked and the timer bar hidden; startGame is the method here that
        // unlocks input and resumes the timer.
        lockInput();
        hideTimerBar();
        updateMessageFromState();
    }

    /**
     * Detaches each child's animation so finished or running moves do not carry into the next set.
     */
    public void resetCardStates() {
        for (int i = 0; i < 4; i++) {
            cardGrid.getChild(i).setAnimation(null);
        }
    }

    public void setupViews() {
        // false selects the larger scene styling; CardGameAdapter passes true for its smaller
        // preview.
        initCards(false);
        addChild(cardGrid);


        sideCard = new RenderWidget();
        RenderWidget.builder().withWidget(sideCard).setLayerColor(1, 1 << 30);
        bottomCard = new RenderWidget();
        // The color comes from the theme for levelConfig.
        RenderWidget.builder().withWidget(bottomCard).setLayerColor(1, GameRegistry.ThemeHelper.getGameColor(levelConfig));
        bottomCard.renderType += 10;

        addChild(bottomCard);
        addChild(sideCard);



        // The tip uses the same color value as the card backs set in setupCardBacks.
        tipText = new TextElement(getStringRes(R.string.mg_game_tip_skip_card), -4402450);

        addChild(tipText);
    }

    /**
     * Builds the grid with a backdrop and a dashed stroked overlay, then adds the four cards.
     * fixColor true gives a 2 dp stroke with 6 dp dashes and 3 dp corners; false gives 3 dp, 9 dp
     * and 6 dp.
     */
    public void initCards(boolean fixColor) {
        cardGrid = new CardGridView(2) {
            @Override
            public float baseRatio() {
                return 0.20f;
            }

            @Override
            public void onLayoutChild(RenderWidget child, int col, int row) {
                super.onLayoutChild(child, col, row);
                // Cells in column 0 get a margin of 0, and cells in column 1 get 0.12.
                child.setMargin(col * 0.12f);
            }

            @Override
            public boolean isHighlighted(int index) {
                // Highlights children 1 and 2, the same pair that applyCardFlips focuses.
                return (index == 1 || index == 2);
            }
        };
        AnimUtil animUtil = new AnimUtil(cardGrid, 1);
        animUtil.setColor(0x40000000);
        cardGrid.setBackdrop(animUtil);

        AnimUtil borderPainter = new AnimUtil(cardGrid, 100);
        borderPainter.setColor(0xFFFFFFFF);
        Paint paint = borderPainter.paint;
        paint.setStyle(Paint.Style.STROKE);

        int strokeWidth;
        int dashLength;

        if (fixColor) {
            strokeWidth = ViewUtils.dpToPxInt(2.0f);
            dashLength = ViewUtils.dpToPxInt(6.0f);
            paint.setStrokeWidth(strokeWidth);
        } else {
            strokeWidth = ViewUtils.dpToPxInt(3.0f);
            dashLength = ViewUtils.dpToPxInt(9.0f);
            paint.setStrokeWidth(strokeWidth);
        }
        // Dash and gap use the same length, so the border alternates equal dashes and spaces, for
        // example 9 dp on and 9 dp off.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));

        ImageDrawer drawer = (ImageDrawer) borderPainter.getDrawer();
        int radius = fixColor ? ViewUtils.dpToPxInt(3.0f) : ViewUtils.dpToPxInt(6.0f);

        drawer.setCornerRadius(radius);
        cardGrid.setOverlay(borderPainter);
        cardGrid.setSpacingFactor(0);
        cardGrid.renderType += 1;
        setupCardBacks();
    }

    /**
     * Adds exactly four selectable cells with a rounded, stroked background; the hard-coded loops
     * elsewhere rely on this count.
     */
    public void setupCardBacks() {
        for (int i = 0; i < 4; i++) {
            RenderWidget cell = new ImageView2(null);
            cell.getTouchState().setSelectable(true);
            RenderWidget.builder().withWidget(cell).setLayerColor(1, -4402450);
            cell.getBackgroundDrawable().rounded().setStroke(4, ~0);
            cardGrid.addChild(cell);
        }
    }

    /**
     * Leaves only child 1 focused; playRevealAnimation uses this both as its starting point and
     * for the new round.
     */
    public void updateCardVisibility() {
        for (int i = 0; i < 4; i++) {
            ViewState touchs = cardGrid.getChild(i).getTouchState();
            if (i == 1) {
                touchs.markFocused();
            } else {
                touchs.clearFocused();
            }
        }
    }

    /**
     * Focuses only children 1 and 2, for the adapter's preview.
     */
    public void applyCardFlips() {
        for (int i = 0; i < 4; i++) {
            RenderWidget cell = cardGrid.getChild(i);
            if (i == 1 || i == 2) {
                cell.getTouchState().markFocused();
            } else {
                cell.getTouchState().clearFocused();
            }
        }
    }

    /**
     * Flips every child from index 1 up edge-on, then back in with focus set. After a pause of
     * 2000, the children from index 2 up flip out and in again and lose flag 4. An empty final
     * step leaves room for the last flip before the chain calls startGame. Child 0 is never
     * flipped here.
     */
    public void revealCardsSequence() {
        resetCardStates();

        int count = cardGrid.getChildCount();

        for (int i = 1; i < count; i++) {
            RenderWidget cell = cardGrid.getChild(i);
            FlipAnimation.createFlip().range(0, 90).duration(180).playNow(cell);
        }

        long stepTime = 180;

        TimedTask step1 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                int count = cardGrid.getChildCount();

                for (int i = 1; i < count; i++) {
                    RenderWidget cell = cardGrid.getChild(i);
                    FlipAnimation.createFlip().range(-90, 0).duration(180).playNow(cell);
                    cell.getTouchState().markFocused();
                }
            }
        };

        TimedTask step2 = new TimedTask(2000) {
            @Override
            public void onComplete() {
                super.onComplete();
                int count = cardGrid.getChildCount();

                for (int i = 2; i < count; i++) {
                    RenderWidget cell = cardGrid.getChild(i);
                    FlipAnimation.createFlip().range(0, 90).duration(180).playNow(cell);
                    cell.getTouchState().markFocused();
                }
            }
        };

        TimedTask step3 = new TimedTask(stepTime) {
            @Override
            public void onComplete() {
                int count = cardGrid.getChildCount();

                for (int i = 2; i < count; i++) {
                    RenderWidget cell = cardGrid.getChild(i);
                    FlipAnimation.createFlip().range(-90, 0).duration(180).playNow(cell);
                    // Flag 4 is cleared only on children 2 and up, so child 1 keeps what step1
                    // set.
                    cell.getTouchState().clearFlags(4);
                }
            }
        };

        // A pure delay with no body, so startGame waits until step3's 180 flip has run.
        TimedTask step4 = new TimedTask(stepTime);

        SequenceTask chain = new SequenceTask() {
            @Override
            public void onComplete() {
                super.onComplete();
                startGame();
            }
        };

        chain.addChildren(step1, step2, step3, step4);

        addActionBatch(chain);
    }


    @Override
    public boolean hasTimer() {
        return true;
    }


    /**
     * Unlocks input and resumes the timer; it is reached at the end of revealCardsSequence.
     */
    public void startGame() {
        Logger2.logDebug("========READY GAME=========");
        unlockInput();
        resumeTimer();
    }


    /**
     * Cell view factory that creates a whole CardGameScreen per view to reuse its state and grid.
     * onCreateView must run first, because onBindView and onLayout use the screen it sets.
     */
    public static class CardGameAdapter extends GameCell.ViewFactory {

        public CardGameScreen screen;

        @Override
        public void onCreateView(ContainerView container, GameInfo gameInfo) {
            super.onCreateView(container, gameInfo);
            this.screen = new CardGameScreen();
            screen.initState();

            // The state is reset before onBindView paints the faces, so the preview shows a fresh
            // state's frames.
            screen.state.reset();

            screen.initCards(true);

            container.addChild(screen.cardGrid);
        }

        @Override
        public void onBindView(ContainerView container, GameInfo gameInfo) {
            super.onBindView(container, gameInfo);
            screen.applyCardFlips();
            screen.flipCardsFaceUp();
        }

        @Override
        public void onLayout(int col, int row, ContainerView container, GameInfo data) {
            super.onLayout(col, row, container, data);

            SizeHelper maxSize = container.obtainSize(col, row);

            // The grid is a square of the size from minFractionInt(0.8f, 0.8f), centered in the
            // cell. Stroke is 6% and corner radius 3.2% of that size, so a 200 px grid gets stroke
            // 12 and radius 6.4.
            float baseSize = maxSize.minFractionInt(0.8f, 0.8f);
            int boardWidth = (int) baseSize;

            CardGridView grid = screen.cardGrid;

            int x = maxSize.centerXOffset(boardWidth);
            int y = maxSize.centerYOffset(boardWidth);

            grid.setPosition(x, y);
            grid.setFixedSize(boardWidth, boardWidth);


            grid.setChildStroke((int) (boardWidth * 0.06f));

            ImageDrawer drawer = (ImageDrawer) grid.getItemView().getDrawer();
            drawer.setCornerRadius(boardWidth * 0.032f);

        }

    }
}
