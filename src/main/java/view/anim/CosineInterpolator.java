/*
 * Maps t to |cos(2π·cycles·t)|. With cycles 1, t 0.25 gives 0 and t 0.5 gives 1.
 */
package view.anim;

import android.animation.TimeInterpolator;

public class CosineInterpolator implements TimeInterpolator 
{
    public float cycles;
    
    public CosineInterpolator(float cycles){
    	this.cycles = cycles;
    }
    
    @Override
    public float getInterpolation(float input) {
        return (float) Math.abs(Math.cos( 2 * cycles * Math.PI * input));
    }
}
