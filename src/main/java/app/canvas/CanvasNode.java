/*
 * Represents a rectangular, touchable element drawn onto an Android Canvas. It hit-tests points
 * against its bounds, draws its parent node's content translated to its own position followed by
 * its own content, and can wrap both in an Animation. Pointer-up and reset events are forwarded up
 * the parent chain. Taps run a reusable scale animation and report the node's tag through
 * HandlerHolder's callback, while a vertical drag offset accumulates across drags through
 * dragStartY and dragY.
 */
package app.canvas;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.anim2.Animation;
import app.anim2.ScaleAnimation;
import app.handler.HandlerHolder;

import com.telnelor.pcanvas.PixelEditorView;

public class CanvasNode {

    public interface ClickListener {
        void onClick(CanvasNode node);
    }

    public CanvasNode parent;
    public float x;
    public float y;
    public int width;
    public CanvasNode.ClickListener listener;
    public int height;
    public int tag;
    public boolean locked;
    public boolean hidden;
    public PixelEditorView canvasView;
    public Animation animation;
    public float dragStartY;
    public float dragY;
    public boolean dragging;
    public ScaleAnimation animator;

    public CanvasNode() {
        locked = false;
        // Nodes start hidden, so containsPoint rejects every point until hidden is cleared.
        hidden = true;
        dragging = false;
    }

    // hit testing
    public CanvasNode hitTest(float x, float y) {
        if (containsPoint(x, y)) {
            return this;
        }
        return null;
    }

    public boolean containsPoint(float x, float y) {
        if (hidden || locked) {
            return false;
        }
        float x1 = this.x;
        float x2 = this.x + this.width;
        float y1 = this.y;
        float y2 = this.y + this.height;
        // Left and top edges are inclusive, right and bottom exclusive: with x = 10 and width =
        // 20, x = 10 hits and x = 30 misses.
        return x >= x1 && x < x2 && y >= y1 && y < y2;
    }

    public CanvasNode hitChild(float x, float y, int idx) {
        return null;
    }

    public void drawContent(Canvas c) {
    }

    // draws the linked node's content offset by this node's position
    public void drawChildren(Canvas c) {
        CanvasNode ref = parent;
        if (ref == null) {
            return;
        }
        int saved = c.save();
        c.translate(x, y);
        ref.drawContent(c);
        // restoreToCount undoes the translation, so drawContent, called next in draw, paints at
        // the untranslated origin.
        c.restoreToCount(saved);
    }

    public void draw(Canvas c) {
        if (animation == null) {
            // Parent content is drawn first so this node's own content lands on top of it.
            drawChildren(c);
            drawContent(c);
            return;
        }

        // The animation advances only while unfinished; once finished it still brackets the draw
        // through saveCanvas and restoreCanvas.
        if (!animation.finished) {
            animation.update(this);
        }

        // Both draws sit between saveCanvas and restoreCanvas, so the animation's canvas changes
        // affect parent and own content alike.
        animation.saveCanvas(this, c);
        drawChildren(c);
        drawContent(c);
        animation.restoreCanvas(this, c);
    }

    public boolean isClickable() {
        return false;
    }

    public void invalidateView() {
        if (canvasView == null) {
            return;
        }
        canvasView.invalidate();
    }

    public void onPointerUp(int pid) {
        float y;
        // Only pointer id 1 ends a drag, and committing dragY into dragStartY makes the next drag
        // continue from here: startDrag(15) from 0 gives 15, and after release startDrag(10) gives
        // 25.
        if (dragging && pid == 1) {
            dragging = false;
            y = dragY;
            dragStartY = y;
        }
        // The event goes on to the parent whether or not a drag ended.
        if (parent != null) {
            parent.onPointerUp(pid);
        }
    }

    public void onReset() {
        if (parent != null) {
            parent.onReset();
        }
    }

    public void onStart() {
    }

    public boolean handleTouch(MotionEvent ev) {
        return false;
    }

    public void onTapped() {
        // The listener only gates this method and is never called here; the press is animated and
        // tag is passed to the shared callback instead.
        if (listener == null) return;
        animatePress();
        HandlerHolder.IntCallback callback = HandlerHolder.callback;
        if (callback != null) {
            callback.onProgress(tag);
        }
    }

    public void onMove(float x, float y) {
    }

    public float centerY() {
        return y + height * 0.5f;
    }

    public float centerX() {
        return x + width * 0.5f;
    }

    public CanvasNode setAnimation(Animation a) {
        animation = a;
        return this;
    }

    public void detachAnimation() {
        if (animator == null) {
            return;
        }
        // The active animation is cleared only when it is the cached scale animator, so an
        // animation installed through setAnimation stays in place.
        if (animation == animator) {
            animation = null;
        }
        animator = null;
    }

    public void animatePress() {
        animateScale(1.0f, 0.8f);
    }

    public void animateScale(float min, float max) {
        ScaleAnimation anim = animator;
        // The animator is built once and reused, so min and max only take effect on the first
        // call, and the 250 ms set below replaces the 200 given to the constructor on every call.
        if (anim == null) {
            anim = new ScaleAnimation(200L).setScaleRange(min, max);
            animator = anim;
        }
        anim.setDuration(250L);
        animator.setReverse(true);
        // Each call reinstalls the animator as the current animation, replacing any other
        // animation on the node, before restarting it.
        setAnimation(animator);
        animator.restart(this);
    }

    public void notifyListener() {
        ClickListener l;
        l = listener;
        if (l == null) {
            return;
        }
        l.onClick(this);
    }

    public void startDrag(float dy) {
        if (!dragging) {
            dragging = true;
        }
        // dy is measured from the drag's start, not added to the previous call's value.
        this.dragY = dragStartY + dy;
    }
}
