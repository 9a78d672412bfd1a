/*
 * Provides a box that can be dragged, rotated and resized by touch, with a frame and three
 * tappable corner handles for edit, save and rotate. A touch down snapshots bounds, rotation and
 * pointer position, and every later move is computed from that snapshot. Dragging the body moves
 * the box, while dragging the rotate handle both turns and scales it about the snapshot center.
 * Rotation is applied only when drawing, by rotating the canvas, so findHandleAt maps handle
 * centers through the same rotation. A quick release without movement counts as a tap, which runs
 * the handle's action or shows hidden handles.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.telnelor.pcanvas.R;

import java.util.ArrayList;

import app.ui.fill.AnimUtil;
import app.render.SceneView;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

public class StickerNode extends ContainerView {
    /**
     * touching is cleared when a non-rotate handle moves past the slop, which stops further move
     * handling; tapCandidate lasts only while the pointer stays within the slop.
     */
    public boolean touching, tapCandidate;
    public ImageView2 saveHandle, editHandle, rotateHandle;
    /**
     * Hit-test list of save, edit and rotate, in that order; the frame is not in it.
     */
    public ArrayList<ImageView2> handles = new ArrayList<>();
    public boolean handlesShown = true;
    public RenderWidget frameNode;

    public int handleRadius, handleSize, handlePadding;
    public int frameColor, iconTint;
    /**
     * Rotation in degrees about the box center; startRotation is its value at touch down.
     */
    public float rotation, startRotation;
    public ImageView2 touchedNode;

    /**
     * Sends clicks from each handle's gesture listener to onHandleClick.
     */
    public ActionDispatcher handleListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            StickerNode.this.onHandleClick(node);
        }
    };

    public StickerNode(int frameColor, int iconTint) {
        this.frameColor = frameColor;
        this.iconTint = iconTint;
        // Handles are 40 dp with 8 dp padding on each side, which leaves a 24 dp icon.
        handleSize = ViewUtils.dpToPxInt(40f);
        handleRadius = handleSize >> 1;
        handlePadding = ViewUtils.dpToPxInt(8f);

        // Handle state ids are 20001 for edit, 20002 for save and 20004 for rotate; onHandleClick
        // checks for 20002.
        saveHandle = createHandle(R.drawable.e_svg_ic_save, 20002);
        createHandle(R.drawable.e_svg_ic_drag, 20003);
        editHandle = createHandle(R.drawable.e_svg_ic_edit, 20001);
        rotateHandle = createHandle(R.drawable.e_svg_ic_rotate, 20004);
        handles.add(saveHandle);
        handles.add(editHandle);
        handles.add(rotateHandle);

        frameNode = new RenderWidget();
        frameNode.renderType = 10;
        addChild(frameNode);
        AnimUtil.applyBackground(frameNode, 0).setStroke(ViewUtils.dpToPxInt(3f), frameColor);
    }

    public StickerNode withLayer(int layerId) {
        return this;
    }

    /**
     * Tests the point in absolute coordinates against half-open bounds, so a point at exactly
     * width or height is outside.
     */
    @Override
    public boolean containsPoint(float x, float y) {
        float tx = x - getAbsoluteX();
        float ty = y - getAbsoluteY();
        matrix.reset();
        final float hw = width * .5f;
        final float hh = height * .5f;
        matrix.postRotate(-rotation, hw, hh);
        // assume any point in the bounding box contain
        return tx >= 0 && tx < width && ty >= 0 && ty < height;
    }

    @Override
    public void setSize(int w, int h) {

        super.setSize(w, h);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Handles become children only once the node is attached.
        addChild(saveHandle);
        addChild(editHandle);
        addChild(rotateHandle);

        getTouchState().setTouchable(true);
    }

    public int saveCount2;

    @Override
    public void onDraw(Canvas c) {
        // The canvas is rotated about the box center in parent coordinates and restored to the
        // saved count afterwards, so the rotation applies only to super.onDraw.
        saveCount2 = c.save();
        final float hw = left + width * .5f;
        final float hh = top + height * .5f;
        c.rotate(rotation, hw, hh);
        super.onDraw(c);
        c.restoreToCount(saveCount2);
    }

    @Override
    public void layoutChildren() {
        // Each handle is centered on a corner, half a handle outside the box: edit at top-left,
        // save at top-right, rotate at bottom-right.
        editHandle.setPosition(-handleRadius, -handleRadius);
        saveHandle.setPosition(width - handleRadius, -handleRadius);
        rotateHandle.setPosition(width - handleRadius, height - handleRadius);
        super.layoutChildren();
    }

    public void onHandleClick(RenderWidget node) {
        // A tap on the save handle makes hideHandles run before the action is passed on to the
        // subclass.
        if (node.state == 20002) {
            hideHandles();
        }
        onHandleAction(node.state);
    }

    /**
     * Hook that receives the handle's state id.
     */
    public void onHandleAction(int actionId) {
        // subclasses provide the behaviour
        throw null;
    }

    public ImageView2 createHandle(int resId, int actionId) {
        // The icon is the handle size minus padding on both sides, tinted with iconTint, and the
        // handle background takes frameColor. The handle is not added as a child here.
        Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(resId, handleSize - handlePadding - handlePadding, handleSize - handlePadding - handlePadding, iconTint);
        ImageView2 imageNode = new ImageView2(bitmap);
        imageNode.setState(actionId);
        imageNode.setGestureListener(handleListener);
        imageNode.setMargin(handlePadding);
        imageNode.renderType = 100;
        imageNode.setFixedSize(handleSize, handleSize);
        AnimUtil.applyBackground(imageNode, frameColor);
        return imageNode;
    }

    /**
     * Scratch matrix and two-value point arrays, reused by the hit tests on each event.
     */
    public Matrix matrix = new Matrix();
    public float[] mDST = new float[2];
    public float[] mSRC = new float[2];

    /**
     * Maps each handle's center through a rotation of `rotation` degrees about the box center,
     * then tests an unrotated handle-sized square around the mapped point. Example: in a 200x100
     * box at rotation 90 with 40 px handles, the save handle centered at (200,0) maps to
     * (150,150). Touches from 130 to 170 on both axes then hit it.
     */
    public ImageView2 findHandleAt(float x, float y) {
        final float tx = x - left;
        final float ty = y - top;
        matrix.reset();
        final float hw = width * .5f;
        final float hh = height * .5f;
        matrix.postRotate(rotation, hw, hh);

        for (ImageView2 imageNode : handles) {
            // Handles marked pass-through are skipped: hideHandles does that for all of them, so
            // hidden handles can't be hit here.
            if (imageNode.getTouchState().disabled) {
                continue;
            }
            mSRC[0] = imageNode.left + handleRadius;
            mSRC[1] = imageNode.top + handleRadius;

            matrix.mapPoints(mDST, mSRC);
            final float handleX = mDST[0] - handleRadius;
            final float handleY = mDST[1] - handleRadius;

            Logger2.logDebug("=====imageNode-" + imageNode.state + ":::mSRC[0]:" + mSRC[0] + ", mSRC[1]:" + mSRC[1] + ", mDST[0]:" + mDST[0] + ", mDST[1]:" + mDST[1] + "::tx:" + tx + ", ty: =" + ty);
            if (tx >= handleX && tx <= handleX + handleSize && ty >= handleY && ty <= handleY + handleSize) {
                return imageNode;
            }
        }
        return null;
    }

    /**
     * Does nothing a second time because of handlesShown. The frame and three handles go
     * pass-through together, and showHandles reverses exactly these four.
     */
    public void hideHandles() {
        if (!handlesShown) {
            return;
        }
        handlesShown = false;
        frameNode.setPassThrough(true);
        saveHandle.setPassThrough(true);
        editHandle.setPassThrough(true);
        rotateHandle.setPassThrough(true);
    }

    public void showHandles() {
        if (handlesShown) {
            return;
        }
        handlesShown = true;
        frameNode.setPassThrough(false);
        saveHandle.setPassThrough(false);
        editHandle.setPassThrough(false);
        rotateHandle.setPassThrough(false);
    }

    /**
     * Hook called by scaleNode with the new width divided by the touch-down width.
     */
    public void onScaleChanged(float scale) {

    }

    public void onGestureBegin() {
        // subclasses provide the behaviour
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float x, float y) {
        final int action = event.getActionMasked();
        // A down that misses every handle still starts a gesture if it lands inside the box body.
        // touchedNode then stays null, which later means dragging and, on a tap, showing the
        // handles.
        if (action == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_POINTER_DOWN == action) {
            touchedNode = findHandleAt(x, y);
            if (touchedNode == null) {
                // check if user touch on the sticker area, not the handles
                if (!containsPoint(x, y)) {
                    return false;
                }
            }
            // Snapshot of position, size and rotation that rotateNode, scaleNode and dragNode
            // measure from for the whole gesture.
            bounds.set(left, top, left + width, top + height);
            startRotation = rotation;
            touchState.position.set(x, y);
            touchState.timestamp = event.getEventTime();
            onGestureBegin();
            Logger2.logDebug("==========mTouchNode====:" + touchedNode);
            if (touchedNode != null) {
                Logger2.logDebug("==========mTouchNode===ID=:" + touchedNode.state);
            }

            touching = true;
            tapCandidate = true;
            touchState.register(this);
        } else if (!touchState.isTracking()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (!touching) {
                    return true;
                }
                // Deltas are from the touch-down point, so the slop test measures total travel,
                // not movement per event.
                final float deltaX = touchState.position.x - x;
                final float deltaY = touchState.position.y - y;
                if (touchedNode == null || touchedNode == rotateHandle) {
                    if (touchedNode == rotateHandle) {
                        rotateNode(x, y);
                        scaleNode(x, y);
                    } else if (touchedNode == null) {
                        dragNode(x, y);
                    }

                    if (tapCandidate) {
                        if (Math.abs(deltaX) >= SceneView.touchSlop || Math.abs(deltaY) >= SceneView.touchSlop) {
                            tapCandidate = false;
                        }
                    }
                    break;
                }
                // Moving a non-rotate handle past the slop ends the touch and clears tapCandidate,
                // so the release does not count as a click.
                if (Math.abs(deltaX) >= SceneView.touchSlop || Math.abs(deltaY) >= SceneView.touchSlop) {
                    touching = false;
                    tapCandidate = false;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            {
                // A tap is a release within 500 ms of touch down that never moved past the slop. A
                // tap on the body shows the handles.
                if (action != MotionEvent.ACTION_CANCEL && Math.abs(event.getEventTime() - touchState.timestamp) < 500 && tapCandidate) {
                    if (touchedNode != null) {
                        onHandleClick(touchedNode);
                    } else {
                        showHandles();
                    }

                }
                touchState.unregister(this);
                break;
            }
        }

        return true;
    }

    /**
     * Box rectangle at touch down, in parent coordinates.
     */
    public Rect bounds = new Rect();

    /**
     * Rotation follows the change in the pointer's angle around the touch-down center. Example:
     * with center (100,100), a down at (150,100) gives 0° and a move to (50,150) gives 135°, so
     * rotation becomes startRotation + 135. Skipped when either point is straight above or below
     * the center.
     */
    public void rotateNode(float x, float y) {
        // rotate operation
        final float degrees = touchState.position.x - bounds.centerX();
        final float height = touchState.position.y - bounds.centerY();
        final float degrees2 = x - bounds.centerX();
        final float height2 = y - bounds.centerY();
        if (degrees != 0 && degrees2 != 0) {
            float angle = angleOf(degrees, height);
            float angle2 = angleOf(degrees2, height2);

            setRotation(startRotation + angle2 - angle);
            Logger2.logDebug("==========rotate-degrees:" + angle + ", angle2:" + angle2 + ":::" + (angle2 - angle));
            relayout();
        }
    }

    /**
     * Scales by the pointer's current distance from the touch-down center divided by its distance
     * at touch down, keeping that center fixed; each side has a minimum of handleSize. Example: a
     * 200x100 box, touched 100 px from center with the pointer now 150 px away, becomes 300x150
     * with left at centerX - 150.
     */
    public void scaleNode(float x, float y) {
        final float degrees = touchState.position.x - bounds.centerX();
        final float height = touchState.position.y - bounds.centerY();
        final float radius = (float) Math.sqrt(degrees * degrees + height * height);
        if (radius == 0) {
            // avoid divide-by-zero errors below
            return;
        }
        final float degrees2 = x - bounds.centerX();
        final float height2 = y - bounds.centerY();
        final float radius2 = (float) Math.sqrt(degrees2 * degrees2 + height2 * height2);

        float newW = bounds.width() * (radius2 / radius);
        float newH = bounds.height() * (radius2 / radius);
        if (newW <= handleSize) {
            newW = handleSize;
        }
        left = (int) (bounds.centerX() - newW * .5f);
        if (newH <= handleSize) {
            newH = handleSize;
        }
        top = (int) (bounds.centerY() - newH * .5f);
        setFixedSize((int) newW, (int) newH);
        onScaleChanged(newW / bounds.width());
        relayout();
    }

    public void setRotation(float newRotation) {
        this.rotation = newRotation;
    }

    /**
     * Angle of the vector (degrees, height) in degrees, moved from the range of atan2 into [0,
     * 360); returns 0 when the first argument is 0.
     */
    public static float angleOf(float degrees, float height) {
        if (degrees == 0) {
            return 0f;
        }
        double angle = Math.toDegrees(Math.atan2(height, degrees));
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    /**
     * Places the box at its touch-down position plus the total pointer travel, truncated to whole
     * pixels.
     */
    public void dragNode(float x, float y) {
        int offsetX = (int) (x - touchState.position.x);
        int offsetY = (int) (y - touchState.position.y);
        left = bounds.left + offsetX;
        top = bounds.top + offsetY;
        relayout();
    }


}
