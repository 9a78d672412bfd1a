/*
 * Time-based widget animation driven in three steps per frame. drawFrame advances progress from
 * the uptime clock. saveAndDraw saves the canvas and lets a subclass apply its transform in
 * onPaint. finishDraw restores that save and delivers any pending end notification. needsRestore
 * and notifyPending carry state between the steps, so finishDraw has to follow saveAndDraw on the
 * same canvas. Subclasses report their current shift and scale in the shared transform fields so a
 * parallel group can combine them. The nested Builder lazily creates one instance and configures
 * it through chained calls.
 */
package view.anim;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.os.SystemClock;

import app.timeline.TimedTask;
import app.ui.node.RenderWidget;

public class Animation 
{			
	/**
	 * Interpolated fraction of the run. Overshoot or cycle interpolators can push it outside 0..1.
	 */
	public float progress;
	
	public long startTime;
	
	public AnimationEndListener listener;
	/**
	 * Starts true, so a new animation does not advance until restart() clears it.
	 */
	public boolean finished = true;
	
	public TimeInterpolator interpolator;
		
	/**
	 * When true, a finished animation keeps painting its final frame and keeps its transform
	 * values.
	 */
	public boolean keepState = true;
	
	public boolean notifyPending = false;
		
	/**
	 * Canvas save level returned by saveAndDraw and consumed by finishDraw's restoreToCount.
	 */
	public int saveCount = 1;
	public boolean needsRestore = false;
	
	public long duration = 250;
	
	/**
	 * Transform this animation last applied. resetValues returns it to identity, and
	 * ParallelAnimation sums the shifts and multiplies the scales.
	 */
	public float translateX = 0f;
	public float translateY = 0f;
	public float scaleY = 1f;
	public float scaleX = 1f;
	
	public long delay = 0;
	public int repeatCount = 0;
	
	public Animation()
	{
	}
	
	//Loops the animation indefinitely
	public void repeatForever()
	{
		// finish() restarts instead of ending when repeatCount is -1.
		repeatCount = -1;
	}
	
	/**
	 * A zero or negative duration is skipped here, which also keeps update() from dividing by
	 * zero.
	 */
	public boolean shouldSkip()
	{
		return finished || duration <= 0;
	}
	
	public void onPreDraw(Canvas canvas, RenderWidget Element)
	{
		
	}
	
	//Called for each frame after the progress has been updated.
	public void onDrawUpdate(Canvas canvas, RenderWidget element) {}
	
	public long getDuration()
	{
		return duration;
	}
	
	public float interpolate(float progress)
	{
		//Default
		return interpolator !=  null
				? interpolator.getInterpolation(progress) : progress;
	}
	
	public void onPaint(Canvas canvas, RenderWidget element)
	{
		
	}
	
	public final void drawFrame(Canvas canvas, RenderWidget element)
	{
		if(shouldSkip()) return;
		
		update();
		
		onDrawUpdate(canvas, element);
	}
	
	public final void finishDraw(Canvas canvas, RenderWidget element)
	{
		// Restores only when saveAndDraw saved this frame. onPreDraw runs first so subclasses can
		// publish their transform values before the restore.
		if(needsRestore)
		{
			//Transform by progress offset
			onPreDraw(canvas, element);
			canvas.restoreToCount(saveCount);
			needsRestore = false;
		}
		
		// finish() only flags the end; the listener is called here, after the canvas has been
		// restored.
		if(notifyPending)
		{
			notifyPending = false;
			
			if(listener != null)
			{
				listener.onEnd(element, this);
			}
		}
	}
	
	public final void saveAndDraw(Canvas canvas, RenderWidget element)
	{
		//Finished animations keep painting their final state when keepState is set
		if(!shouldSkip() || keepState)
		{
			saveCount = canvas.save();
			needsRestore = true;
			onPaint(canvas, element);
		}
	}
	
	/**
	 * Unchecked cast to the type the caller expects; a mismatched target type fails with
	 * ClassCastException at the call site.
	 */
	public <T extends Animation> T self()
	{
		return (T) this;
	}
	
	public void update()
	{	
		//Compute progress
		long time = SystemClock.uptimeMillis(); 
		// Elapsed time minus the start delay, clamped to zero so progress holds at 0 during the
		// delay. For example, 100 ms after start with delay 40 and duration 250, linear progress
		// is 60/250 = 0.24.
		float timeOffset = (float) (time - startTime) - delay;
		if(timeOffset < 0) timeOffset = 0;
		
		if(timeOffset >= duration)
		{
			finish();
			return;
		}
		
		progress = interpolate(timeOffset / duration);
	}
	
