/*
 * Scales the widget uniformly by the animated value about its center. onPreDraw reports that value
 * as scaleX and scaleY so a parallel group can multiply it in.
 */
package view.anim;

import android.graphics.Canvas;

import app.ui.node.RenderWidget;

public class ScaleAnimation extends ValueAnimation
{		
// Public fluid API
	
	public static ScaleBuilder createScale(){
		return new ScaleBuilder();
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget widget) {
		super.onPreDraw(canvas, widget);
		
		scaleX = scaleY = value;
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget widget) 
	{
		super.onPaint(canvas, widget);
		
		float centerX =  widget.left + widget.width * 0.5f;
		float centerY =  widget.top + widget.height * 0.5f;
		
		// For example, a range of 0.5 to 1 at progress 0.5 draws at 0.75 of full size around the
		// center.
		canvas.scale(value, value, centerX, centerY);
	}
	
	
	public static class ScaleBuilder extends ValueAnimation.ValueBuilder 
	{
		@Override
		public ScaleAnimation create() 
		{
			return new ScaleAnimation();
		}
	}
}
