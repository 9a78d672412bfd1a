/*
 * Keeps the collage's ResizableImageItems and forwards their events: resize amounts go to the
 * ResizeListener and drag start, move and end go to the CollageTouchHandler. Each notify method
 * does nothing when its target is null. activeItem marks the item being dragged; notifyDragStart
 * sets it only when a callback exists, and notifyDragEnd clears it.
 */
package app.collage;

import i4.ResizeListener;

import java.util.ArrayList;

import app.collage2.CollageTouchHandler;

public class ResizeController {
    public ArrayList<ResizableImageItem> items = new ArrayList<>();
    public ResizeListener listener;
    public CollageTouchHandler callback;
    public ResizableImageItem activeItem = null;

    public ResizeController addItem(ResizableImageItem item) {
        items.add(item);
        return this;
    }

    public ResizeController attachItem(CollageNode item) {
        return this;
    }

    public void notifyDragStart(ResizableImageItem collageItem, float x, float y) {
        if (callback == null) return;
        activeItem = collageItem;
        callback.onDragStart(this, collageItem, x, y);
    }

    public ResizeController setListener(ResizeListener listener) {
        this.listener = listener;
        return this;
    }

    public ArrayList<ResizableImageItem> getItems() {
        return items;
    }

    /**
     * Items are matched by reference: the matching item is hidden and every other item is shown.
     */
    public void selectOnly(CollageNode item) {
        for (ResizableImageItem node : items) {
            if (node == item) {
                node.hide();
            } else {
                node.show();
            }
        }
    }

    public void notifyHorizontalResize(CollageNode node, int dir, int startValue, float delta) {
        if (listener != null) {
            listener.onHorizontalResize(node, dir, startValue, delta);
        }
    }

    public void notifyVerticalResize(CollageNode node, int dir, int startValue, float delta) {
        if (listener != null) {
            listener.onVerticalResize(node, dir, startValue, delta);
        }
    }

    public void notifyDrag(ResizableImageItem item, float x, float y) {
        if (callback == null) return;
        callback.onDragMove(this, item, x, y);
    }

    public void notifyDragEnd(ResizableImageItem item, float x, float y) {
        // activeItem is cleared before the callback check, so it resets even when no callback is
        // set.
        activeItem = null;
        if (callback == null) return;
        callback.onDragEnd(this, item, x, y);
    }

    public ResizeController setCallback(CollageTouchHandler callback) {
        this.callback = callback;
        return this;
    }
}
