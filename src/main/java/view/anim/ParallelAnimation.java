/*
 * Runs several child animations together on one widget, forwarding each draw step to every child
 * in list order. Its own finishDraw step, through onPreDraw, finishes each child and then combines
 * their reported transforms into its own fields.
 */
package view.anim;

import android.graphics.Canvas;

import java.util.ArrayList;

import app.ui.node.RenderWidget;

public class ParallelAnimation extends Animation
{
	public ArrayList<Animation> children = new ArrayList<Animation>();
	
	public static ParallelAnimation createParallel(){
		return new ParallelAnimation();
	}
	
	@Override
	public boolean isRunning(){
		// The group counts as running while any child runs, even after its own clock has finished.
		int N = children.size();
		
		for(int i = 0; i < N; i++){
			if(children.get(i).isRunning()) return true;
		}
		
		return super.isRunning();
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget element){
		super.onPreDraw(canvas, element);
		
		// Starts from identity each frame so the totals do not build up across frames. For
		// example, children translating 10 and 5 with scales 2 and 0.5 give translateX 15 and
		// scale 1.
		resetValues();
		
		//Combine the transformations of all children
		int N = children.size();
		for(int i = 0; i < N; i++){
			Animation child = children.get(i);
			child.finishDraw(canvas, element);
			translateX += child.translateX;
			translateY += child.translateY;
			scaleY *= child.scaleY;
			scaleX *= child.scaleX;
		}
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget element){
		super.onPaint(canvas, element);
		
		int N = children.size();
		for(int i = 0; i < N; i++){
			children.get(i).saveAndDraw(canvas, element);
		}
	}
	
	@Override
	public void onDrawUpdate(Canvas canvas, RenderWidget element){
		super.onDrawUpdate(canvas, element);
		
		int N = children.size();
		for(int i = 0; i < N; i++){
			children.get(i).drawFrame(canvas, element);
		}
	}
	
	@Override
	public <T extends Animation> T setDuration(int duration){
		int N = children.size();
		for(int i = 0; i < N; i++){
			// Children get the same duration as the group's own clock.
			children.get(i).setDuration(duration);
		}
		
		return super.setDuration(duration);
	}
	
	@Override
	public void restart(){
		super.restart();
		
		int N = children.size();
		for(int i = 0; i < N; i++){
			children.get(i).restart();
		}
	}
	
	public ParallelAnimation add(Animation animation){
		children.add(animation);
		return this;
	}
	
	public ParallelAnimation start(RenderWidget widget){
		widget.startAnimation(this);
		return this;
	}
}
