/*
 * Runs a pair-matching round on a grid of image pieces backed by SequenceGame. scheduleTimers
 * drives each round: pieces are animated in, a timed phase runs for the state's default limit, the
 * pieces are animated again and input is unlocked. A tap flips a piece and records it as a pick,
 * and each second pick is checked as a pair. Once all pieces are revealed, the next round starts
 * with a new grid slid in by resetBoard; a mismatch locks input and calls revealHiddenPieces. The
 * nested factory builds a shuffled preview whose revealed pieces are marked focused.
 */
package app.game6;

import app.game.CardGameScene;
import app.game2.MusicController;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.memory.SequenceGame;
import app.render.SceneView;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.control.Controller;
import game.view.GameCell;
import view.anim.FlipAnimation;
import view.anim.SlideAnimation;

public class PuzzleScene extends CardGameScene<SequenceGame,Controller> {

    public static void playNodeEffect(RenderWidget view) {
        view.getTouchState().markFocused();
    }

    /**
     * Base step in milliseconds: the flip length for a tap, and the unit for the 700 ms end delay
     * (2*200+300) and the 400 ms unlock delay.
     */
    public int delay=200;
    @Override
    public void onRefresh() {
        super.onRefresh();
        slideStage(false);
        state.reset();
        updateMessageFromState();
        refreshBitmaps();
        lockInput();
        scheduleTimers();
    }

    public void scheduleEndTimer() {
        this.lockInput();
        // With delay 200, this waits 700 ms before advancing the round and replacing the grid.
        this.addAction(new TimedTask(delay*2+300) {
            @Override
            public void onComplete() {
                state.nextRound();
                resetBoard();
            }
        });
    }

    @Override
    public void resumeAfterPause() {
        this.board.setChildrenActive(false);
        // Uses reset3, as the preview factory does, rather than reset, then rebuilds the board.
        state.reset3();
        updateMessageFromState();
        resetBoard();
    }

    public void buildGrid() {
        buildCells(false);
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        state.reset();
        updateMessageFromState();
        resetBoard();
    }

    public void buildCells(boolean preview){
        (this.board=new GridLayout(state.columns) {
            @Override
            public void onBeforeLayout(int layoutWidth, int layoutHeight) {
                super.onBeforeLayout(layoutWidth, layoutHeight);
                // Child text size is recomputed before each layout as 10% of the smaller side; for
                // example, 400 by 300 gives 30.
                setChildTextSize(Math.min(layoutWidth,layoutHeight)*0.1f);
            }
        }).setSpacingFactor(0f);
        // Preview boards are not added to the scene; the factory adds them to its own pane.
        if(!preview){
            this.addChild(this.board);
        }
        this.addNodes(preview);
    }

    @Override
    public boolean hasPauseButton() {
        return true;
    }

    public void addNodes(boolean preview){
        int count= state.tileCount;
        for(int i=0;i<count;i++){
            RenderWidget node=new ImageView2(null);
            node.getTouchState().setTouchable(true);
            node.getTouchState().setSelectable(true);

            ImageView2.createFactory()
                    .withWidget((ImageView2) node)
                    .setLayerColor(1,-6943);

           node.getBackgroundDrawable().setColor(0xFFFFFFFF);

            // Only playable pieces get an index and pieceListener; preview pieces get neither.
            if(!preview){
                node.setState(i)
                        .setGestureListener(pieceListener);
            }
            this.board.addChild(node);
        }
    }

    @Override
    public void onCellCreated(GameCell cell) {
        cell.setViewFactory(new PuzzleSceneFactory());
    }

    public  void layoutGrid(SizeHelper dimen, boolean stage){
        int w;
        int h;
        // The stage layout fills 88% of each side and may not be square. In play, the board is a
        // square whose side is minFractionInt(0.88f, 0.6f).
        if(stage){
            w=dimen.widthPart(0.88f);
            h=dimen.heightPart(0.88f);
        }else{
            w=dimen.minFractionInt( 0.88f,0.6f);
            h=w;
        }
        this.board.setPosition(
                dimen.centerXOffset(w),
                dimen.centerYOffset(h));
        this.board.setFixedSize(w, h);
        // The gap shrinks with the larger of the column count and the ratio: for h = 440 with 4
        // columns and a smaller ratio, 48.4 / 4 gives 12.1.
        float gap= (h * 0.11f)/ Math.max(state.columns,state.getRatio());
        this.board.setChildStroke(gap);
    }


    public void resetBoard() {
        // Kept in a local because buildGrid below replaces board, so the slide-out and notifyOwner
        // act on the old grid.
        GridLayout node =this.board;
        SlideAnimation.createSlide()
                .toValue(-scene.width)
                
                .duration(animDuration)
                .playNow(node);

        this.addAction(new TimedTask(animDuration) {
            @Override
            public void onComplete() {
                node.notifyOwner();
            }
        });
        this.buildGrid();
        this.refreshScene();

        // The new grid's bitmaps are refreshed before it slides in from the right over
        // animDuration.
        this.refreshBitmaps();

        SlideAnimation.createSlide()
                .fromValue(scene.width)
                
                .duration(animDuration)
                .playNow(this.board);
        lockInput();
        scheduleTimers();
    }

