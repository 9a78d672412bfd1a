/*
 * Runs a memory round on a grid of cards whose set slots are the targets. startRound flips every
 * set card, then flips it back after 4000 ms, and the player must then tap exactly those cards.
 * Each card stores its slot index as its state, so taps go through clickListener to onCardClicked,
 * which checks that index against the RetryGame state. Each flip runs in two 350 ms stages chained
 * with TimedTask, and most later steps are queued with addAction rather than run inline. A
 * finished round either restarts on the same grid or slides in a new grid through endLevel; the
 * nested factory builds a non-playable preview of the same grid.
 */
package app.game6;

import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.game2.MusicController;
import app.gamescore.GameInfo;
import app.anim.SecondaryGameScreen;
import app.layout.SizeHelper;
import app.memory.RetryGame;
import app.render.SceneView;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;
import app.control.Controller;
import game.view.GameCell;
import view.anim.FlipAnimation;
import view.anim.SlideAnimation;

public class CardFlipScene extends BaseGameScene<RetryGame,Controller> {

    /**
     * Replaced by a new instance on every buildGrid call, so code that must act on a grid after a
     * rebuild keeps its own local reference, as endLevel does.
     */
    public GridLayout grid;

    /**
     * Shared by every playable card; the card's state holds its slot index, which onCardClicked
     * reads.
     */
    public ActionDispatcher clickListener=new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget view) {
            onCardClicked(view);
        }
    };

    @Override
    public RetryGame createGameState2() {
        return new RetryGame();
    }

    public void flipAllFaceUp(){
        flipCards(true,true);
    }

    /**
     * With deep set, turns every set card to its edge now, then calls itself again after 350 ms
     * with deep cleared to turn the cards back; slots that are not set are left alone.
     */
    public void flipCards(final boolean faceUp, final boolean deep){
        final int count=this.grid.getChildCount();
        for(int i=0;i<count;i++){
            if(state.isSlotSet(i)){
                // Argument order matters here: faceUp goes into animateFlip's facCode and deep
                // into its faceUp, so the first stage plays 0 to 90 degrees and the second plays
                // -90 to 0.
                animateFlip(grid.getChild(i),false,faceUp, deep);
            }
        }
        if(!deep){
            return;
        }
        this.addAction(new TimedTask(350 ) {
            @Override
            public void onComplete() {
                super.onComplete();
                flipCards(faceUp, false);
            }
        });
    }
    public void flipCard(final RenderWidget node){
        animateFlip(node,true,true,true);
    }

    // Turns the card to its edge; with deep set, turns it back from the edge afterwards
    public void animateFlip(final RenderWidget node, boolean deep, boolean facCode, boolean faceUp){
        // Flag 4 is added when faceUp and facCode agree and cleared otherwise. Trace for
        // flipAllFaceUp: stage one (facCode true, faceUp true) adds it and stage two (true, false)
        // clears it; flipAllBack gives the reverse, clearing it in stage one and adding it in
        // stage two.
        if(faceUp&&facCode||(!facCode&&!faceUp)) {
            node.getTouchState().addFlags(4);
        }
        else{
            node.getTouchState().clearFlags(4);
        }
        FlipAnimation
                .createFlip()
                .range(faceUp?0f:-90f,faceUp?90f:0f)
                .duration(350)
                .playNow(node);
        if(!deep){
            return;
        }
        // The second stage keeps facCode but passes faceUp false, so it always plays -90 to 0
        // degrees and never schedules a third stage.
        this.addAction(new TimedTask(350 ) {
            @Override
            public void onComplete() {
                super.onComplete();
                animateFlip(node,false,facCode ,false);
            }
        });
    }

    public void flipAllUnmatched(){
        flipUnmatched(true,true);
    }

    /**
     * Same two-stage pattern as flipCards, but slots already revealed are skipped, so after a
     * wrong tap only the targets the player missed are turned.
     */
    public void flipUnmatched(final boolean faceUp, final boolean deep){
        final int count=this.grid.getChildCount();
        for(int i=0;i<count;i++){
            if(state.isSlotSet(i)&&!state.isRevealed(i)){
                animateFlip(this.grid.getChild(i),false,faceUp, deep);
            }
        }
        if(!deep){
            return;
        }
        this.addAction(new TimedTask(350 ) {
            @Override
            public void onComplete() {
                super.onComplete();
                flipUnmatched(faceUp, false);
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        cancelActiveTimer();
        addAction(new TimedTask(animDuration ) {
            @Override
            public void onComplete() {
                startRound();
            }
        });
    }

    public void updateTitle(){
        // Shows progress as the revealed count over the score, for example "2/4" after two correct
        // taps when the score is 4.
        showMessage(this.state.countRevealed()+"/"+ state.getScore());
    }
    @Override
    public void resumeAfterPause() {
        // Disables the current cards, then restarts the round without recording an event, since
        // differentSet is false.
        this.grid.setChildrenActive(false);
        onRoundEnd(false);
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        grid.setChildrenActive(false);
        // The state is reset before endLevel(true) so the replacement grid built there reads the
        // fresh columns, tile count and set slots.
        state.reset();
        endLevel(true);
    }

    @Override
    public void onCellCreated(GameCell cell) {
        super.onCellCreated(cell);
        cell.setViewFactory(new CardFlipSceneFactory());
    }


    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle style) {
        super.applyStyle(style);
        style.bgColor=getBackColor();
    }

    public void onTimeUp() {
        this.onRoundEnd(true);
    }


    public void onRoundEnd(boolean differentSet){
        if(differentSet) {
            recordEvent();
        }
        // isTargetChanged is read before state.startRound. A changed target brings a new grid in
        // through hideCards; otherwise the same grid is flipped again by this class's startRound.
        if(state.isTargetChanged()){
            this.state.startRound();
            this.hideCards();
        }
        else{
            this.state.startRound();
            this.startRound();
        }
        this.updateTitle();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The state must be reset before buildCards, because buildGrid reads columns, tileCount
        // and the set slots from it.
        state.reset();
        buildCards();
        this.addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView v, int widthSpec, int heightSpec) {
                SizeHelper dimen=v.getLayoutParams();
                int w = dimen.width;
                // The grid takes the full width and 64% of the height; when isLocked is true, both
                // sides shrink to the smaller one so the grid is square.
                int h = dimen.heightPart(0.64f);
                if (isLocked()) {
                    w = Math.min(w, h);
                    h = w;
                }
                float radius = ViewUtils.dpToPx(2);
                grid.setFixedSize(w, h);
                // Centred on both axes, then moved down by a further 3% of the height.
                grid.setPosition(
                        dimen.centerXOffset(w),
                        dimen.centerYOffset(h)+dimen.heightPart(0.03f));
                grid.setBackgroundRadius(radius);
            }
        });

        updateTitle();
        hideTimerBar();
        freezeInput();
        // Input stays locked here until resetCards, queued by startRound, unlocks it.
        lockInput();
    }

    public void onCardClicked(RenderWidget node){
        // node.state is the slot index set in buildGrid; taps on a card already revealed are
        // ignored so that each card counts once.
        if(state.isRevealed(node.state)){
            return;
        }
        // A tap on a set slot is correct: the card is revealed, flipped and counted. Any other
        // slot is a miss, handled after this block.
        if(state.isSlotSet(node.state)){
            state.reveal(node.state);
            flipCard(node);
            updateTitle();
            if(state.isSolved()){
                showOkIcon();
                lockInput();
                // 700 ms covers both 350 ms stages of the flip just started, plus another 350 ms.
                // The sequence then turns every set card back and ends the round as solved through
                // onTimeUp, which records the event.
                TimedTask task1=new TimedTask(700+350 ) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        flipAllBack();
                    }
                };
                TimedTask task2=new TimedTask(700+350 ) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onTimeUp();
                    }
                };

                SequenceTask task=new SequenceTask();
                task.addChildren(task1,task2);
                addAction(task);
            }
            return;
        }
        // On a miss, input is locked and the state paused, and the remaining targets are turned.
        // After 700 ms, the length of one two-stage flip, the scene finish is scheduled.
        lockInput();
        showErrorIcon();
        MusicController.trackEventH();
        state.setPaused(true);
        flipAllUnmatched();
        addAction(new TimedTask(350*2 ) {
            @Override
            public void onComplete() {
                super.onComplete();
               finishFlip(CardFlipScene.this);
            }
        });
    }

    public void buildCards(){
        buildGrid(false);
        this.addChild(grid);
        this.refreshScene();
    }

    public void buildGrid(boolean preview){
        // onLayoutChild is replaced with an empty body for this grid.
        grid= new GridLayout(state.columns){
            @Override
            public void onLayoutChild(RenderWidget child, int code, int duration) {
            }
        };
        int count=state.tileCount;
        for(int i=0;i<count;i++){
            RenderWidget node=new RenderWidget();
            RenderWidget.builder()
                    .withWidget(node)
                    .setLayerColor(1,0xFFFFFFFF);
            node.getBackgroundDrawable().setColor(getFrontColor());
            node.getBackgroundDrawable().setStroke(1.0f, 0xFFD2D2D7);
            // Preview cards get no listener, and their set slots are marked focused; playable
            // cards instead get their index, the shared listener and touch enabled.
            if(preview){
                if(state.isSlotSet(i)){
                    node.getTouchState().markFocused();
                }
            }
            else{
                node.setState(i).setGestureListener(this.clickListener);
                node.getTouchState().setTouchable(true);
            }
            grid.addChild(node);
        }
    }

    public int getFrontColor(){
        return 0xFFEC4964;
    }

    public int getBackColor(){
        return 0xFFF5C2CD;
    }

    public void startRound(){
        flipAllFaceUp();
        // The timer and the flip-back task both use 4000 ms, so the cards turn back when the timer
        // runs out.
        scheduleTimedTask(3600 + 400);
        // Both tasks are passed to addActions together; resetCards hides the timer bar and unlocks
        // input.
        this.addActions(new TimedTask(3600+400 ) {
            @Override
            public void onComplete() {
                flipAllBack();
            }
        },new TimedTask(700 ) {
            @Override
            public void onComplete() {
                resetCards();
            }
        });
    }

    public void resetCards(){
        hideTimerBar();
        unlockInput();
    }
    public void flipAllBack(){
        flipCards(false,true);
    }


    public boolean isLocked(){
        return false;
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void hideCards(){
        endLevel(false);
    }

    public void endLevel(final boolean finish){
        updateTitle();
        SizeHelper dimen=getScene();
        if(finish){
            // With finish set, the old grid is handed to notifyOwner at once; otherwise it slides
            // left by the scene width and is handed over after 250 ms.
            grid.notifyOwner();
        }
        else{
            SlideAnimation
                    .createSlide()
                    .toValue(-dimen.width)
                    
                    
                    .playNow(grid);
            // Captured before buildCards replaces the grid field, so the delayed task acts on the
            // grid sliding out and not on the new one.
            final GridLayout oldGrid=grid;
            addAction(new TimedTask(250 ) {
                @Override
                public void onComplete() {
                    oldGrid.notifyOwner();
                }
            });
        }

        buildCards();
        // The new grid slides in from the right edge, and startRound runs 350 ms later.
        SlideAnimation.createSlide()
                .fromValue(dimen.width)
                
                
                .playNow(grid);
        addAction(new TimedTask(350 ) {
            @Override
            public void onComplete() {
                startRound();
            }
        });
    }

    public static class CardFlipSceneFactory extends GameCell.ViewFactory {

        public CardFlipScene scene;
        public GridLayout board;

        @Override
        public void onCreateView(ContainerView contentPane, GameInfo header) {
            super.onCreateView(contentPane,header);
            // Game id 2000 picks SecondaryGameScreen, which must extend this class to fit the
            // field.
            this.scene = header.gameId==2000 ?
                    new SecondaryGameScreen() : new CardFlipScene();
            // The preview scene never runs onCreate, so its state is built and set up here by
            // hand, with score and levelCode 4, before buildGrid(true) reads it.
            this.scene.state=this.scene.createGameState2();
            this.scene.state.setScore(4);
            this.scene.state.levelCode=4;
            this.scene.state.startRound();
            this.scene.buildGrid(true);
            contentPane.addChild(board=this.scene.grid);
        }

        @Override
        public void onLayout(int widthSpec,int heightSpec,ContainerView contentPane,GameInfo header) {
            super.onLayout(widthSpec,heightSpec,contentPane,header);
            float radius= ViewUtils.dpToPx(2);
            // The preview board takes exactly the width and height it is given.
            this.board.setFixedSize(widthSpec,heightSpec);
            this.board.setPosition(
                    SizeHelper.halfDifferenceFloor(widthSpec,widthSpec),
                    SizeHelper.halfDifferenceFloor(heightSpec,heightSpec));
            this.board.setBackgroundRadius(radius);
        }

    }

    public static void finishFlip(CardFlipScene scene){
        scene.scheduleFinish();
    }

}
