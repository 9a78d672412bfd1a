/*
 * Moves the widget by delta times progress along the axes selected in axes, tested with hasFlag
 * against 1 for X and 2 for Y. onPaint computes the offset and translates the canvas. onPreDraw
 * copies the last computed offset into the reported fields.
 */
package view.anim;

import android.graphics.Canvas;

import app.ui.node.RenderWidget;

import static app.graphics.util.RenderUtils.hasFlag;

public class TranslateAnimation extends Animation
{
	//1 = X axis, 2 = Y axis
	public int axes = 1;
	public float offset;
	public float delta;
	
	public TranslateAnimation(){
	}
	
	public static TranslateBuilder createTranslate(){
		return new TranslateBuilder();
	}
	
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget widget) {
		super.onPreDraw(canvas, widget);
		// Uses the offset stored by the latest onPaint, since onPreDraw runs later in finishDraw.
		if(hasFlag(axes, 1)){
			translateX = offset;
		}
		
		if(hasFlag(axes, 2)){
			translateY = offset;
		}
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget widget)
	{
		super.onPaint(canvas, widget);
		
		// For example, delta 120 at progress 0.25 gives an offset of 30 on each selected axis.
		offset = (delta * progress);
		
		if(hasFlag(axes, 1)){
			translateX = offset ;
			canvas.translate(translateX, 0);
		}
		
		//Y-Axes
		if(hasFlag(axes, 2)){
			translateY = offset ;
			canvas.translate(0, translateY);
		}
	}
	
	public static class TranslateBuilder extends Builder<TranslateAnimation>
	{
		@Override
		public TranslateAnimation create() 
		{
			return new TranslateAnimation();
		}
		
		public TranslateBuilder setDelta(float delta){
			getOrCreate().delta = delta;
			return this;
		}
	}
}
