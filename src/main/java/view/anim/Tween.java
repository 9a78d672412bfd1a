/*
 * Standalone interpolated number driven by the wall clock rather than the draw pass. start()
 * stamps the time and resets value to from. Each update() then moves value toward to until the
 * duration has elapsed.
 */
package view.anim;

import android.view.animation.Interpolator;

public class Tween {

	public long startTime;
	public long duration;
	public float value;
	public float from;
	public float to;
	public Interpolator interpolator;
	public boolean running = false;

	public void finish() {
		value = to;
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public Tween setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	public Tween setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	public Tween setRange(float from, float to) {
		this.from = from;
		this.to = to;
		return this;
	}

	public void start() {
		this.startTime = System.currentTimeMillis();
		this.running = true;
		this.value = from;
	}

	/**
	 * Returns false only when not running. The call that reaches the duration still returns true
	 * after snapping value to to.
	 */
	public boolean update() {
		if (!running)
			return false;
		long offs = System.currentTimeMillis() - startTime;
		if (offs >= duration) {
			value = to;
			running = false;
		} else {
			// For example, from 0 to 100 over 200 ms, 50 ms in gives 0.25 and, without an
			// interpolator, value 25. A zero duration never reaches this division, because offs >=
			// 0 ends the tween first.
			float v = offs * 1.0f / duration;
			if (interpolator != null)
				v = interpolator.getInterpolation(v);
			value = from + (to - from) * v;
		}

		return true;
	}

	public float getValue() {
		return value;
	}
}
