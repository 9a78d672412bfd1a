/*
 * A plain View that draws a SceneView on each draw pass and takes its height from it. draw gives
 * the SceneView the current size and updates its sprites. It lays the scene out again only when
 * the size changed or needsLayout is set, then draws and asks for another frame while work is
 * pending. Touches go to the SceneView and trigger a redraw, unless passThroughTouch hands them to
 * View or touchEnabled drops them.
 */
package com.telnelor.engine.render;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.gesture.EventCallback;
import app.render.SceneView;

/**
 *渲染视图
 */
public class RenderEngineView extends View {
    public SceneView renderService;

    public int viewWidth;
    public int viewHeight;

    public boolean touchEnabled = true;
    public boolean passThroughTouch = false;

    public RenderEngineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RenderEngineView(Context context, @Nullable AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        init(context);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void init(Context context) {
        this.renderService = new SceneView(context);
        // The SceneView is configured with this view before any draw or measure can use it.
        this.renderService.configure(false, this);
        setClickable(true);
    }

    public void reset() {
	    touchEnabled = true;
	    passThroughTouch = false;
    }

    public void setPassThroughTouch(boolean passThrough) {
        passThroughTouch = passThrough;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Prepare renderService immediate input
        SceneView input = renderService;
        input.getLayoutParams().setSize(viewWidth, viewHeight);
        input.updateSprites();

        // The cached viewWidth and viewHeight keep overlay off most frames. A first draw at
        // 1080x600 lays out and caches the size. The next draw at 1080x600, with needsLayout
        // false, skips straight to drawScene.
        if(input.needsLayout || viewWidth != this.viewWidth || viewHeight != this.viewHeight){
            input.setSize(viewWidth, viewHeight);
            input.needsLayout = false;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }
        input.draw(canvas);

        // invalidate is requested before clearRedraw, so each frame with pending work schedules
        // the next draw. The loop lasts as long as hasPendingWork keeps returning true.
        if(input.hasPendingWork()){
            invalidate();
            input.clearRedraw();
        }
    }

    public SceneView getRenderNodeService() {
        return this.renderService;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the SceneView's mapping of the offered width, and the MeasureSpec mode is
        // not consulted. A mapping of 0 or less falls back to normal View measuring.
        int height = renderService.mapValue(width);

        if (height > 0) {
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // passThroughTouch is checked before touchEnabled, so it wins when both are set. Returning
        // false while touch is disabled means the rest of that gesture is not delivered here.
        if(passThroughTouch)
            return super.onTouchEvent(event);
        if(!touchEnabled) return false;
        float x = event.getX(), y = event.getY();

        renderService.dispatchTouchEvent(event, x, y);

        invalidate();
        return true;
    }


    public void setRenderNodeServiceCB(EventCallback v) {
        this.renderService.setSizeListener(v);
    }
}
