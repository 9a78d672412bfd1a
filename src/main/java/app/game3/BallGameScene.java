/*
 * Runs a direction game in which a ball on a board shows an arrow, and the player answers by
 * swiping the fling pane or tapping one of four arrow buttons in the row below. Both inputs reach
 * onFlingNode, which asks the session to check the direction. A right answer adds a point and
 * starts the next round, and a wrong one shows an error and calls onPause2. refreshBall copies the
 * session's colour and direction into the ball and relays out the board, whose layoutChildren
 * sizes and places the ball from the session's scale and offsets. buildScene(true) builds only the
 * ball, which GameSceneFactory uses as a preview inside a game cell.
 */
package app.game3;

import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.SwipeGestureView;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.control.Controller;
import com.telnelor.module.games.R;
import game.view.GameCell;
import app.session.BallGameSession;
import view.anim.SlideAnimation;

public class BallGameScene extends BaseGameScene<BallGameSession, Controller> {
    /**
     * Holds the ball and sizes it in its layoutChildren override; it stays null in preview mode
     * because buildScene(true) returns before creating it.
     */
    public ContainerView board;
    /**
     * Row of the four tappable arrow buttons; each button's widget state holds the direction code
     * it reports.
     */
    public LinearLayoutView ballRow;
    public ShapeWidget ball;

    public TextElement arrowTip;
    public TextElement deviationTip;
    /**
     * Receives swipes; SwipeGestureView.toDirection turns each one into a direction code, which is
     * judged the same way as a button tap.
     */
    public SwipeGestureView flingPane;

