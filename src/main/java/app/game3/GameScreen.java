/*
 * Runs a timed swipe-direction round on a grid of identical bitmap cells, whose on-screen order
 * and per-cell rotation come from GameScreenState. A swipe goes through onNodeFling to
 * state.checkFling: a correct answer records the event and reshuffles, and a wrong one shows an
 * error icon and pauses. Every reshuffle or refresh funnels into refreshLayout, which relays the
 * grid through indexAt and then replays each cell's rotation. The static Creator builds a separate
 * grid-only instance for a game cell, with no tips or swipe pad, laid out in the larger mini mode.
 */
package app.game3;

import android.graphics.Bitmap;

import app.control.Controller;
import app.game.BaseGameScene;
import app.game.GameHeaderBar;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.state.GameScreenState;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.SwipeGestureView;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import game.view.GameCell;
import game.view.GridView;

import view.anim.RotateAnimation;
import view.anim.SlideAnimation;

/**
 * The type Game screen.
 */
public class GameScreen extends BaseGameScene<GameScreenState, Controller> {
	public GridView grid;
	public TextElement flingTip;
	public TextElement deviationTip;
	public SwipeGestureView flingPad;

	@Override
	public void onRefresh() {
		// The active timer is cancelled before the state is reset and the layout rebuilt, and only
		// then is the timer resumed and input unlocked.
		super.onRefresh();
		cancelActiveTimer();
		state.reset();
		refreshLayout();
		resumeTimer();
		unlockInput();
	}

	@Override
	public void resumeAfterPause() {
		super.resumeAfterPause();
		resetGrid();
		// The reshuffled grid slides in from one full scene width off the left edge.
		SlideAnimation.createSlide().fromValue(-scene.width).decelerate().playNow(grid);
	}

	@Override
	public void deactivateState() {
		super.deactivateState();
		// Leaving the state reuses onRefresh, so the state is reset and input is unlocked again.
		onRefresh();
	}

	@Override
	public void onCellCreated(GameCell cell) {
		super.onCellCreated(cell);
		cell.setViewFactory(new Creator());
	}

	public static class Creator extends GameCell.ViewFactory {
		public GameScreen screen;

		@Override
		public void onCreateView(ContainerView container, GameInfo info) {
			super.onCreateView(container, info);
			// This instance skips onCreate, so only the state and grid exist. Tips, flingPad and
			// the scene callback stay null, and only grid-based methods may be called on it.
			screen = new GameScreen();
			screen.initState();
			screen.buildGrid();
			screen.state.reset();
			container.addChild(screen.grid);
		}

		@Override
		public void onDestroyView(ContainerView container, GameInfo info) {
			super.onDestroyView(container, info);
			// Clearing animations and reapplying rotations leaves the preview's cells in their
			// plain state-defined pose.
			screen.clearCells();
		}

		@Override
		public void onLayout(int width, int height, ContainerView container, GameInfo info) {
			super.onLayout(width, height, container, info);
			SizeHelper size = container.obtainSize(width, height);
			// The preview always uses mini mode, the larger grid in the 5% to 95% vertical band.
			screen.layoutGrid(size, true);
		}
	}

	@Override
	public void applyStyle(GameHeaderBar.HeaderStyle style) {
		super.applyStyle(style);
		style.bgColor = 0xffdb92fc;
	}

	public ImageView2 addCell(Bitmap bitmap) {
		ImageView2 cell = new ImageView2(bitmap).setAlpha2(0xff460d5e);
		grid.addChild(cell);
		return cell;
	}

	public void buildGrid() {
		// The bitmap is decoded once at 56dp square and shared by every cell.
		int size = ViewUtils.dpToPxInt(56.0F);
		Bitmap b = BitmapUtils.loadResourceBitmap(R.drawable.mg_svg_shape_fly1, size, size);
		grid = new GridView(state.rowCount, state.columnCount) {
			@Override
			public void layoutChild(RenderWidget child, int pos, int width, int height) {
				// The child slot is mapped through the state's ordering before being split into
				// row and column. With 3 columns, index 7 gives row 2 and column 1, placing the
				// child at (width, 2 * height).
				int index = GameScreen.this.state.indexAt(pos);
				int y = index / GameScreen.this.state.columnCount;
				int x = index % GameScreen.this.state.columnCount;
				child.setPosition(x * width, y * height);
			}
		};
		// One child per state cell is added in order, so grid child i matches state cell i, as
		// clearCells relies on.
		for (int i = 0, len = state.cells.length; i < len; i++) {
			addCell(b);
		}
	}

