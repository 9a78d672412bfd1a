/*
 * Rotates the widget each paint by startAngle plus rotationDelta times progress. The pivot is
 * chosen by pivotMode, and the rotation is applied by concatenating a matrix onto the canvas. The
 * builder sets the angle fields and pivot on its lazily created instance.
 */
package view.anim;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.ui.node.RenderWidget;

	public class RotateAnimation extends Animation
	{
		public Matrix matrix = new Matrix();
		
		//Pivot
		public int pivotMode = 0;
		
		public float startAngle; //angle
		public float rotationDelta; //angle
				
		public static RotateBuilder createRotate(){
			return new RotateBuilder();
		}
		
		@Override
		public void onPaint(Canvas canvas, RenderWidget widget)
		{
			super.onPaint(canvas, widget);
			
			
			// Reset each paint so the rotation is not stacked onto the previous frame's matrix.
			matrix.reset();
			
			float pivotX;
			float pivotY;
			
			// Any value other than 1 or 2, including the default 0, falls through to the center
			// pivot.
			if(1 == pivotMode){
				//Top Left
				pivotX = widget.left;
				pivotY = widget.top;
			}
			else if(2 == pivotMode){
				//Bottom Left
				pivotX = widget.left;
				pivotY = widget.top + widget.height;
			}
			else
			{
				//Center
				pivotX = widget.left + (widget.width * 0.5f);
				pivotY = widget.top + (widget.height * 0.5f);
			}
			
			// For example, startAngle 0 and delta 90 at progress 0.5 rotate by 45 degrees.
			float currentAngle = (rotationDelta * progress);
			
			// Rotate around the pivot
			matrix.postRotate(startAngle + currentAngle,  pivotX, pivotY);
			
			canvas.concat(matrix);
		}
		
		public static class RotateBuilder extends Builder<RotateAnimation>
		{
			@Override
			public RotateAnimation create() 
			{
				return new RotateAnimation();
			}
			
			public RotateBuilder setRotationDelta(float rotationDelta){
				getOrCreate().rotationDelta = rotationDelta;
				return this;
			}
			
			public RotateBuilder setPivotMode(int pivotMode){
				getOrCreate().pivotMode = pivotMode;
				return this;
			}
				
			public RotateBuilder setStartAngle(float startAngle){
				getOrCreate().startAngle = startAngle;
				return this;
			}
		}
	}
