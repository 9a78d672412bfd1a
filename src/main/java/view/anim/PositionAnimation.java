/*
 * Translates the canvas from a start point by the stored deltas scaled by progress, and keeps the
 * applied shift in translateX and translateY.
 */
package view.anim;

import android.graphics.Canvas;

import app.ui.node.RenderWidget;

public class PositionAnimation extends Animation
{
	public float startX;
	public float deltaX;
	public float startY;
	public float deltaY;
	
	public static PositionAnimation createPosition(){
		return new PositionAnimation();
	}
		
	@Override
	public void onPaint(Canvas canvas, RenderWidget element)
	{
		super.onPaint(canvas, element);
		
		canvas.translate(translateX = (startX + (deltaX * progress)),
				translateY = (startY +  (deltaY * progress)));	
	}
	
	/**
	 * Stores the distance rather than the end point. For example, setX(10, 30) gives delta 20, so
	 * progress 0.5 translates by 20.
	 */
	public PositionAnimation setX(float startX, float endX){
		this.startX = startX;
		deltaX = endX - startX;
		return this;
	}
	
	public PositionAnimation setY(float startY, float endY){
		this.startY = startY;
		deltaY = endY - startY;
		return this;
	}
}