    @Override
    public SequenceGame createGameState2() {
        return new SequenceGame();
    }

    // Show the pieces, hide them again once the time limit is over, then unlock input
    public void scheduleTimers(){
        // Starts 300 ms after animDuration, which is the slide-in length resetBoard uses.
        TimedTask task1= new TimedTask(animDuration+300) {
            @Override
            public void onComplete() {
                PuzzleScene.playRoundStep(PuzzleScene.this, delay);
            }
        };
        // The timer bar and task2 share this duration, so the pieces are animated again and the
        // bar is hidden as the timer runs out.
        long dur=state.getDefaultTimeLimit();
        scheduleTimedTask(dur);
        TimedTask task2= new TimedTask(dur) {
            @Override
            public void onComplete() {
                finishRound(PuzzleScene.this);
                refreshRound(PuzzleScene.this, delay, false);
            }
        };
        // With delay 200, input unlocks 400 ms after task2.
        TimedTask task3= new TimedTask(delay*2 ) {
            @Override
            public void onComplete() {
                endAnimation(PuzzleScene.this);
            }
        };
        SequenceTask sequenceTask=new SequenceTask();
        sequenceTask.addChildren(task1,task2,task3);
        this.addActionBatch(sequenceTask);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        state.reset();
        this.buildGrid();
        this.addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView v, int code, int duration) {
                SizeHelper dimen=v.getLayoutParams();
                layoutGrid(dimen,false);
            }
        });
        hideTimerBar();
        freezeInput();
        updateMessageFromState();
        lockInput();
    }

    @Override
    public void onPieceTapped(RenderWidget view) {
        // A focused piece has already been turned, so further taps on it are ignored.
        if (view.getTouchState().isFocused()) {
            return;
        }
        // The callback marks the piece focused, which is what makes later taps on it return early.
        FlipAnimation.flipAndBack(view, this.delay,
                ()-> playNodeEffect(view));
        this.state.recordPick(view.state);
        // Nothing is checked until two picks are held.
        if (!this.state.hasTwoPicks()) {
            return;
        }
        // A matched pair updates the display; when all pieces are revealed, the next round is
        // scheduled.
        if (this.state.checkPair())
        {
            this.updateRoom();
            updateMessageFromState();
            if (this.state.allRevealed())
            {
                scheduleEndTimer();
            }
            return;
        }
        MusicController.trackEventH();
        showErrorIcon();
        // On a mismatch, input is locked and revealHiddenPieces runs with the same delay as the
        // tap flip.
        lockInput();
        this.revealHiddenPieces(this.delay);
    }

    @Override
    public boolean hasTimer() {
        return true;
    }


    public static class PuzzleSceneFactory extends GameCell.ViewFactory {
        public PuzzleScene scene;
        @Override
        public void onCreateView(ContainerView basepane, GameInfo header) {
            super.onCreateView(basepane,header);
            this.scene=new PuzzleScene();
            // The preview scene never runs onCreate, so its state is set up here with levelCode 20
            // and reset3 before buildCells(true) reads the column and tile counts.
            this.scene.initState();
            this.scene.state.levelCode=20;
            this.scene.state.reset3();
            this.scene.buildCells(true);
            basepane.addChild(getCellContainer(this.scene));
            // Shuffled after the board is built; each revealed slot is then marked focused on the
            // preview board.
            this.scene.state.shuffleCards();
            for(int i = 0; i< this.scene.state.tileCount; i++){
                if(this.scene.state.isRevealed(i)){
                    PuzzleScene.getCellGrid(this.scene).getChild(i).getTouchState().markFocused();
                }
            }
        }

        @Override
        public void onDestroyView(ContainerView basepane, GameInfo header) {
            super.onDestroyView(basepane, header);
            // restartTimer only calls refreshBitmaps on the preview scene.
            restartTimer(this.scene);
        }


        @Override
        public void onLayout(int widthSpec,int heightSpec,ContainerView basepane,GameInfo gameHeader) {
            super.onLayout(widthSpec,heightSpec,basepane,gameHeader);
            SizeHelper dimen=basepane.obtainSize(widthSpec,heightSpec);
            this.scene.layoutGrid(dimen,true);
        }

    }

    /**
     * getCellGrid and getCellContainer both return the same board field.
     */
    public static GridLayout getCellGrid(PuzzleScene scene){
        return scene.board;
    }

    public static GridLayout getCellContainer(PuzzleScene scene) {
        return scene.board;
    }

    public static void restartTimer(PuzzleScene scene){
        scene.refreshBitmaps();
    }

    public static void  endAnimation(PuzzleScene scene){
        scene.unlockInput();
    }

    public static void refreshRound(PuzzleScene scene, int delay, boolean value){
        scene.animatePieces(delay,value);
    }

    public static void finishRound(PuzzleScene scene) {
        scene.hideTimerBar();
    }

    public static void playRoundStep(PuzzleScene scene, int delay) {
        scene.animatePiecesIn(delay);
    }

}
