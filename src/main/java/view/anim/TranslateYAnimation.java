/*
 * Moves the widget vertically by the animated value and reports the same shift as translateY from
 * onPreDraw for parallel groups.
 */
package view.anim;

import android.graphics.Canvas;

import app.ui.node.RenderWidget;

public class TranslateYAnimation extends ValueAnimation
{	
	
	public static TranslateYBuilder createTranslateY(){
		return new TranslateYBuilder();
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget widget) {
		super.onPreDraw(canvas, widget);
		translateY = value;
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget widget) 
	{
		super.onPaint(canvas, widget);
		
		canvas.translate(0, value);
	}

	public static class TranslateYBuilder extends ValueBuilder 
	{
		@Override
		public TranslateYAnimation create() 
		{
			return new TranslateYAnimation();
		}
	}
}
