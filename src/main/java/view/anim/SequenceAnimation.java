package view.anim;

import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.ArrayList;

import app.ui.node.RenderWidget;

/**
 * Plays its children one after another, choosing the active child from the time since the
 * container started.
 */
public class SequenceAnimation extends Animation
{
	public ArrayList<Animation> children = new ArrayList<Animation>();
	
	public int currentIndex = 0;
	
	public SequenceAnimation(){
		
	}
	
	@Override
	public long getDuration(){
		// The total is the sum of the children's durations; an empty sequence gives 0.
		int N = children.size();
		long duration = 0;
		
		for(int i = 0; i < N; i++){
			duration += children.get(i).getDuration();
		}
		
		return duration;
	}
	
	@Override
	public boolean isRunning(){
		int N = children.size();
		
		for(int i = 0; i < N; i++){
			if(children.get(i).isRunning()) return true;
		}
		
		return false;
	}
	
	/**
	 * Left empty on purpose: timing is worked out from the children in onDrawUpdate.
	 */
	@Override
	public void update(){
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget element){
		super.onPreDraw(canvas, element);
		
		//Skip when no animation in sequence
		if(children.size() <= currentIndex) return;
		
		//Apply transformation from child with current index 
		children.get(currentIndex).finishDraw(canvas, element);
	}

	@Override
	public boolean shouldSkip(){
		// Depends only on the children; the container's own finished flag is ignored.
		return !isRunning();
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget element)
	{
		super.onPaint(canvas, element);
		
		//Skip when no animation in sequence
		if(children.size() <= currentIndex) return;
		
		children.get(currentIndex).saveAndDraw(canvas, element);
	}
	
	@Override
	public void onDrawUpdate(Canvas canvas, RenderWidget element){
		super.onDrawUpdate(canvas, element);
		
		final int N = children.size();
		if(N <= 0) return;
		
		long uptime = SystemClock.uptimeMillis();
		long offset = uptime - startTime;
	
		//Find animation to draw in sequence
		long durationSum = 0;
		long previousSum = 0;
		int activeIndex = 0;
		Animation activeAnimation;
		
		for(int i = 0; i < N; i++){
			activeAnimation = children.get(i);
			
			// Keeps the last child whose start offset has passed. Example: durations 250 and 350
			// at offset 300 select index 1 with previousSum 250.
			if(offset >= durationSum){
				activeIndex = i;
				previousSum = durationSum;
			}
			
			durationSum += activeAnimation.getDuration();
		}
		
		//No more ahead ..
		if(activeIndex >= N) activeIndex = N - 1; 
		
		if(activeIndex != currentIndex){
			// startTime is set after restart() so the child lines up with its slot, not with the
			// current time. The child left behind is finished, so the sequence ends with its last one.
			children.get(currentIndex).finish();
			children.get(activeIndex).restart();
			children.get(activeIndex).startTime = startTime + previousSum;
			currentIndex = activeIndex;
		}
		
		//Draw frame for current animation
		children.get(activeIndex).drawFrame(canvas, element);
	}
	
	@Override
	public void restart(){
		super.restart();
		
		int N = children.size();
		
		currentIndex = 0;
		
		//No more ahead ..
		if(N <= 0) return;
		
		// Only the first child is started; later children start as the sequence reaches them.
		children.get(0).restart();
	}
	
	//* Fluid public API 
	
	public SequenceAnimation add(Animation animation){
		children.add(animation);
		return this;
	}
	
	public SequenceAnimation start(RenderWidget widget){
		widget.startAnimation(this);
		return this;
	}
}
