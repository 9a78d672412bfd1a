/*
 * A SurfaceView that owns a SceneView and registers a SurfaceCallback on its SurfaceHolder. It
 * records its size under the SceneView's lock and hands copies of touch events to the SceneView's
 * queue. Both constructors go through init, so renderService, surfaceCallback and holder are set
 * before any size change or touch arrives. destroy stops and drops the RenderThread held in
 * renderCallback.
 */
package com.telnelor.engine.render;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.render.RenderThread;
import app.render.SceneView;
import app.render.SurfaceCallback;

public class RenderEngine extends SurfaceView {
    public boolean ready = true;
    public RenderThread renderCallback;
    public SceneView renderService;
    public SurfaceHolder holder;
    public SurfaceCallback surfaceCallback;
    public int width, height;
    public Canvas canvas;


    public RenderEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RenderEngine(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        init(context);
    }

    /**
     * Stops the RenderThread and clears the field, so a second call, or a call before any thread
     * is assigned, does nothing.
     */
    public void releaseCallback() {
        if (renderCallback != null) {
            renderCallback.stopRendering();
            renderCallback = null;
        }
    }

    public void destroy() {
        Log.d("RenderEngine", "=========destroy=======");
        releaseCallback();
    }

    public final void init(Context context) {
        this.renderService = new SceneView(context);
        this.surfaceCallback = new SurfaceCallback(this);
        this.holder = this.getHolder();
        this.holder.addCallback(this.surfaceCallback);
        setClickable(true);
    }

    public SceneView getRenderService() {
        return this.renderService;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("RenderEngine", "=========onSizeChanged=======" + w + ", h:" + h + ", oldw:" + oldw + ", oldh:" + oldh);
        // Width and height are written together under renderService.lock, so code holding the same
        // lock never sees a new width paired with an old height.
        synchronized (renderService.lock) {
            this.width = w;
            this.height = h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copy the event object to a new motion event
        final MotionEvent newEvent = MotionEvent.obtain(event);

        renderService.queueMotionEvent(newEvent);

        return true;
    }

}
