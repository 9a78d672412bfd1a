/*
 * Ties the render thread's lifetime to the surface. Creation starts a new RenderThread at normal
 * priority when none exists or the last one was stopped, size changes are only logged, and
 * destruction hands off to the engine's releaseCallback.
 */
package app.render;

import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.telnelor.engine.render.RenderEngine;

public class SurfaceCallback implements SurfaceHolder.Callback {

    public RenderEngine engine;
    public SurfaceCallback(RenderEngine engine){
        this.engine = engine;
    }
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

        Log.d( "RenderEngine","=========surfaceCreated======BEFORE=");
        // A thread that is still running is kept, so a repeated creation does not start a second
        // loop.
        if(null == engine.renderCallback||engine.renderCallback.destroyed){
            engine.renderCallback = new RenderThread(engine);
            engine.renderCallback.setPriority(Thread.NORM_PRIORITY);
            engine.renderCallback.start();
        }
        Log.d( "RenderEngine","=========surfaceCreated====AFTER===mRenderThread:"+engine.renderCallback);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        Log.d( "RenderEngine","=========surfaceChanged=======");
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        Log.d( "RenderEngine","=========surfaceDestroyed=======");
        engine.releaseCallback();
    }
}
