/*
 * Fades a widget by setting its alpha from this animation each paint. The builder returns a new
 * instance from create().
 */
package view.anim;

import android.graphics.Canvas;

import app.ui.node.RenderWidget;

public class AlphaAnimation extends ValueAnimation
{		
	public boolean reversed = false;
	
	public static AlphaBuilder createAlpha(){
		return new AlphaBuilder();
	}
	
	public AlphaAnimation setReversed(boolean state){
		reversed = state;
		return this;
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget widget) {
		super.onPreDraw(canvas, widget);
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget widget) 
	{
		super.onPaint(canvas, widget);
		
		// Maps the 0..1 range onto 0..255 and truncates, so value 0.5 gives 127. With reversed
		// set, raw progress is used instead of the ranged value.
		widget.setAlpha((int) ((reversed ? progress : value) * 255f));
	}

	
	
	public static class AlphaBuilder extends ValueAnimation.ValueBuilder 
	{
		@Override
		public AlphaAnimation create() 
		{
			return new AlphaAnimation();
		}
	}
}