	/**
	 * Ends the run with progress at the interpolated end value, or starts over when looping.
	 */
	public void finish()
	{
		//Infinite loop, start again
		if(repeatCount == -1)
		{
			// A looping run skips the keepState and listener handling and begins a new cycle from
			// the current time.
			progress = 1;
			restart();
			return;
		}
		
		progress = interpolate(1f);
		finished = true;
		
		//Reset matrix when not in keep-state
		if(!keepState)
		{
			resetValues();
		}
		
		if(listener != null)
		{
			notifyPending = true;
		}
	}
	
	public void resetValues()
	{
		translateX = 0f;
		translateY = 0f;
		scaleX = 1f;
		scaleY = 1f; 
	}
	
	/**
	 * Swaps only the shared accelerate and decelerate instances, compared by identity. Any other
	 * interpolator, including null, is left as is.
	 */
	public void toggleInterpolator()
	{
		if(interpolator == Interpolators.accelerate)
		{
			interpolator = Interpolators.decelerate;
		}
		else if(interpolator == Interpolators.decelerate)
		{
			interpolator = Interpolators.accelerate;
		}
	}
	
	/******************************************** Public fluid api ********************************************/
	
	//After the duration, toggle the interpolator and play the animation again
	public Animation scheduleReverse(final RenderWidget element)
	{
		// The task is built with this animation's duration. On completion it toggles the
		// interpolator and starts this same instance on the element again.
		TimedTask reverseTask = new TimedTask(duration){

			@Override
			public void onComplete() 
			{
				toggleInterpolator();
				element.startAnimation(Animation.this);
			}
		};
		
		element.getParent().post2(reverseTask);
		return this;
	}
	
	public <T extends Animation> T useAccelerate()
	{
		interpolator = Interpolators.accelerate;
		return self();
	}
	
	public <T extends Animation> T useDecelerate()
	{
		interpolator = Interpolators.decelerate;
		return self();
	}
	
	public <T extends Animation> T setDuration(int duration)
	{
		this.duration = duration;
		return self();
	}
		
	public <T extends Animation> T setInterpolator(TimeInterpolator interpolator)
	{
		this.interpolator = interpolator;
		return self();
	}
	
	public <T extends Animation> T startNow()
	{
		// Puts the start a full duration in the past, so with zero delay the next update() reaches
		// the end and calls finish().
		startTime = SystemClock.uptimeMillis() - duration;
		return self();
	}	
	
	public boolean isRunning() 
	{
		return !finished;
	}
		
	/**
	 * Also clears the end flag, so a restart before finishDraw drops a pending callback.
	 */
	public void restart()
	{
		startTime = SystemClock.uptimeMillis();
		finished = false;
		notifyPending = false;
	}
	
// Builder
	
	public abstract static class Builder<T extends Animation>
	{
		/**
		 * Created on first use by getOrCreate and reused by every later call on this builder.
		 */
		public T animator;
		
		public abstract T create();
		
		public Builder duration(int durationTime)
		{
			getOrCreate().setDuration(durationTime);
			return this;
		}
		
		/**
		 * 350 ms. setFast uses 250 ms, the same as the default duration.
		 */
		public Builder setSlow()
		{
			getOrCreate().setDuration(350);
			return this;
		}
		
		public Builder setFast()
		{
			getOrCreate().setDuration(250);
			return this;
		}
		
		/**
		 * Returns null until a configuring call or getOrCreate has created the instance.
		 */
		public T getAnimator()
		{
			return animator;
		}
		
		public T getOrCreate()
		{
			if(animator == null)
			{
				animator = create();
			}
			return animator;
		}
				
		public Builder interpolator(TimeInterpolator interpolator)
		{
			getOrCreate().setInterpolator(interpolator);
			return this;
		}
				
		public Builder accelerate()
		{
			getOrCreate().setInterpolator(Interpolators.accelerate);
			return this;
		}
		
		public Builder cycle()
		{
			getOrCreate().setInterpolator(Interpolators.cycle);
			return this;
		}
		
		public Builder decelerate()
		{
			getOrCreate().setInterpolator(Interpolators.decelerate);
			return this;
		}
		
		public Builder overshoot()
		{
			getOrCreate().setInterpolator(Interpolators.overshoot);
			return this;
		}
		
		//Immediatly start animation
		public Builder playNow(RenderWidget element)
		{
			//Set as active
			element.setAnimation(getOrCreate());
			
			//Start animation
			getOrCreate().restart();
			return this;
		}
		
		//Play after previous finished
		public Builder playLater(RenderWidget element)
		{
			//Start animation
			element.startAnimation(getOrCreate());
			
			//Set animation offset
			getOrCreate().startNow();
			return this;
		}
	}
}
