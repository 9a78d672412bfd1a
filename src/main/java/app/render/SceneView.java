/*
 * Root of a widget tree that is drawn on a canvas and sized from a window. configure picks one of
 * two modes. When immediateInput is set, touch events and sprites from other threads go into
 * incoming lists guarded by lock, and the render thread later drains them into working lists,
 * ticks the sprites, dispatches the events and draws. Otherwise they go straight into the working
 * lists, and redraws are requested by invalidating the attached Android view. Size changes reach
 * one main listener and a list of extra listeners before the tree itself is resized, and
 * requestLayout raises needsLayout for the loop to act on.
 */
package app.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.layout.PaintFactory;
import app.layout.SizeHelper;
import app.timeline.Task;
import app.ui.gesture.EventCallback;
import app.ui.gesture.SizeProvider;
import app.ui.node.ContainerView;
import app.ui.node.FpsCounterView;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import java.util.ArrayList;

public class SceneView extends ContainerView {

    public Context context;
    /**
     * Static, so every instance shares it, and each constructor overwrites it with 12 dp converted
     * to pixels.
     */
    public static float touchSlop = 12;
    public SizeHelper viewport;

    public EventCallback sizeListener;
    public boolean immediateInput = true;
    public View view;
    /**
     * Guards the two incoming lists; the render thread also holds it while locking and posting
     * canvases.
     */
    public Object lock = new Object();
    public boolean needsLayout = false;
    public ArrayList<EventCallback> sizeListeners = new ArrayList<>();
    /**
     * Scratch copy that setSize walks, so a listener can add or remove listeners during its
     * callback without disturbing the iteration.
     */
    public ArrayList<EventCallback> sizeListenersCopy = new ArrayList<>();
    public int backgroundColor = 0;

    public boolean overlayEnabled =  false;
    public FpsCounterView overlay;
    public boolean redrawRequested = false;
    public ArrayList<MotionEvent> motionEvents = new ArrayList<>();
    public ArrayList<MotionEvent> incomingEvents = new ArrayList<>();
    public ArrayList<Task> sprites = new ArrayList<>();
    public ArrayList<Task> incomingSprites = new ArrayList<>();
    public boolean landscape = false;// 横屏 - landscape - 竖屏 - portrait



    public SceneView(Context context) {
        this.context = context;
        // Defaults to 320x480 until the first setSize; the X scale is the display density and the
        // Y scale is the scaled (font) density.
        viewport = new SizeHelper(320, 480);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        viewport.scaleX = dm.density;
        viewport.scaleY = dm.scaledDensity;
        touchSlop = ViewUtils.dpToPxInt(12.0F);
    }

    public SceneView setSizeListener(EventCallback mListener) {
        sizeListener = mListener;
        requestLayout();
        return this;
    }
    public SceneView setBackgroundColor2(int argb) {
        backgroundColor = argb;
        return this;
    }