	/**
	 * Setup views.
	 */
	public void setupViews() {
		buildGrid();
		addChild(grid);
		grid.renderType++;
		deviationTip = new TextElement(ViewUtils.getStringRes(R.string.mg_game_tip_deviation_rule), 0xff494949);
		flingTip = new TextElement(ViewUtils.getStringRes(R.string.mg_game_tip_deviation_fling), 0xff494949);
		addChild(deviationTip);
		addChild(flingTip);
		flingPad = new SwipeGestureView();
		flingPad.setListener(new SwipeGestureView.OnSwipeListener() {
			@Override
			public void onSwipe(int dir) {
				// Swipes that arrive while the state is paused are dropped.
				if (state.isPaused()) {
					return;
				}
				Logger2.logDebug("======onNodeFling=======" + dir);
				onNodeFling(dir);
			}
		});
		addChild(flingPad);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setupViews();
		addEventCallback(new EventCallback() {
			@Override
			public void onEvent(SceneView view, int width, int height) {
				SizeHelper size = getScene();
				// Both tip labels use 60% of this scene-derived font size, while their boxes keep
				// the full size as height.
				int fontSize = size.minFractionInt(0.07f, 0.05f);
				float labelFont = fontSize * 0.6f;
				deviationTip.setTextSize(labelFont);
				flingTip.setTextSize(labelFont);
				deviationTip.setTop(size.heightPart(0.19f));
				flingTip.setTop(size.heightPart(0.85f));
				deviationTip.setFixedSize(size.width, fontSize);
				flingTip.setFixedSize(size.width, fontSize);
				// Tip positions are fixed above, so this only relays the grid in full-size mode on
				// each size event.
				layoutTips();
			}
		});
		// Input starts locked and the timer bar hidden, and onRefresh later unlocks input and
		// resumes the timer.
		freezeInput();
		hideTimerBar();
		lockInput();
		updateMessageFromState();
	}

	public void onNodeFling(int dir) {
		// A wrong swipe does not reshuffle. The grid keeps its layout until resumeAfterPause
		// reshuffles it.
		if (state.checkFling(dir)) {
			recordEvent();
			showOkIcon();
			resetGrid();
		} else {
			showErrorIcon();
			onPause2();
		}
	}

	public void resetGrid() {
		state.shuffle();
		refreshLayout();
	}

	@Override
	public GameScreenState createGameState2() {
		GameScreenState gameState = new GameScreenState();
		gameState.setTimeLimit(90000);
		return gameState;
	}

	public void clearCells() {
		for (int i = 0, len = state.cells.length; i < len; i++) {
			RenderWidget cell = grid.getChild(i);
			cell.setAnimation(null);
			// The state's rotation for cell i becomes the rotation delta. A value of 0 plays
			// nothing, and the animation cleared just before keeps an earlier rotation from
			// lingering.
			int swapIndex = state.rotationAt(i);

			if (swapIndex != 0) {
				RotateAnimation.createRotate().setRotationDelta(swapIndex).playNow(cell);
			}
		}
	}

	public void layoutTips() {
		layoutGrid(getScene(), false);
	}

	public void layoutGrid(SizeHelper size, boolean mini) {
		int gridSize;
		// Mini mode uses 0.9 for both fractions. Full mode uses 0.72 and 0.52, leaving room for
		// the tips above and below.
		if (mini) {
			gridSize = size.minFractionInt(0.9f, 0.9f);
		} else {
			gridSize = size.minFractionInt(0.72f, 0.52f);
		}
		grid.setFixedSize(gridSize, gridSize);
		float itemTop = mini ? 0.05f : 0.18f;
		float itemBottom = mini ? 0.95f : 0.84f;
		int itemHeight = size.heightPart(itemBottom - itemTop);
		// The offset ratios place the grid inside its free space. With width 1000, grid 520 and
		// ratio 0.5, x = 240, which centres it. A ratio of 0 left-aligns it and 1 right-aligns it.
		int x = (int) ((size.width - gridSize) * state.offsetXRatio);
		// The vertical offset is measured inside the band from itemTop to itemBottom, so the grid
		// stays within that band for ratios between 0 and 1.
		int y = size.heightPart(itemTop) + (int) ((itemHeight - gridSize) * state.offsetYRatio);
		grid.setPosition(x, y);
		grid.relayout();
	}

	/**
	 * Refresh layout.
	 */
	public void refreshLayout() {
		updateMessageFromState();
		layoutTips();
		grid.relayout();
		// Rotations are reapplied after the relayout, so each cell's rotation follows its shuffled
		// state entry.
		clearCells();
	}

	@Override
	public boolean hasTimer() {
		return true;
	}
}