    @Override
    public BallGameSession createGameState2() {
        return new BallGameSession();
    }

    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle style) {
        style.bgColor = 0xffe3bcfb;
    }

    @Override
    public void onCellCreated(GameCell gameCell) {
        gameCell.theme.accentColor = 0xffb86fe7;
        gameCell.setViewFactory(new GameSceneFactory());
    }

    @Override
    public boolean isIntroEnabled() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The callback below lays out ballRow, arrowTip and deviationTip, so the full scene has to
        // be built before that callback can fire.
        resetScene();
        addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView view, int evtType, int evtData) {
                // Each time the callback fires, every position is recomputed from the view's
                // current layout size.
                SizeHelper sizeServer = view.getLayoutParams();
                layoutElements(sizeServer, false);
                int ballRowWidth = sizeServer.widthPart(0.86f);
                int ballRowHeight = sizeServer.minFractionInt(0.2f, 0.12f);
                int ballRowLeft = sizeServer.centerXOffset(ballRowWidth);
                int ballRowTop = sizeServer.heightPart(0.75f);
                ballRow.setFixedSize(ballRowWidth, ballRowHeight);
                ballRow.setPosition(ballRowLeft, ballRowTop);

                int tipTop = sizeServer.heightPart(0.24f);
                int tipHeight = sizeServer.minFractionInt(0.07f, 0.05f);
                // Both tips share one text size of 64% of the tip height; for example, a 50 px tip
                // height gives 32 px text.
                float textSize = tipHeight * 0.64f;
                arrowTip.setPosition(0, tipTop);
                arrowTip.setFixedSize(sizeServer.width, tipHeight);
                arrowTip.setTextSize(textSize);

                deviationTip.setTextSize(textSize);
                deviationTip.setTop(sizeServer.heightPart(0.79f));
                deviationTip.setFixedSize(sizeServer.width, tipHeight);
            }
        });

        // Input starts locked here, and onRefresh later resumes the timer and calls unlockInput.
        freezeInput();
        hideTimerBar();
        lockInput();
        updateMessageFromState();
    }

    /**
     * Shared by the full scene and the preview. The preview centres and sizes the ball itself,
     * while the full scene only sizes and places the board and leaves the ball's box to the
     * board's layoutChildren.
     */
    public void layoutElements(SizeHelper sizeServer, boolean preview) {

        // The preview ball uses minFractionInt(0.8f, 0.8f) and the full scene uses (0.6f, 0.4f);
        // stroke is 10% of the result, so a 200 px ball gets a 20 px stroke and a 20 px margin.
        int ballSize = preview ?
                sizeServer.minFractionInt(0.8f, 0.8f) : sizeServer.minFractionInt(0.6f, 0.4f);
        float strokeSize = ballSize * 0.1f;

        if (preview) {
            ball.setPosition(sizeServer.centerXOffset(ballSize), sizeServer.centerYOffset(ballSize));
            ball.setFixedSize(ballSize, ballSize);
            ball.setPaintStrokeWidth(strokeSize);
        } else {
            int boardHeight = sizeServer.heightPart(0.4f);
            board.setFixedSize(sizeServer.width, boardHeight);
            board.setTop(sizeServer.heightPart(0.3f));
        }
        // The margin is set in both modes; in the full scene it is the only use of ballSize here,
        // because the board's layoutChildren sets the stroke width again from the ball's real box.
        ball.setMargin(strokeSize);
    }

    public void resetScene() {
        buildScene(false);
    }


    public void buildScene(boolean preview) {
        // A new ball is created on every call and replaces whatever the field held before.
        ball = (ShapeWidget) new ShapeWidget(100)
                .circle()
                .setColor(0xff292929)
                .fill()
                .setAntiAlias(true)
                .icon()
                .arrow()
                .angle(0.7853982f)
                .end();

        // Only the preview sets the touch mode here; the full scene sets it from state.getColor()
        // in refreshBall.
        if (preview) {
            ball.setTouchMode(0xffffffff);
        }

        // The preview stops here, so board, flingPane, both tips and ballRow stay null;
        // layoutElements with preview false would then reach the null board.
        if (preview) {
            return;
        }

        board = new ContainerView() {
            @Override
            public void layoutChildren() {
                // Ball size and offset follow the session's scale and offset ratios
                int x = (int) (width * (0.4f + BallGameScene.this.state.scale * 0.4f));
                // Example: with scale 0.5 on a 400 by 300 board, the ball is 400 * 0.6 = 240 wide
                // and 300 * 0.65 = 195 tall.
                int y = (int) (height * (0.45f + BallGameScene.this.state.scale * 0.4f));
                ball.setFixedSize(x, y);

                // Offsets scale only the free space left beside the ball; with offsetX 0.5 and the
                // numbers above, the left edge is (400 - 240) * 0.5 = 80.
                int offsetX = (int) ((width - x) * BallGameScene.this.state.offsetX);
                int offsetY = (int) ((height - y) * BallGameScene.this.state.offsetY);
                ball.setPosition(offsetX, offsetY);

                float strokeSize = Math.min(x, y) * 0.1f;
                ball.setPaintStrokeWidth(strokeSize);
                super.layoutChildren();
            }
        };
        RenderWidget.builder().withWidget(board).setLayerColor(2, 0x60ffffff);
        addChild(board);
        board.addChild(ball);


        flingPane = new SwipeGestureView();
        flingPane.setListener(new SwipeGestureView.OnSwipeListener() {
            @Override
            public void onSwipe(int flingType) {
                // Swipes are ignored once the session is finished; button taps have the same
                // guard.
                if (state.isFinished()) {
                    return;
                }
                Logger2.logDebug("======onNodeFling=======" + flingType);
                // Both swipes and taps reach onFlingNode as a single int direction code, so the
                // session checks both inputs the same way.
                onFlingNode(SwipeGestureView.toDirection(flingType));
            }
        });
        addChild(flingPane);

        deviationTip = new TextElement(ViewUtils.getStringRes(R.string.mg_game_tip_deviation_fling), 0xff595959);
        addChild(deviationTip);
        arrowTip = new TextElement(getStringRes(R.string.mg_game_tip_arrow), 0xff595959);
        addChild(arrowTip);

        // The gap is 20% of the value passed to gapFor. Per button, the margin is 20% of ballSize,
        // the corner radius 10% and the stroke width 12%; a 100 px ball gets a 20 px margin, 10 px
        // corners and a 12 px stroke.
        ballRow = new LinearLayoutView(0, false) {

            @Override
            public float gapFor(int x) {
                return x * 0.2f;
            }

            @Override
            public void onLayoutChild(RenderWidget item, int ballSize, int gap) {
                super.onLayoutChild(item, ballSize, gap);
                float strokeSize = ballSize * 0.1f;
                float textSize = 0.12f * ballSize;
                ShapeWidget s = (ShapeWidget) item.self();
                s.setPaintStrokeWidth(textSize);
                item.setMargin(0.2f * ballSize);
                item.getBackgroundDrawable().setCornerRadius(strokeSize);
            }
        };
        // Buttons are added in the order 2, 0, 3, 1, and each code becomes both the arrow
        // direction and the state that onClick reports.
        addBall(2, 0xffb86fe7);
        addBall(0, 0xffb86fe7);
        addBall(3, 0xffb86fe7);
        addBall(1, 0xffb86fe7);
        addChild(ballRow);
    }


    public void addBall(final int diff, int color) {
        // diff sets both the arrow's direction and the widget's state, so a tap reports exactly
        // the direction the button shows.
        RenderWidget s = (ShapeWidget) new ShapeWidget(100)
                .circle()
                .fill()
                .setColor(0xffffffff)
                .icon()
                .arrow()
                .direction(diff)
                .angle(0.7853982f)
                .end()
                .setState(diff)
                .self();
        s.setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget item) {
                if (state.isFinished()) {
                    return;
                }
                onFlingNode(item.state);
            }
        });

        // The color argument is applied only to layer 1 of the button's rendering.
        RenderWidget.builder().withWidget(s).setLayerColor(1, color);
        ballRow.addChild(s);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Starts a fresh game: it cancels any running timer, resets the session, redraws the ball
        // for the first round, then resumes the timer and releases the input that was locked in
        // onCreate.
        cancelActiveTimer();

        state.reset();
        refreshBall();

        resumeTimer();
        unlockInput();
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        // Moves to a new round before the ball slides in from one scene width to the left.
        restartGame2();
        SlideAnimation.createSlide()
                .fromValue(-scene.width)
                
                .playNow(ball);
    }



    @Override
    public void deactivateState() {
        super.deactivateState();
        // Deactivating runs onRefresh, which leaves a reset session and a redrawn ball.
        onRefresh();
    }

    /**
     * Judges both swipes and taps: a correct direction shows the OK icon, adds a point and starts
     * the next round; a wrong one shows the error icon and calls onPause2.
     */
    public void onFlingNode(int diff) {
        if (state.check(diff)) {
            showOkIcon();
            state.addPoint();
            restartGame2();
        } else {
            showErrorIcon();
            onPause2();
        }
    }

    /**
     * nextRound has to run before refreshBall so the ball shows the new round's colour and
     * direction.
     */
    public void restartGame2() {
        state.nextRound();
        refreshBall();
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void refreshBall() {
        updateMessageFromState();
        ball.setTouchMode(state.getColor())
                .icon()
                .arrow()
                .direction(state.direction);
        // The board is relaid out so that its layoutChildren override can apply the new round's
        // scale and offsets to the ball.
        board.relayout();
    }

    /**
     * Builds a detached scene only to get a preview ball: initState creates the session,
     * buildScene(true) makes just the ball, and reset picks the direction the arrow shows. Only
     * the ball is attached to the cell's parent, and onLayout relies on the scene field set in
     * onCreateView.
     */
    public static class GameSceneFactory extends GameCell.ViewFactory {

        public BallGameScene scene;

        @Override
        public void onCreateView(ContainerView parent, GameInfo gameInfo) {
            super.onCreateView(parent, gameInfo);
            scene = new BallGameScene();
            scene.initState();
            scene.buildScene(true);
            scene.state.reset();
            scene.ball.icon()
                    .arrow()
                    .direction(scene.state.direction);
            parent.addChild(scene.ball);
        }

        @Override
        public void onLayout(int parentWidth, int parentHeight, ContainerView parent, GameInfo gameInfo) {
            super.onLayout(parentWidth, parentHeight, parent, gameInfo);
            SizeHelper sizeServer = parent.obtainSize(parentWidth, parentHeight);
            scene.layoutElements(sizeServer, true);
        }
    }
}