    /**
     * The overlay is created and attached on the first call even when enabled is false; later
     * calls only switch its drawing on or off.
     */
    public SceneView setOverlayEnabled(boolean enabled) {
        if (null == overlay) {
            overlay = new FpsCounterView("", Color.BLACK);
            attachChild(overlay);
            notifyParentChanged();
        }
        overlayEnabled = enabled;
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Returns itself, which makes this view the top of the parent chain.
     */
    @Override
    public SceneView getParent() {
        return this;
    }

    @Override
    public SizeHelper getLayoutParams() {
        return viewport;
    }

    @Override
    public void addChild(RenderWidget child) {
        super.addChild(child);
    }

    @Override
    public void setSize(int windowW, int windowH) {
        // Non-positive sizes are ignored, so a collapsed surface never reaches the listeners or
        // the children.
        if(windowW<=0||windowH<=0){
            return;
        }
        // A square window counts as portrait.
        landscape = windowW > windowH;
        if(null!=sizeListener){
            sizeListener.onEvent(this, windowW, windowH);
        }
        // Listeners added during these callbacks are not in the copy, so they are first called on
        // the next resize.
        if (sizeListeners.size() > 0) {
            sizeListenersCopy.clear();
            sizeListenersCopy.addAll(sizeListeners);
            for (EventCallback listener : sizeListenersCopy) {
                listener.onEvent(this, windowW, windowH);
            }
        }
        int numListeners = sizeListeners.size();
        super.setSize(windowW, windowH);
        if (overlayEnabled && null != overlay) {
            overlay.setSize(windowW, windowH);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayEnabled) {
            if (null == overlay) setOverlayEnabled(true);
            overlay.draw(canvas);
        }
        PaintFactory.drawBackground(canvas);
    }

    @Override
    public void post2(Task sprite) {
        // Null sprites are dropped; in immediate mode a sprite waits in the locked inbox until
        // drainIncomingSprites moves it.
        if (null == sprite) return;
        if (immediateInput) addIncomingSprite(sprite);
        else sprites.add(sprite);
    }

   public void queueMotionEvent(MotionEvent event) {
        if (null == event) return;
        if (immediateInput) {
            addIncomingEvent(event);
        }else {
            motionEvents.add(event);
        }
    }

    public void addSizeListener(EventCallback mListener) {
        // Duplicates are skipped by an equality check, and each new listener requests a layout so
        // the next layout pass calls it with the current size.
        if (sizeListeners.contains(mListener)) return;
        sizeListeners.add(mListener);
        requestLayout();
    }


    public void addIncomingEvent(MotionEvent event) {
        synchronized (lock) {
            incomingEvents.add(event);
        }
    }

    public void addIncomingSprite(Task sprite) {
        synchronized (lock) {
            incomingSprites.add(sprite);
        }
    }

    public void requestLayout() {
        // Only the first request before the render thread clears the flag after setSize reaches
        // scheduleRedraw.
        if (!needsLayout) {
            needsLayout = true;
            scheduleRedraw();
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);
        // In immediate mode the canvas is first cleared to transparent; a backgroundColor of 0
        // skips the solid fill.
        if (immediateInput) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        if (backgroundColor!=0)
            canvas.drawColor(backgroundColor);
    }


    public void drainIncomingEvents() {
        synchronized (lock) {
            int inboundEvents = incomingEvents.size();
            if (inboundEvents == 0) return;
            for (int i = 0; i < inboundEvents; i++) {
                motionEvents.add(incomingEvents.get(i));
            }
            // keep at most 60 queued events, recycling the oldest ones
            while (motionEvents.size() > 60) {
                MotionEvent event = motionEvents.remove(0);
                event.recycle();
            }
            // Cleared inside the lock right after copying, so an event added by another thread at
            // the same time is not lost.
            incomingEvents.clear();
        }
    }


    public void drainIncomingSprites() {
        synchronized (lock) {
            int inboundSprites = incomingSprites.size();
            if (inboundSprites == 0) return;
            for (int i = 0; i < inboundSprites; i++) {
                sprites.add(incomingSprites.get(i));
            }
            incomingSprites.clear();
        }
    }

    /**
     * True while sprites remain, a child is animating, or a redraw is pending; clearRedraw resets
     * only the last of these.
     */
    public boolean hasPendingWork() {
        if (sprites.size()>0) return true;
        if (isAnimating()) return true;
        return redrawRequested;
    }

    public void clearRedraw() {
        redrawRequested = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float eventX, float eventY) {
        // An exception from a child handler is printed and reported as not handled, so the rest of
        // the frame still runs.
        try{
            return super.dispatchTouchEvent(event, eventX, eventY);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public void updateSprites() {
        // The count is read once, so sprites appended during tick are neither ticked nor checked
        // until the next call.
        int totalSprites = sprites.size();
        if (totalSprites == 0) return;

        for (int i = 0; i < totalSprites; i++) {
            Task sprite = sprites.get(i);
            sprite.tick();
        }

        // Reversed since we'll be deleting sprites from the list.
        for (int i = totalSprites - 1; i >= 0; i--) {
            Task sprite = sprites.get(i);
            // A finished sprite is removed before complete is called, so complete sees the list
            // without it.
            if (sprite.isActive())continue;
            sprites.remove(i);
            sprite.complete();
        }
    }

    public void dispatchMotionEvents() {
        int totalEvents = motionEvents.size();
        if (totalEvents == 0) return;
        for (int i = 0; i < totalEvents; i++) {
            MotionEvent event = motionEvents.get(i);
            // For multi-pointer events the coordinates of the pointer that changed, given by the
            // action index, are used instead of pointer 0.
            if (event.getPointerCount() > 1) {
                int pointerIndex = event.getActionIndex();
                dispatchTouchEvent(event, event.getX(pointerIndex), event.getY(pointerIndex));
            } else {
                dispatchTouchEvent(event, event.getX(), event.getY());
            }
            // Each event is recycled right after dispatch, so handlers must not keep a reference
            // to it.
            event.recycle();
        }
        motionEvents.clear();
    }

    public void scheduleRedraw() {
        // Acts only in non-immediate mode; the flag stops repeated invalidations until clearRedraw
        // resets it.
        if (!immediateInput &&!redrawRequested) {
            redrawRequested = true;
            if (null !=view ) {
                view.invalidate();
            }
        }
    }

    public int mapValue(int value) {
        // Without a mapper every value maps to 0.
        if (null !=mapper ) {
            return mapper.getSize(value);
        }
        return 0;
    }

    public void removeSprite(Task sprite) {
        if (null == sprite) return;
        sprites.remove(sprite);
    }


    public void removeSizeListener(EventCallback mListener) {
        sizeListeners.remove(mListener);
    }

    public void disallowParentIntercept() {
        // Only in non-immediate mode, and only with the view attached to a parent, asks that
        // parent to stop intercepting the current touch stream.
        if (!immediateInput) {
            if (null != view && view.getParent() != null) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public SizeProvider mapper;

    /**
     * Switches post2, queueMotionEvent, scheduleRedraw, drawBackground and disallowParentIntercept
     * between the locked inbox path and the direct view path.
     */
    public void configure(boolean immediateInput, View view) {
        this.immediateInput = immediateInput;
        this.view = view;
    }

    public SceneView setMapper(SizeProvider mapper) {
        this.mapper = mapper;
        return this;
    }
}
