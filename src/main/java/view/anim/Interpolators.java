/*
 * Shared interpolator instances used across the animations. toggleInterpolator tests identity
 * against accelerate and decelerate, so only these exact objects swap. The Strong variants pass
 * factor 3, and overshootStrong uses a tension of 5.
 */
package view.anim;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class Interpolators 
{
	public static final AccelerateInterpolator accelerate = new AccelerateInterpolator();
	public static final AccelerateInterpolator accelerateStrong = new AccelerateInterpolator(3f);
	
	public static final DecelerateInterpolator decelerate = new DecelerateInterpolator();
	public static final DecelerateInterpolator decelerateStrong = new DecelerateInterpolator(3f);

	public static final OvershootInterpolator overshoot = new OvershootInterpolator();
	public static final OvershootInterpolator overshootStrong = new OvershootInterpolator(5f);
	
	public static final BounceInterpolator bounce = new BounceInterpolator();
	
	/**
	 * One full sine cycle, so progress returns to 0 at the end and a ranged animation settles back
	 * at its start value.
	 */
	public static final CycleInterpolator cycle = new CycleInterpolator(1f);
	
	public static final CosineInterpolator cosine = new CosineInterpolator(1f);
	
	public static final CycleInterpolator cycleHalf = new CycleInterpolator(0.5f);
}
