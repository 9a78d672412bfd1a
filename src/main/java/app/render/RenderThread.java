/*
 * Runs a background drawing loop over the engine's surface holder. Each pass locks a canvas, moves
 * queued touch events and sprites out of the scene's inbox, updates and lays out the scene, draws
 * it, and posts the canvas. Canvas locking and reading the engine size happen under the scene's
 * lock, which the scene's queueing methods also use. The loop paces itself near 60 frames per
 * second and sleeps 16 ms when it has no surface or no size. It keeps running after exceptions and
 * errors until the running flag is cleared.
 */
package app.render;

import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.telnelor.engine.render.RenderEngine;

public class RenderThread extends Thread {

    /**
     * Volatile because stopRendering runs on another thread; the loop checks it at the top of each
     * pass and again after taking the lock.
     */
    public volatile boolean running = true;
    /**
     * Negative until the first drawn frame; that frame only records the time and skips the pacing
     * sleep.
     */
    public long lastFrameTime = -1;

    /**
     * Size last passed to the scene's setSize; because it starts at zero, the first frame with a
     * real size triggers a layout.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public RenderEngine engine;
    public int frameCount = 0;
    public RenderThread(RenderEngine engine){
        this.engine = engine;
    }

    public void waitFrame(){
        try {
            Thread.sleep(16);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }



    public   boolean sizeChanged(int width, int height) {
        return   lastWidth != width || lastHeight != height;
    }


    /**
     * Posts the canvas held in engine.canvas and clears the field so it is not posted twice; a
     * failure while posting is only printed.
     */
    public void unlockCanvas() {
        try {
            if (engine.canvas != null) {
                 engine.holder.unlockCanvasAndPost(engine.canvas);
                 engine.canvas = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the scene lock so posting cannot overlap with the loop locking a new canvas.
     */
    public void unlockCanvasSynchronized() {
        synchronized (engine.renderService.lock) {
            unlockCanvas();
        }
    }
    public void waitFrameAfterError() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    public boolean destroyed = false;
    /**
     * Marks the thread destroyed so the surface callback will start a fresh one, and lets the loop
     * exit; a call made after running is already false returns early.
     */
    public void stopRendering() {
        Log.d("RenderEngine","=======threadDestroy=======");
        if(!running)return;
        destroyed = true;
        if (running) {
            running = false;
        }
    }

    @Override
    public void run() {
        try{
            Thread.currentThread().setName("=Render-Engine-Thread=");
        }catch (Exception e){e.printStackTrace();}
        Log.d("RenderEngine","=========RenderThread - run=======");
        while (running) {
            frameCount++;
            SurfaceHolder holder = engine.holder;
            try {
                try {
                    if (null == holder) {
                        Log.d("RenderEngine","=========surfaceHolder is null=======");
                    } else {
                        SceneView scene = engine.renderService;
                        Canvas canvas;
                        synchronized (scene.lock) {
                            // release the previous frame before locking a new one
                            unlockCanvas();
                            // Stopped while waiting for the lock: return ends run, and the finally
                            // block still posts any held canvas.
                            if (!running) return;

                            // 请求资源
                            try {
                                // A hardware canvas is used only on API 26 (O) or later with the
                                // engine marked ready; otherwise, or if locking it throws, a
                                // software canvas is locked.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O&&engine.ready) {
                                    // 硬件渲染采用硬件渲染
                                    canvas = holder.lockHardwareCanvas();
                                }else{
                                    canvas = holder.lockCanvas();
                                }
                            }catch (Exception err){
                                err.printStackTrace();
                                canvas = holder.lockCanvas();
                            }

                            // Only a non-null canvas is stored, so unlockCanvas has nothing to
                            // post when locking failed.
                            if (null != canvas){
                                engine.canvas = canvas;
                            }
                        }

                        // A null canvas or a zero size skips drawing; both paths end in the 16 ms
                        // sleep and the finally block.
                        if (null == canvas) {
                            Log.d("RenderEngine","=========lockCanvas is null=======");
                        } else if (engine.width > 0 && engine.height > 0) {
                            // Moves events and sprites queued from other threads into the working
                            // lists that are read below.
                            scene.drainIncomingEvents();
                            scene.drainIncomingSprites();

                            final int w, h;
                            // Both dimensions are copied under the scene lock, so the rest of the
                            // frame uses one fixed pair.
                            synchronized (scene.lock) {
                                w = engine.width;
                                h = engine.height;
                            }

                            scene.getLayoutParams().setSize(w, h);

                            scene.updateSprites();
                            scene. dispatchMotionEvents();

                            // Layout runs only on request or on a size change; for example, going
                            // from 1080x1920 to 1920x1080 makes sizeChanged true, stores the new
                            // size and calls setSize once.
                            if (scene.needsLayout || sizeChanged(w, h)) {
                                lastWidth = w;
                                lastHeight = h;
                                scene.setSize(w, h);
                                scene.needsLayout = false;
                            }
                            scene.draw(canvas);
                            // The continue still runs the finally block, so this first frame is
                            // posted.
                            if (lastFrameTime < 0) {
                                lastFrameTime = System.nanoTime();
                                Log.d("RenderEngine","=========mLastRenderTime is 0=======");
                                continue;
                            }
                            final long now = System.nanoTime();
                            final long diff = Math.abs(now - lastFrameTime);
                            // sleep the rest of a ~60 fps frame, at least 1 ms
                            final long sleep = diff < 16666666 ? Math.max(1, (16666666 - diff) / 1000000) : 1;
                            lastFrameTime = now;
                            Thread.sleep(sleep);
                            continue;
                        } else {
                            Log.d("RenderEngine","====mRenderEngine.mWidth:"+engine.width +", mRenderEngine.mHeight:"+engine.height);
                        }
                    }
                    Thread.sleep(16);
                    continue;
                } catch (Exception ex) {
                    ex.printStackTrace();
                     waitFrameAfterError();
                } catch (Error errorEx) {
                    waitFrameAfterError();
                     errorEx.printStackTrace();
                }
                waitFrame();
            } finally {
                unlockCanvasSynchronized();
            }
        }
        Log.d("RenderEngine","=========RenderThread - OVER=======");
    }
}
