/*
 * Runs a repeat-the-sequence game on a 3 by 3 grid of coloured cells backed by ColorRound.
 * showSequence plays the state's list of cell indices as timed overlay flashes and then unlocks
 * input. Each tap is checked against the next expected index: a match advances, and a full match
 * extends and replays the sequence. A wrong tap highlights the expected cell and schedules the
 * finish. Flashes are separate overlay widgets placed in scene coordinates over a cell and dropped
 * after their fade, so the cells themselves are not changed by them.
 */
package app.game6;

import android.graphics.PointF;

import app.game.BaseGameScene;
import app.game2.MusicController;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.log.ColorUtils;
import app.log.Logger2;
import app.memory.ColorRound;
import app.render.SceneView;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.control.Controller;
import com.telnelor.module.games.R;
import game.view.GameCell;
import java.util.ArrayList;
import app.ui.fill.AnimUtil;
import view.anim.Animation;
import view.anim.AlphaAnimation;
import view.anim.SequenceAnimation;
import view.anim.SlideAnimation;

public class ColorToneScene extends BaseGameScene<ColorRound,Controller> {

    public GridLayout grid;
    public TextElement tipLabel;
    /**
     * White scaled to 80% alpha by scaleAlpha; used as the colour of the flash overlays.
     */
    public int tintColor =ColorUtils.scaleAlpha(0.8f,0xffffffff);
    /**
     * view.state is the cell index set in createCell, so it also serves as the code compared
     * against the sequence.
     */
    public ActionDispatcher nodeListener =new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget view) {
            onNodeClicked(view.state, view);
        }
    };

    public void resetRound() {
        cancelActiveTimer();
        lockInput();
        showSequence();
    }

    public void startRoundEnding(){
         lockInput();
        SequenceTask task=new SequenceTask();
        task.addChild(new TimedTask(300) {
            @Override
            public void onComplete() {
                // currentValue is the index the player should have tapped, so 300 ms in, that cell
                // plays its scale-in, and the finish follows 1000 ms later.
                grid.getChild(state.currentValue()).playScaleIn();
            }
        });

        task.addChild(new TimedTask(1000 ) {
            @Override
            public void onComplete() {
                MusicController.trackEventH();
                finishGame(ColorToneScene.this);
            }
        });
        addActionBatch(task);
    }

    public void showSequence() {
        SequenceTask task=new SequenceTask();
        // Each entry is a cell index into grid, because fillBoard adds cell i at child position i.
        ArrayList<Integer> cards=state.sequence;
        int count=cards.size();
        showReadyTip();
        // The leading 550 ms wait gives the 350 ms ready-tip slide time to finish before the first
        // flash. Example: a sequence of three queues five 550 ms tasks: the lead-in, three
        // flashes, then onSequenceDone.
        task.addChildren(new TimedTask(550 ));
        for(int i=0;i<count;i++){
            // Captured as final on each pass so that each task flashes its own cell.
            final RenderWidget node=grid.getChild(cards.get(i));
            task.addChildren(new TimedTask(550 ) {
                @Override
                public void onComplete() {
                    markNodeCorrect(node);
                }
            });
        }
        task.addChildren(new TimedTask(550 ) {
            @Override
            public void onComplete() {
               onSequenceDone();
            }
        });
        addActionBatch(task);
    }

    public void showToneGameTip(){
        tipLabel.updateText(getStringRes(R.string.mg_game_tip_color_tone_game));
        // The tip is made non pass-through while it is shown; createTip starts it as pass-through.
        tipLabel.setPassThrough(false);
        SlideAnimation.createSlide()
                .range(scene.width,0)
                
                .duration(350)
                .playNow(tipLabel);
    }

    public void showReadyTip(){
        tipLabel.updateText(getStringRes(R.string.mg_game_tip_color_tone_ready));
        tipLabel.setPassThrough(false);
        SlideAnimation.createSlide()
                .range(scene.width,0)
                
                .duration(350)
                .playNow(tipLabel);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // onPrepare resets the round state before replaying, while onRefresh below replays the
        // current sequence unchanged.
        state.resetRound();
        resetRound();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetRound();
    }

    @Override
    public void deactivateState() {
        super.deactivateState();
        state.reset();
        // The old grid is handed to notifyOwner before buildBoard replaces the field, and
        // refreshScene runs before the sequence restarts.
        grid.notifyOwner();
        buildBoard();
        refreshScene();
        resetRound();
        updateMessageFromState();
    }

    @Override
    public void onScrolled(RenderWidget view, int code, int duration) {
        super.onScrolled(view, code, duration);
    }

    @Override
    public void onCellCreated(GameCell cell) {
        super.onCellCreated(cell);
        cell.setViewFactory(new ColorToneSceneFactory());
    }

    public void markNodeCorrect(RenderWidget node){
        // Flashes through an overlay instead of changing the cell, so a cell can flash any number
        // of times without its colour being restored.
        RenderWidget clone=createPreviewCell(node);
        clone.renderType=10;
        addChild(clone);
        animateNodeHit(clone);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ViewUtils.dpToPx(1.0f);
        state.reset();
        this.buildBoard();
        this.createTip();
        this.addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView v, int code, int duration) {
                SizeHelper dimen=v.getLayoutParams();
                layoutTip(dimen,false);
                int y0=  dimen.heightPart(getHeaderHeightRatio(ColorToneScene.this));
                // The tip fills the band between the header bottom and the grid top. layoutTip
                // must run first because it sets the grid's position. If the grid starts at or
                // above the header bottom, the band would be empty or negative, so its height is
                // clamped to 1.
                int h=grid.top-y0;
                if( h<=0){
                    h=1;
                }
                tipLabel.setTop(y0);
                tipLabel.setFixedSize(dimen.width, h);
            }
        });
        lockInput();
        freezeInput();
        updateMessageFromState();
    }

    // Fade the cell in, fade it out, then remove it
    public void animateNodeHit(RenderWidget node){
        Animation easeIn=AlphaAnimation.createAlpha()
                .range(0f,1f)
                
                .duration(350)
                .getAnimator();
        Animation easeOut=AlphaAnimation.createAlpha()
                .range(1f,0f)
                
                .duration(200)
                .getAnimator();
        SequenceAnimation sequence=new SequenceAnimation();
        sequence.add(easeIn);
        sequence.add(easeOut);
        sequence.start(node);
        // 550 ms equals the 350 ms fade-in plus the 200 ms fade-out, so the overlay is handed to
        // notifyOwner just as its fade ends.
        addAction(new TimedTask(550 ) {
            @Override
            public void onComplete() {
                super.onComplete();
                node.notifyOwner();
            }
        });
    }

    public void onSequenceDone(){
        unlockInput();
        showToneGameTip();
    }

    public void onNodeClicked(int code, RenderWidget node) {
        Logger2.logDebug("====clickNode============="+code);
        // Every tap flashes the tapped cell and plays that cell's colour sound before the check,
        // whether the tap is right or wrong.
        markNodeCorrect(node);
        MusicController.trackEventAt(state.colorIndexAt(code));
        // A match advances the expected position; once the whole sequence is matched, it is
        // extended and replayed.
        if(state.matchesCurrent(code)){
            Logger2.logDebug("=====isIndexOK==========");
            state.advance();
            if(state.isComplete()){
                showOkIcon();
                Logger2.logDebug("=====isAllFilled==========");
                replaySequence();
            }
            updateMessageFromState();
            return;
        }
        showErrorIcon();
        startRoundEnding();
    }

    public void buildBoard() {
        this.fillBoard(false);
    }

    public void fillBoard(boolean preview){
        // The grid always has 3 columns and 9 cells, and cell i gets both index i and colour i.
        // Preview grids are not added to the scene, because the factory adds them to its own pane.
        grid= new GridLayout(3);
        for(int i = 0; i<9; i++){
            RenderWidget view=createCell(i,i,preview);
            grid.addChild(view);
        }
        grid.setSpacingFactor(0f);
        if(preview){
            return;
        }
        this.addChild(grid);
    }

    public ShapeWidget  createCell(int index,int value,boolean preview){
        ShapeWidget node =(ShapeWidget) new ShapeWidget(3).setSquare(true);
        // Preview cells get no index or listener, so taps on them never reach onNodeClicked.
        if(!preview){
            node.setState(index)
                    .setGestureListener(nodeListener);
        }
        node.setTouchMode(0);
        AnimUtil.applyBackground(node, state.getColor(value));
        return node;
    }

    public ShapeWidget createPreviewCell(RenderWidget other){
        ShapeWidget node =new ShapeWidget(3);
        AnimUtil.applyBackground(node, tintColor)
                .setCornerRadius(other.getBackgroundDrawable().cornerRadius);
        node.setFixedSize(other.width, other.height);
        PointF point=new PointF();
        // The overlay is a child of the scene, not of the grid, so the cell's position is first
        // mapped into stage coordinates.
        other.mapPoint(point, this.stage,true);
        node.setPosition((int) point.x, (int) point.y);
        return node;
    }

    public void createTip(){
        (tipLabel =new TextElement(null,0xFF9A625B)).setTextSizeDp(13);
        tipLabel.setPassThrough(true);
        addChild(tipLabel);
    }



    /**
     * This sizes and places the grid. The stage layout uses sizeFractionInt(0.86f). The in-game
     * layout uses minFractionInt(0.835f, 0.64f) and is moved down by 6% of the height.
     */
    public void layoutTip(SizeHelper dimen, boolean stage){
        int w;
        if(stage){
            w=dimen.sizeFractionInt(0.86f);
            this.grid.setPosition(
                    dimen.centerXOffset(w),
                    dimen.centerYOffset(w));
        }else{
           w= dimen.minFractionInt(0.8350f, 0.64f);
            this.grid.setPosition(
                    dimen.centerXOffset(w),
                    dimen.centerYOffset(w)+dimen.heightPart(0.06f));
        }
        this.grid.setFixedSize(w,w);
        // Cell stroke is 2% of the side: for w = 600, height is 36 and line is 12.
        float height=w*0.06f;
        float line= height /3f;
        this.grid.setChildStroke(line);
    }


    public void replaySequence() {
        // The round is extended before the replay, and input stays locked through the 550 ms pause
        // and the whole playback until onSequenceDone.
        state.extendRound();
        lockInput();
        addAction(new TimedTask(550 ) {
            @Override
            public void onComplete() {
                showSequence();
            }
        });
    }

    @Override
    public ColorRound createGameState2() {
        return new ColorRound();
    }

    public static class ColorToneSceneFactory extends GameCell.SceneFactory<ColorToneScene,ColorRound> {

        @Override
        public void onBuildScene(ContainerView contentPane, GameInfo header) {
            super.onBuildScene(contentPane,header);
            // The preview board uses fillBoard(true), so its cells carry colours but no index or
            // listener.
            scene.fillBoard(true);
            contentPane.addChild(scene.grid);
        }

        @Override
        public ColorToneScene createScene() {
            return new ColorToneScene();
        }

        @Override
        public void onLayoutStage(SizeHelper layoutHelper){
            super.onLayoutStage(layoutHelper);
            scene.layoutTip(layoutHelper,true);
        }


    }

    public static float getHeaderHeightRatio(ColorToneScene scene) {
        return scene.headerHeightRatio;
    }

    public static void finishGame(ColorToneScene scene) {
        scene.scheduleFinish();
    }

}
