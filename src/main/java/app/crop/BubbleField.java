/*
 * Animates a fixed number of bubble shapes drifting across this container. On the first draw,
 * spawnBubbles creates bubbleCount children and tags each with an index that keys its
 * ParticleState in bubbleStates. Every draw then advances each state and resets any bubble whose
 * top has passed the bottom edge. resetBubble picks a random size, x and starting y, and a speed
 * of height divided by a life between getMinLifeMs and getMaxLifeMs. setColor repaints existing
 * children only once spawning has happened.
 */
package app.crop;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.SparseArray;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.particle.ParticleState;

import java.util.Random;

public class BubbleField extends ContainerView {

	/**
	 * Set by the first spawnBubbles call so the children are built once; later draws only update
	 * them.
	 */
	public boolean started = false;

	public int bubbleCount;
	public int bubbleColor = 0x40000000;

	public Random randomSource = new Random();
	public SparseArray<ParticleState> bubbleStates = new SparseArray<>();

	public BubbleField(int bubbleCount)
	{
		this.bubbleCount = bubbleCount;
	}

	@Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
	}


	@Override
	public void onDraw(Canvas canvas) {
		// Spawning runs before updating so that the states exist before the first update reads
		// them.
		this.spawnBubbles();
		this.updateBubbles();
		super.onDraw(canvas);
	}

	@Override
	public void layoutChildren() {
		super.layoutChildren();
	}

	public RenderWidget createBubble()
	{
		ShapeWidget view = new ShapeWidget(4);
		view.setTouchMode(bubbleColor);
		return view;
	}

	public float getRadiusRange()
	{
		// Together with getMinRadius this gives each bubble's size: for a 1000x2000 view the
		// minimum is 40 and the range 100, so sizes run from 40 to 139 after truncation.
		return Math.min(width, height) * 0.1F;
	}

	public float getMinRadius()
	{
		return Math.min(width, height) * 0.04F;
	}


	public long getMinLifeMs()
	{
		return 12000;
	}

	public long getMaxLifeMs()
	{
		return 30000;
	}

	public void spawnBubbles() {
		if (started)
			return;
		this.removeAllChildren();
		started = true;
		for (int i = 0; i < this.bubbleCount; i++) {
			// The index passed to setState is the key into bubbleStates; resetBubble and
			// updateBubbles look the state up through bubble.state.
			RenderWidget bubble = this.createBubble().setState(i);
			this.bubbleStates.put(i, new ParticleState());
			resetBubble(bubble, true);
			this.addChild(bubble);
		}
	}


	/**
	 * 更新粒子位置，以及是否超出屏幕下边界
	 */
	public void updateBubbles() {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			RenderWidget bubble = this.getChild(i);
			// A child with no state is not advanced, but it is still checked against the bottom
			// edge below.
			ParticleState state = bubbleStates.get(bubble.state);
			if (state != null) {
				state.update(bubble);
			}
			// bubble超出边界，要重置位置，下次重新走动画
			if (bubble.top > this.height)
				this.resetBubble(bubble, false);
		}
	}

	public void resetBubble(RenderWidget bubble, boolean init)
	{
		ParticleState state = bubbleStates.get(bubble.state);
		if (state == null) {
			state = new ParticleState();
			bubbleStates.put(bubble.state, state);
		}
		int size = (int) (this.getMinRadius() + this.getRadiusRange() * randomSource.nextFloat());
		bubble.setFixedSize(size, size);
		float x = (this.width - size) * randomSource.nextFloat();
		// With init true the bubble starts anywhere from just above the top to near the bottom, so
		// the first frame is already filled; with false it re-enters just above the top edge at y
		// = -size.
		float y = -size + (init ? this.height * randomSource.nextFloat() : 0);
		bubble.setPosition((int) x, (int)y);
		bubble.relayout();
		// The state starts from bubble.top as read after relayout, not from the computed y.
		state.y = bubble.top;
		state.x = (int)x;
		state.startTime = SystemClock.uptimeMillis();
		state.offsetMs = 0;
		// 不同的粒子生存时间略有差异
		long life = (long) (this.getMinLifeMs() + (this.getMaxLifeMs() - this.getMinLifeMs()) * randomSource.nextFloat());
		// Speed is height divided by life: a 2000 px tall view with a 20000 ms life gives 0.1.
		state.velocityY = this.height / (float)life;
	}

	public void applyColor(RenderWidget bubble)
	{
		((ShapeWidget) bubble.self()).setTouchMode(bubbleColor);
	}

	public void setColor(int color) {
		this.bubbleColor = color;
		// Before spawning there are no children to recolor, and createBubble already reads
		// bubbleColor for the ones made later.
		if (!this.started)
			return;
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			this.applyColor(this.getChild(i));
		}
	}
}
