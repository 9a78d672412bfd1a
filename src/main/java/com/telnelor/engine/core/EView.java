/*
 * Custom view that keeps a stack of SceneNode elements, lays them out, draws them from bottom to
 * top and routes taps to their touch targets. The node pushed last is currentElement, and push and
 * pop keep it equal to the top of the elements list. Two bit flags in dirtyFlags coordinate
 * redraws: FLAG_INVALIDATED stops repeated invalidate calls until onDraw runs, and FLAG_DIRTY
 * forces a layout pass on the next draw. While interceptTouch is set, touches are handled directly
 * in onTouchEvent. Otherwise they go to a GestureDetector, whose single-tap callback also calls
 * handleTap.
 */
package com.telnelor.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telnelor.engine.SceneNode;
import com.telnelor.engine.touch.TouchTarget;

import java.util.ArrayList;

/**
 * Custom View
 * <p> drawing a stack of scene nodes, with int dirty flags.
 */

public class EView extends View {
    /**
     * The top of the stack and the only node checked for touch mode and continuous redraw. It is
     * null when the stack is empty.
     */
    private SceneNode currentElement;
    private GestureDetector gestureDetector;
    /**
     * A bit set made of FLAG_INVALIDATED and FLAG_DIRTY.
     */
    private int dirtyFlags = 0;
    private ArrayList<SceneNode> elements = new ArrayList<>();

    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            Log.i("DockView", "onDown:" + e.getX() + "," + e.getY());
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.i("DockView", "onShowPress:" + e.getX() + "," + e.getY());
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return handleTap(e.getX(), e.getY());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i("DockView", "onLongPress:" + e.getX() + "," + e.getY());
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * The size seen by the previous onDraw. The starting value of -1 makes sure the first draw
     * runs layout.
     */
    private int lastWidth = -1, lastHeight = -1;
    public EView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        initGestures();
    }

    private void initGestures() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setClickable(true);
    }

    public void setElement(SceneNode root) {
        clearElements();
        pushElement(root);
    }

    public void clearElements() {
        // Pops from the top until the stack is empty, so each node goes through popElement and has
        // attached cleared.
        do {
            if(elements.size() <= 0) {
                break;
            }
            popElement(elements.get(elements.size() - 1));
        }while (true);
    }

    /**
     * Returns true whenever a target is hit, whether onTapTarget consumed the tap or target.click
     * ran.
     */
    boolean handleTap(float x, float y) {
        TouchTarget target = hitTest(x, y);
        if(target != null) {
            if(onTapTarget(target)) {
                return true;
            }
            target.click();
            return true;
        }
        return false;
    }

    /**
     * Hook for subclasses. Returning true skips the default click.
     */
    protected boolean onTapTarget(TouchTarget target) {
        return false;
    }

    private TouchTarget hitTest(float x, float y) {
        // currentElement is non-null here because onTouchEvent returns early when it is null,
        // before either tap path runs.
        if(currentElement.childrenTouchable) {
            // Searches every stacked node from the top down, and each node's children from last to
            // first, so the topmost, last-added child that is hit wins.
            for(int i = elements.size() - 1; i >= 0; i--) {
                SceneNode n = elements.get(i);
                for(int j = n.children.size() - 1; j >= 0; j--) {
                    TouchTarget t = n.children.get(j).hitTest(x, y);
                    if(t != null) {
                        return t;
                    }
                }
            }
        } else {
            // Otherwise only the current node's own touch target can respond.
            TouchTarget t = currentElement.touchTarget;
            if(t != null && t.hitTest(x, y) != null) {
                return t;
            }
        }
        return null;
    }

    public void markDirty() {
        dirtyFlags |= FLAG_DIRTY;
        invalidate();
    }

    /**
     * A node already on the stack becomes current without a second entry. Its place in the list
     * stays the same, so later nodes may still be drawn over it.
     */
    public void pushElement(SceneNode root) {
        this.currentElement = root;
        root.attach(this);
        if(!elements.contains(root)) {
            elements.add(root);
        }
        root.attached = true;
        markDirty();
    }

    /**
     * A node that is not on the stack still gets attached cleared. currentElement is always reset
     * to whatever entry is now on top.
     */
    public void popElement(SceneNode root) {
        if(elements.contains(root)) {
            elements.remove(root);
        }
        root.attached = false;
        currentElement = null;
        int size = elements.size();
        if(size > 0) {
            currentElement = elements.get(size - 1);
        }
        invalidate();
    }

    final static int FLAG_INVALIDATED = 1;
    final static int FLAG_DIRTY = 1 << 1;
    @Override
    public void invalidate() {
        // Skips the platform call while a redraw is already pending. onDraw clears the bit.
        if(FLAG_INVALIDATED == (dirtyFlags & FLAG_INVALIDATED)) {
            return;
        }
        dirtyFlags |= FLAG_INVALIDATED;
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared at the start of drawing, so any invalidate made during layout or draw sets the
        // bit again and causes the repeat request at the end.
        if (FLAG_INVALIDATED == (dirtyFlags & FLAG_INVALIDATED)) {
            dirtyFlags &= ~FLAG_INVALIDATED;
        }
        if(currentElement == null) {
            return;
        }

        final int w = getWidth();
        final int h = getHeight();
        boolean sizeChanged = false;
        if (!((w == lastWidth) && (h == lastHeight))) {
            lastWidth = w;
            lastHeight = h;
            sizeChanged = true;
        }

        // Layout runs only after a size change or a markDirty call. Every stacked node is laid out
        // with the full view size.
        if (sizeChanged || (FLAG_DIRTY == (dirtyFlags & FLAG_DIRTY))) {
            dirtyFlags &= ~FLAG_DIRTY;
            for(SceneNode n: elements) {
                n.layout(w, h);
            }
        }

        for(SceneNode n: elements) {
            n.draw(canvas);
        }

        // Requests another frame when something invalidated during this draw or the current node
        // asks for continuous redraw. The flag stays set until the next onDraw clears it.
        if(FLAG_INVALIDATED == (dirtyFlags & FLAG_INVALIDATED) || currentElement.needsRedraw()) {
            super.invalidate();
        }
    }

    boolean interceptTouch = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(currentElement == null) {
            return false;
        }

        try {
            int action = event.getActionMasked();
            // Taps fire when a finger goes down, not when it lifts, for the first pointer and for
            // each extra pointer.
            if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                if (interceptTouch) {
                    if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        int idx = event.getActionIndex();
                        handleTap(event.getX(idx), event.getY(idx));
                    } else {
                        handleTap(event.getX(), event.getY());
                    }
                }
            }

            // While intercepting, the event is consumed and the GestureDetector never sees it. An
            // exception also falls through to the detector.
            if (interceptTouch) {
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return gestureDetector.onTouchEvent(event);
    }
}
