/*
 * Drives a time-based vertical offset for a RenderWidget: getProgress measures elapsed uptime
 * against duration, and applyFrame sets the widget's top from scale times elapsed time plus
 * frameIndex.
 */
package app.anim3;

import android.os.SystemClock;

import app.ui.node.RenderWidget;

public class FrameAnimation
{

	public float offset;
	public float scale;
	public float speed;
	public int frameIndex;
	public long startTime;
	public long lastTime;
	public long duration;
	public int repeatCount;

	public FrameAnimation()
	{
		startTime = 0;
		lastTime = 0;
		duration = 0;
		frameIndex = 0;
	}

	/**
	 * Returns the fraction of duration elapsed since lastTime, clamped to 1; a zero or negative
	 * duration counts as complete.
	 */
	public float getProgress()
	{
		if (this.duration <= 0L)
			return 1f;
		float dt = (SystemClock.uptimeMillis() - this.lastTime);
		if (dt > this.duration)
			return 1f;
		float percent = dt / this.duration;
		return percent;
	}

	/**
	 * When startTime is set, time is measured from it and a frame no later than lastTime is
	 * skipped. Example: scale 0.5, 200 ms past lastTime and frameIndex 10 give top 110.
	 */
	public void applyFrame(RenderWidget layout)
	{
		long now = SystemClock.uptimeMillis();
		if (this.startTime > 0)
		{
			now = now - this.startTime;
			if (now <= lastTime)
			{
				return;
			}
		}
		int offset = (int) (scale * (now - this.lastTime));
		offset += this.frameIndex;
		layout.setTop(offset);
		layout.relayout();
	}
}
