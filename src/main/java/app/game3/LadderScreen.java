/*
 * Runs a bridge-building round. Holding the touch area grows a vertical slider up from the lower
 * rung at a speed that rises with the score. Releasing it tips the slider flat, then slides the
 * moving block to the slider's tip. If the tip lands on the upper rung, allowing half a padding
 * either side, the distance is scored, a new rung is added and the layer scrolls; otherwise the
 * block falls and the round finishes. Each step chains to the next through a TimedTask whose delay
 * matches the animation it waits on. LadderCreator builds a compact, non-interactive preview from
 * the same blocks.
 */
package app.game3;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.control.Controller;
import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.game2.MusicController;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.render.SceneView;
import app.state.LadderState;
import app.timeline.TimedTask;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import game.view.GameCell;

import java.util.ArrayList;

import view.anim.RotateAnimation;
import view.anim.SlideAnimation;
import view.anim.TranslateYAnimation;

/**
 * The type Ladder screen.
 */
public class LadderScreen extends BaseGameScene<LadderState, Controller> {
	public RenderWidget movingBlock;
	public RenderWidget slider;
	public RenderWidget lowerRung;
	public RenderWidget upperRung;
	public RenderWidget baseRung;
	public RenderWidget touchArea;
	public ArrayList<RenderWidget> rungs = new ArrayList<>();
	public TextElement gapTip;

	public boolean inRange;
	public long touchTime;
	/**
	 * Slider growth speeds in pixels per second, ramped linearly over rampDistance score points.
	 */
	public int minSpeed = ViewUtils.dpToPxInt(128.0F);
	public int maxSpeed = ViewUtils.dpToPxInt(300.0F);
	public int rampDistance = 20000;
	/**
	 * Side length of the moving block, also used as the landing tolerance and the right-edge
	 * margin.
	 */
	public int padding = ViewUtils.dpToPxInt(20.0F);
	public int offsetY;
	public int spacing = ViewUtils.dpToPxInt(6.0F);
	/**
	 * Despite the name, this and offsetY hold horizontal values: the block's destination left edge
	 * and its slide distance.
	 */
	public int targetY;
	public float topRatio = 0.30f;
	public float bottomRatio = 0.15f;
	public TimedTask dropTimer;

	@Override
	public LadderState createGameState2() {
		LadderState gameState = new LadderState();
		// The state's block size copies padding, so any padding override must happen before this
		// is called, as LadderCreator does.
		gameState.blockSize = padding;
		return gameState;
	}

	/**
	 * Cancel timer.
	 */
	public void cancelTimer() {
		if (dropTimer != null) {
			// The drop timer is stopped and cancelled but not cleared, so calling this twice only
			// repeats the stop and cancel.
			dropTimer.stop();
			dropTimer.cancel();
		}
	}

	/**
	 * Schedule fall.
	 */
	public void scheduleFall() {
		RotateAnimation.createRotate().setPivotMode(2).setRotationDelta(90.0F).decelerate().playNow(slider);
		addAction(new TimedTask(350L) {
			@Override
			public void onComplete() {
				// 350 ms matches the rotation, so the block only moves once the slider lies flat.
				dropToTarget();
			}
		});
	}

	/**
	 * Drop to target.
	 */
	public void dropToTarget() {
		int half = padding >> 1;
		// Once rotated flat, the slider's tip lies at its left edge plus its grown height. The tip
		// must fall strictly inside the upper rung widened by half a padding. With padding 20, a
		// rung at 300 with width 80 accepts tips from 291 to 389.
		int blockLower = slider.left + slider.height;
		int blockUpper = upperRung.left;
		int ladderLeft = blockUpper - half;
		int ladderRight = blockUpper + upperRung.width + half;
		inRange = blockLower > ladderLeft && blockLower < ladderRight;
		// The landing point is clamped to one padding short of the right edge, so an overshooting
		// slider cannot carry the block off screen. The in-range check has already been made with
		// the unclamped tip.
		if (blockLower > scene.width - padding) {
			blockLower = scene.width - padding;
		}
		targetY = blockLower;
		offsetY = targetY - movingBlock.left;
		SlideAnimation.createSlide().toValue(offsetY).playNow(movingBlock);
		addAction(new TimedTask(350L) {
			@Override
			public void onComplete() {
				settleBlock();
			}
		});
	}

