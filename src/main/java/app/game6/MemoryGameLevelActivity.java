/*
 * Runs a timed match-or-not round on two cards: the left shows state.committedCard and the right
 * shows state.pendingCard, both drawn as TileSet bitmaps. flipCardsOut brings the left card in;
 * after 1680 it unlocks input, resumes the timer and swaps the right card in. onGameResult
 * compares the given boolean with state.isMatching(). If they agree, the pending card is committed
 * and the pair slides on; if they differ, an error shows, both cards shrink away and the finish is
 * scheduled after 1000. The nested LevelInitializer builds a side-by-side preview of both cards,
 * with a ripple shape across them.
 */
package app.game6;

import app.game.BaseGameScene;
import app.game.YesNoDialog;
import app.game2.MusicController;
import app.game4.TileSet;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.memory.PairTracker;
import app.render.SceneView;
import app.timeline.TimedTask;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.control.Controller;
import com.telnelor.module.games.R;
import game.view.GameCell;
import app.drawer.RippleDrawer;
import view.anim.ParallelAnimation;
import view.anim.ScaleAnimation;
import view.anim.SlideAnimation;

public class MemoryGameLevelActivity extends BaseGameScene<PairTracker, Controller> {
    public ImageView2 leftCardGroup;
    public ImageView2 rightCardGroup;
    public int tipColor = 0xFFFFFAF0;
    public int cardColor = 0xFFFFFFFF;
    public TextElement tipLabel;

    @Override public boolean isIntroEnabled() {
        return true;
    }

    public void updateCardColorsNow() {
        updateCardColors(200);
    }

    /**
     * padding is in dp and is converted to pixels for the bitmap inset: 200 in play, 80 in the
     * preview.
     */
    public void updateCardColors(int padding) {
        int pad = ViewUtils.dpToPxInt(padding);
        bindCardText(leftCardGroup, state.committedCard, pad);
        bindCardText(rightCardGroup, state.pendingCard, pad);
    }

    @Override public void onGameResult(boolean correct) {
        super.onGameResult(correct);
        // The result counts as right when the given boolean equals state.isMatching(), whether
        // both are true or both are false.
        if (correct == state.isMatching()) {
            recordEvent();
            showOkIcon();
            showCardsOut();
        } else {
            MusicController.trackEventH();
            showErrorIcon();
            flipCardsIn();
        }
    }

    @Override public void onRefresh() {
        super.onRefresh();
        hideTimerBar();
        // state.reset() runs before the cards are rebound, so they show the fresh state's cards.
        state.reset();
        cancelActiveTimer();
        updateCardColorsNow();
        flipCardsOut();
    }

    @Override public void resumeAfterPause() {
        lockInput();
        hideTimerBar();
        // Unlike onRefresh, this locks input first and calls state.generateCard() in place of
        // state.reset().
        state.generateCard();
        cancelActiveTimer();

        updateCardColorsNow();
        flipCardsOut();
    }

    @Override public void deactivateState() {
        super.deactivateState();
        // Reuses onRefresh for the full reset and rebinding, then refreshes the message.
        onRefresh();
        updateMessageFromState();
    }

    @Override
    public void onCellCreated(GameCell holder) {
        holder.setViewFactory(new MemoryGameLevelActivity.LevelInitializer());
    }

    public ImageView2 createCardGroup() {
        ImageView2 cardGroup = new ImageView2(null);
        // Layer 2 takes cardColor, which is opaque white unless changed before the card is
        // created.
        ImageView2.createFactory().withWidget(cardGroup).setLayerColor(2, cardColor);
        return cardGroup;
    }

    public void setupCardGroups() {
        initCardGroups(false);
        addChild(leftCardGroup);
        addChild(rightCardGroup);
        addChild(tipLabel = new TextElement(getStringRes(R.string.mg_game_tip_memory_pre_card_match), tipColor));
    }

    /**
     * The thumbnail flag is unused; each call replaces both card fields with new widgets.
     */
    public void initCardGroups(boolean thumbnail) {
        leftCardGroup = createCardGroup();
        rightCardGroup = createCardGroup();
    }

    public void flipCardsIn() {
        lockInput();
        SizeHelper sh = getScene();
        // m is a quarter of the scene width. The left card slides to m and the right card moves
        // across -width to -m, and both halve in scale over 350.
        int m = sh.widthPart(0.25f);
        ParallelAnimation group1 = new ParallelAnimation();
        group1.add(SlideAnimation.createSlide().toValue(m).getAnimator());
        group1.add(ScaleAnimation.createScale().range(1, 0.5f).getAnimator());
        group1.setDuration(350);

        ParallelAnimation group2 = new ParallelAnimation();
        group2.add(SlideAnimation.createSlide().range(-sh.width, -m).getAnimator());
        group2.add(ScaleAnimation.createScale().range(1, 0.5f).getAnimator());
        group2.setDuration(350);

        leftCardGroup.startAnimation(group1);
        rightCardGroup.startAnimation(group2);

        // The finish is scheduled 1000 after the animations start, and input stays locked.
        addAction(new TimedTask(1000) {
            @Override
            public void onComplete() {
                scheduleFinish();
            }
        });
    }

    public void layoutCard(SizeHelper sizeHelper, ImageView2 cardGroup) {
        // The card spans the full width, with height minFractionInt(0.72, 0.4), and is centred
        // vertically; a height of 400 gives corner radius 20 and margin 48.
        int maxRadius = sizeHelper.minFractionInt(0.72F, 0.4F);

        cardGroup.setFixedSize(sizeHelper.width, maxRadius);
        cardGroup.setPosition(0, sizeHelper.centerYOffset(maxRadius));

        cardGroup.getBackgroundDrawable().setCornerRadius(maxRadius * 0.05F);
        cardGroup.setMargin(maxRadius * 0.12F);
    }

