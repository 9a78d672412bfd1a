/*
 * Plays a burst of particles. On the first draw, spawnParticles builds particleCount ShapeWidget
 * children, each keyed by index to a ParticleState. resetParticle gives each one a random start
 * inside bounds, a random direction, speed and life. Each draw, updateParticles takes the progress
 * of the state at key 0 and eases it with interpolator. It then moves every particle from its
 * start by its velocity times that progress and fades alpha toward 0. bounds, which updateBounds
 * can set, only matters if it is set before the first draw.
 */
package app.crop;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.SparseArray;

import app.log.Logger2;
import app.particle.ParticleState;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import view.anim.Interpolators;

import java.util.Random;

public class ParticleField extends ContainerView {


	public boolean started = false;

	public Random positionRandom = new Random();
	public Random angleRandom = new Random();
	public SparseArray<ParticleState> particleStates = new SparseArray<>();

	public RectF bounds = new RectF();
	public int particleSize, particleColor, particleCount;

	public long minLifeMs = 1000, maxLifeMs = 3000;
	public float speedFactor = 1.0F;
	public TimeInterpolator interpolator = Interpolators.decelerateStrong;

	public ParticleField(int particleCount, int color, int size)
	{
		this.particleCount = particleCount;
		particleColor = color;
		particleSize = size;
	}

	@Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
	}

	@Override
	public void onDraw(Canvas canvas) {
		this.spawnParticles();
		this.updateParticles();
		super.onDraw(canvas);
	}

	@Override
	public void layoutChildren() {
		super.layoutChildren();
	}

	public RenderWidget createParticle()
	{
		ShapeWidget view = new ShapeWidget(2);
		view.setTouchMode(particleColor);
		return view;
	}


	public long getMaxLifeMs()
	{
		return maxLifeMs;
	}

	public void spawnParticles() {
		if (started)
			return;
		this.removeAllChildren();
		started = true;
		for (int i = 0; i < particleCount; i++) {
			RenderWidget particle = this.createParticle().setState(i);
			particleStates.put(i, new ParticleState());
			resetParticle(particle, true);
			this.addChild(particle);
		}
	}


	/**
	 * 更新粒子位置和透明度
	 */
	public void updateParticles() {
		int count = this.getChildCount();
		// With no children, or no state at key 0, nothing moves.
		if (count <= 0) return;
		ParticleState pstate = particleStates.get(0);
		if (pstate == null)
			return;

		// Every particle shares this one eased progress value, taken from the state at key 0.
		float complete = pstate.getProgress();
		if (interpolator != null)
			complete = interpolator.getInterpolation(complete);
		for (int i = 0; i < count; i++) {
			RenderWidget particle = this.getChild(i);
			ParticleState state = particleStates.get(particle.state);
			if (state == null)
				continue;
			// For example, an eased progress of 0.25 gives alpha 0.75, which is 191 out of 255.
			float alpha = 1 - complete;
			particle.setAlpha((int)(255 * alpha));
			particle.setPosition((int) (state.x + state.velocityX * complete), (int) (state.y + state.velocityY * complete));
			particle.relayout();
		}
	}

	public void updateBounds(RenderWidget particle)
	{
		if (particle == null)
			return;
		PointF point = new PointF();
		// The particle's origin is mapped into its parent's coordinates, and bounds becomes a
		// rectangle of the particle's size at that point.
		particle.mapPoint(point, particle.getParent(), true);
		bounds.set(point.x, point.y, point.x +particle.width, point.y +particle.height);
		Logger2.logDebug("updateLocation::::" +point.x +", y:" +point.y);
	}

	public void resetParticle(RenderWidget particle, boolean init)
	{
		ParticleState state = particleStates.get(particle.state);
		if (state == null) {
			state = new ParticleState();
			particleStates.put(particle.state, state);
		}
		// The size runs from 20% up to just under 100% of particleSize: with 20 that is 4 to 19
		// after truncation.
		int size = (int) (particleSize * (0.2F + 0.8F * positionRandom.nextFloat()));
		particle.setFixedSize(size, size);
		// With an empty bounds rectangle, every particle starts at 0,0.
		float x = bounds.left + bounds.width() * positionRandom.nextFloat();
		float y = bounds.top + bounds.height() * positionRandom.nextFloat();
		// No position is set here; updateParticles places the particle from state.x and state.y on
		// each draw.
		particle.relayout();
		state.y = (int)y;
		state.x = (int)x;
		state.startTime = SystemClock.uptimeMillis();
		state.angle = (float) (2 * Math.PI * angleRandom.nextFloat());
		// 不同的粒子生存时间略有差异
		long life = (long) (this.minLifeMs + (this.maxLifeMs - this.minLifeMs) * positionRandom.nextFloat());
		// The distance covered at full progress is the smaller view side times speedFactor times
		// 0.15 to 0.75: with 1000 and a factor of 1 that is 150 to 750 px.
		float velocity = Math.min(width, height) * speedFactor * (0.15F + 0.6F *positionRandom.nextFloat());
		// Sine drives x and cosine drives y, so angle 0 moves straight down and π/2 moves to the
		// right.
		float velocityX = (float)Math.sin(state.angle) *velocity, velocityY = (float)Math.cos(state.angle) *velocity;
		state.lifeMs = life;
		state.velocityY = velocityY;
		state.velocityX = velocityX;
	}
}