	/**
	 * Settle block.
	 */
	public void settleBlock() {
		// The slide's end position is written into left, and the animation is then removed so the
		// offset is not applied twice.
		movingBlock.left = targetY;
		movingBlock.relayout();
		movingBlock.setAnimation(null);
		if (inRange) {
			retryStep();
		} else {
			fallBack();
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		hideGapTip();
		unlockInput();
	}

	/**
	 * Fall back.
	 */
	public void fallBack() {
		MusicController.trackEventI();
		// The block moves down by its distance to the scene bottom, so it ends at the bottom edge.
		// The 450 ms task matches this duration.
		TranslateYAnimation.createTranslateY().toValue(scene.height - movingBlock.top).duration(450).playNow(movingBlock);
		addAction(new TimedTask(450L) {
			@Override
			public void onComplete() {
				finishFall();
			}
		});
	}

	/**
	 * Records the passed distance and folds the slider onto the next rung.
	 */
	public void retryStep() {
		// offsetY is the block's horizontal travel from dropToTarget, so longer bridges add more
		// distance.
		state.addDistance(offsetY);
		updateTarget();
		// This continues from the 90° pose with another 90°, and the slider is hidden afterwards
		// in onLevelReady.
		RotateAnimation.createRotate().setPivotMode(2).setStartAngle(90.0F).setRotationDelta(90.0F).decelerate().playNow(slider);
		addAction(new TimedTask(350L) {
			@Override
			public void onComplete() {
				onLevelReady();
			}
		});
	}

	/**
	 * Finish fall.
	 */
	public void finishFall() {
		scheduleFinish();
	}

	@Override
	public void resumeAfterPause() {
		// A resume keeps the score: the ladder is rebuilt with the state advanced, not reset.
		resetLadder(false);
		onRefresh();
	}

	@Override
	public void deactivateState() {
		super.deactivateState();
		// Deactivating starts a fresh round with a reset state.
		resetRound();
		onRefresh();
	}

	public void onLevelReady() {
		slider.setHidden(true);
		// The state is advanced before addRung, so nextX and nextWidth describe the new rung, and
		// scrollOffset is ready for scrollLadder.
		state.advance();
		addRung();
		scrollLadder();
	}

	public void scrollLadder() {
		// Input stays locked until onScrollDone, so no press can start during the scroll.
		lockInput();
		SlideAnimation.createSlide().toValue(state.scrollOffset).duration(350).playNow(renderLayer);
		addAction(new TimedTask(350) {
			@Override
			public void onComplete() {
				super.onComplete();
				onScrollDone();
			}
		});
	}

	@Override
	public void onCellCreated(GameCell cell) {
		super.onCellCreated(cell);
		cell.setViewFactory(new LadderCreator());
	}

	/**
	 * Applies the scroll offset to the rungs and drops the ones that left the screen.
	 */
	public void onScrollDone() {
		this.renderLayer.setAnimation(null);
		// The loop walks backwards so removing index i does not skip the next rung.
		for (int i = rungs.size() - 1; i >= 0; i--) {
			RenderWidget rung = rungs.get(i);
			// The scroll offset is added into each rung's left permanently. A rung whose right
			// edge ends left of 0 is dropped from the list, and notifyOwner is called on it.
			if ((rung.left += state.scrollOffset) + rung.width < 0) {
				rungs.remove(i);
				rung.notifyOwner();
			}
		}
		unlockInput();
		MusicController.trackEventO();
		hideGapTip();
	}

	public void updateTarget() {
		// The header message shows the state's points after each successful step and each reset.
		showMessage(String.valueOf(state.getPoints()));
	}

	@Override
	public void applyStyle(GameHeaderBar.HeaderStyle style) {
		super.applyStyle(style);
		style.bgColor = 0xffe3bcfb;
	}

	/**
	 * Reset ladder.
	 *
	 * @param clear whether the state is reset instead of advanced
	 */
	public void resetLadder(boolean clear) {
		// The tracked rungs are rebuilt from the current fields: the two rungs and the moving
		// block.
		rungs.clear();
		SizeHelper size = getScene();
		// The view size is passed to the state before the reset or advance, so these can use the
		// current scene size.
		state.setViewSize(size.width, size.height);
		if (clear) {
			state.reset();
		} else {
			state.advance();
		}
		rungs.add(lowerRung);
		rungs.add(upperRung);
		rungs.add(movingBlock);
		refreshScene();
		movingBlock.setAnimation(null);
		slider.setHidden(true);
		updateTarget();
	}

	/**
	 * Layout ladder.
	 *
	 * @param size    the size
	 * @param compact whether the touch area and the tip are left out
	 */
	public void layoutLadder(SizeHelper size, boolean compact) {
		state.setViewSize(size.width, size.height);
		int baseTop = size.heightPart(bottomRatio);
		// The base rung fills the bottom bottomRatio of the height. With height 1000 and 0.15, it
		// sits at top 850 with height 150.
		int baseHeight = baseTop;
		baseTop = size.height - baseTop;
		/*底部块*/
		baseRung.setPosition(0, baseTop);
		baseRung.setFixedSize(size.width, baseHeight);

		if (!compact) {
			touchArea.setPosition(0, size.heightPart(0.15f));
			touchArea.setFixedSize(size.width, size.height - touchArea.top);
		}

		int topHeight = size.heightPart(topRatio);
		// Rung tops sit topRatio of the height above the bottom, and the block rests padding above
		// them. With height 1000, ratio 0.30 and padding 20, the rungs start at 700 and the block
		// at 680.
		int top = size.height - topHeight;
		lowerRung.setPosition(state.lowerX, top);
		upperRung.setPosition(state.upperX, top);
		movingBlock.setPosition(state.blockX, top - padding);
		lowerRung.setFixedSize(state.lowerWidth, topHeight);
		upperRung.setFixedSize(state.upperWidth, topHeight);
		if (compact) {
			// Compact mode stops here, because the preview instance never creates the tip or the
			// touch area.
			return;
		}

		int tipHeight = size.heightPart(0.08f);
		int gapWidth = size.widthPart(0.62f);
		gapTip.setPosition(size.centerXOffset(gapWidth), size.heightPart(0.22f));
		gapTip.setFixedSize(gapWidth, tipHeight);
		gapTip.setTextSize(tipHeight * 0.32f);
	}

	/**
	 * Update drop.
	 */
	public void updateDrop() {
		long diff = SystemClock.uptimeMillis() - touchTime;
		// Height grows with speed times held time. At 214 pixels per second held for 500 ms it is
		// 107. It is clamped to at least 1, so the slider never has zero height.
		int height = (int) (currentSpeed() * diff / 1000);
		if (height < 1) {
			height = 1;
		}
		// The top is moved up as the height grows, so the slider extends upward from the lower
		// rung's top.
		slider.setPosition(slider.left, lowerRung.top - height);
		slider.setFixedSize(spacing, height);
	}

	/**
	 * Current speed.
	 *
	 * @return the speed
	 */
	public float currentSpeed() {
		float gameScore = state.getScore();
		if (gameScore >= rampDistance) {
			return maxSpeed;
		}
		// Linear interpolation: at score 10000 of 20000 the speed is min + 0.5 × (max − min). From
		// rampDistance onward it stays at maxSpeed.
		return minSpeed + (maxSpeed - minSpeed) * (gameScore / rampDistance);
	}

	/*-------------------------------------------------- Initialize the game view ------------------------------------------*/
	@Override
	public void onCreate() {
		super.onCreate();
		initBlocks();
		createGapTip();
		createTouchArea();

		addEventCallback(new EventCallback() {
			@Override
			public void onEvent(SceneView view, int width, int height) {
				SizeHelper size = getScene();
				layoutLadder(size, false);
			}
		});
		resetRound();
		lockInput();
	}

	/**
	 * Create moving block.
	 *
	 * @return the render widget
	 */
	public RenderWidget createMovingBlock() {
		movingBlock = RenderWidget.builder().setLayerColor(1, 0xff9400d3).build();
		return movingBlock;
	}

	/**
	 * Add rung.
	 */
	public void addRung() {
		RenderWidget block = createBlock(0xff3a0750);
		block.setPosition(state.nextX, upperRung.top);
		// The rung is placed at the state's next position and width, level with the current upper
		// rung.
		block.setFixedSize(state.nextWidth, upperRung.top);
		block.relayout();
		rungs.add(block);
		// The rungs shift: the old upper rung becomes the lower one, so the next slider grows from
		// it and dropToTarget tests against the new block.
		lowerRung = upperRung;
		upperRung = block;
		addChild(block);
	}

	/**
	 * Create block.
	 *
	 * @param color the color
	 * @return the render widget
	 */
	public RenderWidget createBlock(int color) {
		return RenderWidget.builder().setLayerColor(2, color).build();
	}

	/**
	 * Init blocks.
	 */
	public void initBlocks() {
		setupBlocks(false);
	}

	/**
	 * Setup blocks.
	 *
	 * @param bindSelf when true, the blocks are not added to this scene
	 */
	public void setupBlocks(boolean bindSelf) {
		movingBlock = createMovingBlock();

		float strokeWidth = ViewUtils.dpToPx(2.0F);
		movingBlock.getBackgroundDrawable().setStrokeWidth(strokeWidth);
		movingBlock.setFixedSize(padding, padding);
		// renderType is shifted on several blocks here, so the moving block and slider differ from
		// the plain rungs and the base differs the other way.
		movingBlock.renderType += 10;
		lowerRung = createBlock(0xff3a0750);
		upperRung = createBlock(0xff3a0750);
		slider = createBlock(0xff3a0750);
		baseRung = createBlock(0xff3a0750);
		baseRung.renderType -= 10;
		slider.renderType += 2;
		// The preview path stops before addChild, so its container receives the blocks instead of
		// this scene.
		if (bindSelf) {
			return;
		}
		addChild(baseRung);
		addChild(slider);
		addChild(lowerRung);
		addChild(upperRung);
		addChild(movingBlock);
	}

	/**
	 * Lock input.
	 */
	@Override
	public void lockInput() {
		// touchArea must already exist. Only createTouchArea in onCreate makes it, so the preview
		// instance cannot use this.
		touchArea.getTouchState().setTouchable(false);
	}

	/**
	 * Unlock input.
	 */
	@Override
	public void unlockInput() {
		touchArea.getTouchState().setTouchable(true);
	}

	/**
	 * Create gap tip.
	 */
	public void createGapTip() {
		gapTip = new TextElement(getStringRes(R.string.mg_game_tip_gap_bridge_ladder), 0xff595959);
		TextElement.builder2()
				.withWidget(gapTip)
				.withRadius(2, 0xffffffff)
				.shadow(8, 0x20000000);
		gapTip.getBackgroundDrawable().setColor(0);
		gapTip.makeBold();
		gapTip.renderType = gapTip.renderType + 1;
		gapTip.setHidden(true);
		addChild(gapTip);
	}

	/**
	 * Create touch area.
	 */
	public void createTouchArea() {
		(touchArea = new RenderWidget() {
			@Override
			public boolean dispatchTouchEvent(MotionEvent event, float x, float y) {
				boolean r = super.dispatchTouchEvent(event, x, y);
				// Only events the widget itself accepted act on the game. Unaccepted ones pass
				// through as unhandled.
				if (!r) {
					return false;
				}
				if (r) {
					switch (event.getActionMasked()) {
						case MotionEvent.ACTION_POINTER_DOWN:
						case MotionEvent.ACTION_DOWN:
							// The press time is the origin for updateDrop. A second pointer going
							// down restarts the growth from length 1.
							touchTime = SystemClock.uptimeMillis();
							spawnBlock();
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_POINTER_UP:
							onTouchRelease();
							break;
					}
					return true;
				}
				return true;
			}
		}.setState(0x3E9)).setTouchable(true);
		touchArea.getTouchState().setFocusable(true);
		addChild(touchArea);
	}

	/**
	 * Shows the gap tip, sliding it in from the right.
	 */
	public void hideGapTip() {
		gapTip.setHidden(false);
		SizeHelper size = getScene();
		SlideAnimation.createSlide().fromValue(size.width).accelerate().playNow(gapTip);
	}

	/**
	 * Hide tip.
	 */
	public void hideTip() {
		SizeHelper size = getScene();
		SlideAnimation.createSlide().toValue(-size.width).playNow(gapTip);
	}

	/*-------------------------------------------------- (end) Initialize the game view ------------------------------------------*/

	/*-------------------------------------------------- Click events ------------------------------------------*/

	public void onTouchRelease() {
		// The final length is taken before the timer is stopped, so the slider matches the full
		// hold time. Input then stays locked until the step's animations complete.
		updateDrop();
		cancelTimer();
		hideTip();
		lockInput();
		scheduleFall();
	}

	/**
	 * Spawn block.
	 */
	public void spawnBlock() {
		slider.setHidden(false);
		int pos = movingBlock.left + movingBlock.width;
		// The slider starts at the block's right edge, unless it would then stick out past the
		// lower rung's right edge; in that case it starts at the block's left edge.
		if (pos + spacing > lowerRung.left + lowerRung.width) {
			pos = movingBlock.left;
		}
		slider.setPosition(pos, lowerRung.top);
		slider.setFixedSize(spacing, 1);
		slider.setAnimation(null);
		// Any previous timer is cancelled first, so only one task grows the slider.
		cancelTimer();
		// The maximum int duration makes the task tick until onTouchRelease cancels it.
		addAction(dropTimer = new TimedTask(2147483647L) {
			@Override
			public void onTick() {
				updateDrop();
			}
		});
	}
	/*-------------------------------------------------- (end) Click events ------------------------------------------*/

	public void resetRound() {
		resetLadder(true);
	}

	/**
	 * The type Ladder creator.
	 */
	public static class LadderCreator extends GameCell.ViewFactory {
		public LadderScreen screen;

		@Override
		public void onCreateView(ContainerView container, GameInfo info) {
			super.onCreateView(container, info);
			screen = new LadderScreen();
			// Padding is set before createGameState2, so the preview state's block size uses this
			// smaller value.
			screen.padding = ViewUtils.dpToPxInt(12.0F);
			screen.state = screen.createGameState2();
			screen.topRatio = 0.60f;
			screen.bottomRatio = 0.25f;
			screen.setupBlocks(true);
			container.addChildren(new RenderWidget[]{screen.movingBlock, screen.lowerRung, screen.upperRung, screen.baseRung});
		}

		@Override
		public void onLayout(int width, int height, ContainerView container, GameInfo info) {
			super.onLayout(width, height, container, info);
			SizeHelper size = container.obtainSize(width, height);
			screen.state.setViewSize(width, height);
			// The preview state is reset on every layout, so it always shows the opening ladder
			// for the container's size.
			screen.state.reset();
			screen.layoutLadder(size, true);
		}
	}
}
