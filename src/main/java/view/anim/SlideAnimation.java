/*
 * Slides a widget horizontally by the animated value. slideAndHide plays a 250 ms accelerating
 * slide by the widget's layout width, then schedules the widget's owner notification with a
 * TimedTask of the same length.
 */
package view.anim;

import android.graphics.Canvas;

import app.layout.SizeHelper;
import app.timeline.TimedTask;
import app.ui.node.RenderWidget;

public class SlideAnimation extends ValueAnimation
{		
	
	public static void slideAndHide(final RenderWidget widget, boolean showing)
	{
		if(widget == null) return;
		
		SizeHelper size = widget.getLayoutParams();
		
		// Showing moves left by the width and hiding moves right. For example, width 300 gives a
		// range of 0 to -300 or 0 to 300.
		int endValue = showing ? -size.width : size.width;
		
		createSlide()
			.range(0, endValue)
			.accelerate()
			.duration(250)
			.playNow(widget); 
		
		//When complete notify on the end!
		TimedTask callbackTask = new TimedTask(250){

			@Override
			public void onComplete() 
			{				
				widget.notifyOwner();
			}			
		};
		
		widget.getParent().post2(callbackTask);
	}
	
	public static SlideBuilder createSlide(){
		return new SlideBuilder();
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget widget) {
		super.onPreDraw(canvas, widget);
		// Reports the horizontal shift so a parallel group can add it to its total.
		translateX = value;
	}

	@Override
	public void onPaint(Canvas canvas, RenderWidget widget) 
	{
		super.onPaint(canvas, widget); 
		
		canvas.translate(value, 0);
	}
	
	public static class SlideBuilder extends ValueAnimation.ValueBuilder 
	{
		@Override
		public SlideAnimation create() 
		{
			return new SlideAnimation();
		}
	}
}
