/*
 * Rotates a widget about the vertical axis through its center, using a Camera to turn the animated
 * value into a rotation in degrees. flipAndBack first turns the widget to 90 degrees. A TimedTask
 * with the same duration then runs the callback and turns the widget from -90 back to 0, so the
 * callback's change falls between the two halves.
 */
package view.anim;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.timeline.TimedTask;
import app.ui.node.RenderWidget;

public class FlipAnimation extends ValueAnimation
{		
	public Camera camera = new Camera();
	public Matrix matrix = new Matrix();
	
	public static FlipBuilder createFlip(){
		return new FlipBuilder();
	}
	
	public static void flipAndBack(final RenderWidget widget, final int duration, final FlipCallback callback){
		
		//Animate single change and animate back again 
		FlipAnimation.createFlip()
		 .range(0f, 90f).duration(duration)
		 .playNow(widget); 
		
		TimedTask callbackTask = new TimedTask(duration){

			@Override
			public void onComplete() 
			{
				//Change current state
				if(callback != null){
					callback.onFinished();
				}
				
				//Animate back again
				FlipAnimation.createFlip()
					 .range(-90f, 0f).duration((int) this.duration)
					 .playNow(widget); 
			}			
		};
		
		widget.getParent().post2(callbackTask);
	}
	  
	@Override
	public void onPreDraw(Canvas canvas, RenderWidget widget) {
		super.onPreDraw(canvas, widget);
	}
	
	@Override
	public void onPaint(Canvas canvas, RenderWidget widget){
		super.onPaint(canvas, widget);
		
		float centerX =  widget.left + widget.width * 0.5f;
		float centerY =  widget.top + widget.height * 0.5f;
		
		matrix.reset();
		// Saving and restoring keep the reused camera's rotation from building up across frames.
		camera.save();
		camera.rotateY(value);
		camera.getMatrix(matrix);
		camera.restore();
		
		// Convert the translation back into 
		// absolute coordinates
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		
		canvas.concat(matrix);
	}
	
	public static class FlipBuilder extends ValueAnimation.ValueBuilder 
	{
		@Override
		public FlipAnimation create() 
		{
			return new FlipAnimation();
		}
	}
	
	public interface FlipCallback{
		void onFinished();
	}
}
