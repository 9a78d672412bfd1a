/*
 * Maps progress linearly onto a start-to-end range plus a constant offset. value is recomputed in
 * onPaint, so subclasses read it after calling super. Reversing through toggleInterpolator also
 * swaps the range ends, so a replay runs backward.
 */
package view.anim;

import android.graphics.Canvas;

import app.ui.node.RenderWidget;

public class ValueAnimation extends Animation
{
	public float start;
	public float end;
	public float delta;
	public float value;
	public float offset = 0;
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget widget)
	{
		//Interpolation
		value = offset + start + (delta * progress);
	}
	
	public float getValue()
	{
		value = offset + start + (delta * progress);
		return value;
	}
	
	public <T extends ValueAnimation> T setRange(float start, float stop)
	{
		this.start = start;
		this.end = stop;
		
		// For example, setRange(20, 80) gives delta 60, so progress 0.5 yields value 50 with zero
		// offset.
		this.delta = end - start;
		return self();
	}
	
	@Override
	public void toggleInterpolator()
	{
		super.toggleInterpolator();
		// The arguments are read before setRange overwrites them, so a 0-to-90 range becomes
		// 90-to-0.
		setRange(end, start);
	}
	
	/**
	 * Shortcuts for common ranges: unit is 0 to 1 and inverse is 1 to 0, while toValue and
	 * fromValue fix the other end at 0.
	 */
	public static abstract class ValueBuilder extends Builder<ValueAnimation> 
	{
		public Builder range(float vstart, float stop)
		{
			getOrCreate().setRange(vstart, stop);
			return this;
		}
		
		public Builder unit()
		{
			getOrCreate().setRange(0, 1f);
			return this;
		}
		
		public Builder toValue(float to)
		{
			getOrCreate().setRange(0, to);
			return this;
		}
		
		public Builder inverse()
		{
			getOrCreate().setRange(1f, 0);
			return this;
		}
		
		public Builder fromValue(float vstart)
		{
			getOrCreate().setRange(vstart, 0);
			return this;
		}
	}
}