    @Override
    public PairTracker createGameState2() {
        PairTracker gs = new PairTracker();
        gs.setTimeLimit(90000);
        return gs;
    }

    public void flipCardsOut() {
        // The left card slides in from scene.width while the right card slides out, so only the
        // committed card shows during the 1680 wait.
        SlideAnimation.createSlide().fromValue(scene.width).duration(180).playNow(leftCardGroup);
        SlideAnimation.createSlide().toValue(scene.width).playNow(rightCardGroup);

        updateMessageFromState();
        addAction(new TimedTask(1680L) {
            @Override
            public void onComplete() {
                // Input unlocks and the timer resumes only here, as the left card exits to -width
                // and the pending card enters from width.
                unlockInput();
                resumeTimer();
                SlideAnimation.createSlide().toValue(-scene.width).duration(180).playNow(leftCardGroup);
                SlideAnimation.createSlide().fromValue(scene.width).duration(180).playNow(rightCardGroup);
            }
        });
    }

    @Override
    public boolean hasTimer() {
        return true;
    }

    public void bindCardText(ImageView2 target, TileSet.Tile tile, int inset) {
        target.setBitmap(TileSet.createBitmap(tile.icon, inset, tile.color));
        target.relayout();
    }

    public void showCardsOut() {
        updateMessageFromState();
        // state.commit() runs before the cards are rebound, so the new bitmaps show the cards
        // after the commit; then the same 180 swap as flipCardsOut's last step runs with no wait.
        state.commit();
        updateCardColorsNow();
        SlideAnimation.createSlide().toValue(-scene.width).duration(180).playNow(leftCardGroup);
        SlideAnimation.createSlide().fromValue(scene.width).duration(180).playNow(rightCardGroup);
    }

    @Override public void onSettingChanged(YesNoDialog.DialogStyle dialog) {
        super.onSettingChanged(dialog);
        // These are set after super, so they are the values left on the dialog.
        dialog.topRatio = 0.75f;
        dialog.titleKind = 2;
    }

    @Override public void onCreate() {
        super.onCreate();
        setupCardGroups();
        addEventCallback(new EventCallback() {
            @Override
            public void onEvent(SceneView scene, int event, int detail) {
                // Both cards get the same full-width layout and overlap; the tip sits at a fifth
                // of the height, with text at 0.6 of its height.
                SizeHelper sizeHelper = scene.getLayoutParams();
                layoutCard(sizeHelper, leftCardGroup);
                layoutCard(sizeHelper, rightCardGroup);
                int tipH = sizeHelper.minFractionInt(0.06F, 0.04F);
                tipLabel.setPosition(0, sizeHelper.heightPart(0.2F));
                tipLabel.setFixedSize(sizeHelper.width, tipH);
                tipLabel.setTextSize(tipH * 0.6F);
            }
        });
        // Input stays locked until flipCardsOut's delayed task unlocks it.
        freezeInput();
        lockInput();
        hideTimerBar();
        updateMessageFromState();
    }

    public static class LevelInitializer extends GameCell.SceneFactory<MemoryGameLevelActivity, PairTracker> {
        public ShapeWidget shape;

        @Override public void onBuildScene(ContainerView view, GameInfo info) {
            super.onBuildScene(view, info);

            // Builds the preview's own card pair, replacing the scene's card fields.
            scene.initCardGroups(true);
            shape = new ShapeWidget(104).setTouchMode(-1);
            ((RippleDrawer) shape.getDrawer()).attachTo(shape, 2, 6);
            addNode(shape);

            addNode(scene.leftCardGroup);
            addNode(scene.rightCardGroup);
            // Preview cards get background type 1 and the right card's touch state is cleared.
            scene.rightCardGroup.getBackgroundDrawable().setType(1);
            scene.leftCardGroup.getBackgroundDrawable().setType(1);
            scene.rightCardGroup.getTouchState().clearFocused();
            // The committed tile's colour is set before binding, so the preview's left card draws
            // in this fixed colour while the pending card keeps its own.
            state.committedCard.color = 0xFFFD9BA8;
            scene.updateCardColors(80);
        }

        @Override public void onLayoutStage(SizeHelper layout) {
            int childSize;
            childSize = layout.minFractionInt(0.4F, 0.8F);
            sizeCard(childSize, scene.leftCardGroup);
            sizeCard(childSize, scene.rightCardGroup);
            // The two square cards leave freeSpace: a quarter of it goes at each outer edge and
            // half between them. With width 1000 and childSize 300, freeSpace is 400 and panLeft
            // is 100, so the cards sit at 100 and 600 with 200 between them.
            int freeSpace = layout.width - childSize - childSize;
            int panLeft = freeSpace / 4;
            int y = layout.centerYOffset(childSize);
            scene.leftCardGroup.setPosition(panLeft, y);
            scene.rightCardGroup.setPosition(layout.width - childSize - panLeft, y);
            // The ripple shape covers the full width at the cards' y and height.
            shape.setPosition(0, y);
            shape.setFixedSize(layout.width, childSize);
        }

        @Override public MemoryGameLevelActivity createScene() {
            return new MemoryGameLevelActivity();
        }

        /**
         * Margin is 0.1 of the side and corner radius 0.05: a side of 300 gives 30 and 15.
         */
        public void sizeCard(int childSize, ImageView2 cardGroup) {
            cardGroup.setFixedSize(childSize, childSize);
            cardGroup.getBackgroundDrawable().setCornerRadius(childSize * 0.05F);
            cardGroup.setMargin(childSize * 0.1F);
        }
    }
}
