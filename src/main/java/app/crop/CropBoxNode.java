/*
 * Draws a resizable crop frame with four corner handles and keeps cropRect in step with them. Each
 * corner is stored as an offset from its resting position. topLeftOffset is measured from the box
 * origin and kept at 0 or more. bottomRightOffset is measured from the last handle slot at (width
 * - handleSize, height - handleSize) and kept at 0 or less. A touch down on a handle snapshots the
 * offsets and pointer position, and each move rebuilds the offsets from that snapshot in
 * dragHandle before requesting relayout. layoutChildren then places the handles and frame, fills
 * cropRect and calls the onCropChanged hook, and setAspectMode sets both offsets at once from a
 * target rectangle.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.telnelor.pcanvas.R;

import java.util.ArrayList;

import app.ui.fill.AnimUtil;
import app.log.Logger2;
import app.graphics.util.RectUtils;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

/**
 * A crop box for cropping image
 */
public class CropBoxNode extends ContainerView {
    /**
     * Handles are 48 dp squares; handleRadius is half that and is used to push each hit box half a
     * handle outward toward its corner.
     */
    public int handleRadius, handleSize;
    /**
     * During layoutChildren these briefly hold the handle positions. Afterwards they are reset to
     * the resting corners (0,0) and (width - handleSize, height - handleSize), which
     * saveStartPoints and dragHandle use as the base for the offsets.
     */
    public PointF topLeft = new PointF(0, 0), bottomRight = new PointF(0, 0);
    public PointF topLeftOffset = new PointF(0, 0), bottomRightOffset = new PointF(0, 0);
    /**
     * Offsets captured on touch down; dragHandle sets each offset from these plus the total
     * pointer travel, rather than adding to the previous move.
     */
    public PointF startTopLeftOffset = new PointF(0, 0), startBottomRightOffset = new PointF(0, 0);

    /**
     * Absolute handle positions (resting corner plus offset) computed by saveStartPoints and used
     * for the minimum-gap checks.
     */
    public PointF topLeftCache = new PointF(0, 0), bottomRightCache = new PointF(0, 0);
    public ImageView2 topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle;
    /**
     * All four corner handles in creation order (top-left, bottom-left, top-right, bottom-right),
     * which is the order findHandleAt tests them in.
     */
    public ArrayList<ImageView2> handles = new ArrayList<>();
    /**
     * Area inside the frame in this node's coordinates, from the top-left handle's corner to the
     * far corner of the bottom-right handle.
     */
    public RectF cropRect = new RectF();
    public int frameColor;
    public RenderWidget frameNode;
    /**
     * Smallest distance allowed between the top-left and bottom-right handle positions on each
     * axis; at 0 the handles may meet but not cross, so the crop stays at least one handle wide.
     */
    public int minGap;

    public CropBoxNode(int frameColor) {
        this.frameColor = frameColor;
        handleSize = ViewUtils.dpToPxInt(48f);
        handleRadius = handleSize >> 1;
        minGap = 0;
        topLeftHandle = createHandle(R.drawable.e_svg_ic_crop_lt, ACTION_T_L);
        bottomLeftHandle = createHandle(R.drawable.e_svg_ic_crop_lb, ACTION_B_L);
        topRightHandle = createHandle(R.drawable.e_svg_ic_crop_rt, ACTION_T_R);
        bottomRightHandle = createHandle(R.drawable.e_svg_ic_crop_rb, ACTION_BR);

        frameNode = new RenderWidget();
        AnimUtil.applyBackground(frameNode, 0);
        frameNode.getBackgroundDrawable().setStroke(ViewUtils.dpToPxInt(1f), frameColor);
        frameNode.renderType = -1;
        addChild(frameNode);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void layoutChildren() {
        // Example: with width 400, handleSize 48 and bottomRightOffset.x of -100, the bottom-right
        // handle sits at x 252 and cropRect.right becomes 300.
        topLeft.set(topLeftOffset.x, topLeftOffset.y);
        bottomRight.set(width - handleSize + bottomRightOffset.x, height - handleSize + bottomRightOffset.y);
        topLeftHandle.setPosition((int) topLeft.x, (int) topLeft.y);
        bottomLeftHandle.setPosition((int) topLeft.x, (int) bottomRight.y);
        topRightHandle.setPosition((int) bottomRight.x, (int) topLeft.y);
        bottomRightHandle.setPosition((int) bottomRight.x, (int) bottomRight.y);
        final float w = bottomRight.x - topLeft.x;
        final float h = bottomRight.y - topLeft.y;
        frameNode.setPosition((int) topLeft.x, (int) topLeft.y);
        frameNode.setFixedSize((int) w + handleSize, (int) h + handleSize);
        cropRect.set(topLeft.x, topLeft.y, bottomRight.x + handleSize, bottomRight.y + handleSize);
        // Restore the resting corners; saveStartPoints and the gap fixes in dragHandle assume
        // topLeft is (0,0), so an absolute top-left position can be written straight back as an
        // offset.
        topLeft.set(0, 0);
        bottomRight.set(width - handleSize, height - handleSize);
        super.layoutChildren();
        // Runs after every layout, so the hook always sees the cropRect just computed.
        onCropChanged();
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * Turns offsets into absolute handle positions. The result is only right after a layout has
     * reset topLeft and bottomRight to their resting values; before the first layout bottomRight
     * is still (0,0).
     */
    public void saveStartPoints() {
        topLeftCache.set(topLeft);
        bottomRightCache.set(bottomRight);
        topLeftCache.x += topLeftOffset.x;
        topLeftCache.y += topLeftOffset.y;
        bottomRightCache.x += bottomRightOffset.x;
        bottomRightCache.y += bottomRightOffset.y;
    }

    /**
     * Hook called at the end of each layoutChildren; the subclass in CropOverlayNode uses it to
     * move the image to the new cropRect.
     */
    public void onCropChanged() {
        // subclasses provide the behaviour
        throw null;
    }

    /**
     * Target crop area chosen by setAspectMode, in this node's coordinates.
     */
    public RectF imageRect = new RectF();

    /**
     * The handle's state holds its corner action id, which findHandleAt and dragHandle switch on;
     * the handle is also put in handles and added as a child.
     */
    public ImageView2 createHandle(int resId, int actionId) {
        // Unlike StickerNode, the icon is tinted with the frame colour and fills the whole
        // handle.
        final Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(resId, handleSize, handleSize, frameColor);
        final ImageView2 imageNode = new ImageView2(bitmap);
        imageNode.setState(actionId);
        imageNode.setFixedSize(handleSize, handleSize);
        handles.add(imageNode);
        addChild(imageNode);
        return imageNode;
    }

    public CropBoxNode setAspectMode(int widthPart, int heightPart) {
        // Before the first layout the size is unknown, so the call does nothing.
        if (width <= 0 || height <= 0) {
            return this;
        }

        switch (widthPart) {
            // The three size constants arrive in widthPart, and heightPart is then not read. A
            // square box takes the full-size branch in both the vertical and horizontal cases.
            case CropOverlayNode.SIZE_ORIGINAL:
                imageRect.set(0, 0, width, height);
                break;
            case CropOverlayNode.SIZE_VERTICAL:
                if (height > width) {
                    imageRect.set(0, 0, width, height);
                } else {
                    final float side = height;
                    // With width >= height, the box's shape stands upright: newWidth is height
                    // squared over width, e.g. 400x300 gives 225 wide, centered at offset 87.5.
                    final float newWidth = height * side / width;
                    final float offset = (width - newWidth) * .5f;
                    imageRect.set(offset, 0, newWidth + offset, side);
                }
                break;
            case CropOverlayNode.SIZE_HORIZONTAL:
                if (height > width) {
                    // Mirror of the vertical case: a 300x400 box gives a height of 300*300/400 =
                    // 225, centered at offset 87.5.
                    float newHeight = (float) width * width / height;
                    final float offset = (height - newHeight) * .5f;
                    imageRect.set(0, offset, width, newHeight + offset);
                } else {
                    imageRect.set(0, 0, width, height);
                }
                break;
            default:
                // The larger ratio part is matched to the box's longer side using integer math.
                // For example, a 400x300 box with 16:9 gives finalW 400*16/16 = 400 and finalH
                // 400*9/16 = 225 before fitting. If both parts are 0, the division throws
                // ArithmeticException.
                final int maxW = Math.max(width, height);
                final int maxPart = Math.max(widthPart, heightPart);
                final int finalW = widthPart * maxW / maxPart;
                final int finalH = maxW * heightPart / maxPart;
                RectUtils.fitCenter(imageRect, finalW, finalH, width, height);
                break;
        }


        // Turns the target into the offsets that layoutChildren reads. cropRect.right then works
        // out to width - handleSize + (right - width) + handleSize = right, so after layout
        // cropRect equals imageRect.
        topLeftOffset.set(imageRect.left, imageRect.top);
        bottomRightOffset.set(imageRect.right - width, imageRect.bottom - height);
        relayout();
        return this;
    }

    public ImageView2 touchedHandle;

    /**
     * Hit-tests in this node's coordinates by shifting x and y by left and top. Each enabled
     * handle's square is moved half a handle toward its outer corner, so a 48 px top-left handle
     * at (0,0) answers touches from -24 to 24. The first match in handles order wins, and null
     * means no handle was hit.
     */
    public ImageView2 findHandleAt(float x, float y) {
        final float tx = x - left;
        final float ty = y - top;

        for (ImageView2 imageNode : handles) {
            if (imageNode.getTouchState().disabled) {
                continue;
            }
            int handleLeft = imageNode.left, handleTop = imageNode.top;
            switch (imageNode.state) {
                case ACTION_T_L:
                    handleLeft -= handleRadius;
                    handleTop -= handleRadius;
                    break;
                case ACTION_T_R:
                    handleLeft += handleRadius;
                    handleTop -= handleRadius;
                    break;
                case ACTION_B_L:
                    handleLeft -= handleRadius;
                    handleTop += handleRadius;
                    break;
                case ACTION_BR:
                    handleLeft += handleRadius;
                    handleTop += handleRadius;
                    break;
            }
            if (tx >= handleLeft && tx <= handleLeft + handleSize && ty >= handleTop && ty <= handleTop + handleSize) {
                return imageNode;
            }
        }
        return null;
    }

    /**
     * Corner action ids stored as each handle's state.
     */
    public static final int ACTION_T_L = 1;
    public static final int ACTION_BR = 4;
    public static final int ACTION_B_L = 2;
    public static final int ACTION_T_R = 3;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float x, float y) {
        final int action = event.getActionMasked();
        // Only a down that lands on a handle starts a drag; any other down is left unconsumed.
        if (action == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_POINTER_DOWN == action) {
            touchedHandle = findHandleAt(x, y);
            if (touchedHandle == null) {
                return false;
            }

            // A second pointer landing on a handle ends tracking instead of starting a new drag.
            if (event.getPointerCount() > 1) {
                touchState.unregister(this);
                return false;
            }

            // Snapshot that dragHandle treats as the origin of the drag.
            startTopLeftOffset.set(topLeftOffset);
            startBottomRightOffset.set(bottomRightOffset);
            touchState.position.set(x, y);
            touchState.timestamp = event.getEventTime();
            Logger2.logDebug("==========mTouchNode====:" + touchedHandle);
            if (touchedHandle != null) {
                Logger2.logDebug("==========mTouchNode===ID=:" + touchedHandle.state);
            }
            touchState.register(this);
        } else if (!touchState.isTracking()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                dragHandle(x, y);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            {
                touchState.unregister(this);
            }
        }

        return true;
    }

    /**
     * Moves only the offset parts the grabbed corner owns; for example, the top-right handle
     * changes bottomRightOffset.x and topLeftOffset.y. It then enforces minGap by pulling back the
     * moving side and clamps the offsets so no handle leaves its resting bounds. Dragging the
     * bottom-right handle 30 px left from rest sets bottomRightOffset.x to -30.
     */
    public void dragHandle(float x, float y) {
        if (touchedHandle == null) {
            return;
        }
        final float offsetX = x - touchState.position.x;
        final float offsetY = y - touchState.position.y;
        switch (touchedHandle.state) {
            case ACTION_T_L:
                topLeftOffset.x = startTopLeftOffset.x + offsetX;
                topLeftOffset.y = startTopLeftOffset.y + offsetY;
                saveStartPoints();
                if (bottomRightCache.x - topLeftCache.x < minGap) {
                    topLeftCache.x = bottomRightCache.x - minGap;
                    // This works because topLeft is (0,0) outside layout, so the absolute position
                    // equals the offset.
                    topLeftOffset.x = topLeftCache.x;
                }

                if (bottomRightCache.y - topLeftCache.y < minGap) {
                    topLeftCache.y = bottomRightCache.y - minGap;
                    topLeftOffset.y = topLeftCache.y;
                }
                break;
            case ACTION_T_R:
                bottomRightOffset.x = startBottomRightOffset.x + offsetX;
                topLeftOffset.y = startTopLeftOffset.y + offsetY;
                saveStartPoints();
                if (bottomRightCache.x - topLeftCache.x < minGap) {
                    bottomRightCache.x = topLeftCache.x + minGap;
                    // Turn the absolute position back into an offset from the resting bottom-right
                    // corner.
                    bottomRightOffset.x = bottomRightCache.x - bottomRight.x;
                }
                if (bottomRightCache.y - topLeftCache.y < minGap) {
                    topLeftCache.y = bottomRightCache.y - minGap;
                    topLeftOffset.y = topLeftCache.y;
                }
                break;
            case ACTION_B_L:
                topLeftOffset.x = startTopLeftOffset.x + offsetX;
                bottomRightOffset.y = startBottomRightOffset.y + offsetY;
                saveStartPoints();
                if (bottomRightCache.x - topLeftCache.x < minGap) {
                    topLeftCache.x = bottomRightCache.x - minGap;
                    topLeftOffset.x = topLeftCache.x;
                }

                if (bottomRightCache.y - topLeftCache.y < minGap) {
                    bottomRightCache.y = topLeftCache.y + minGap;
                    bottomRightOffset.y = bottomRightCache.y - bottomRight.y;
                }
                break;
            case ACTION_BR:
                bottomRightOffset.x = startBottomRightOffset.x + offsetX;
                bottomRightOffset.y = startBottomRightOffset.y + offsetY;
                saveStartPoints();

                if (bottomRightCache.x - topLeftCache.x < minGap) {
                    bottomRightCache.x = topLeftCache.x + minGap;
                    bottomRightOffset.x = bottomRightCache.x - bottomRight.x;
                }

                if (bottomRightCache.y - topLeftCache.y < minGap) {
                    bottomRightCache.y = topLeftCache.y + minGap;
                    bottomRightOffset.y = bottomRightCache.y - bottomRight.y;
                }
                break;
        }
        // Refresh the caches with the gap-corrected offsets before clamping.
        saveStartPoints();
        // Clamping runs after the gap fix, so the box bounds win over minGap.
        if (topLeftOffset.x < 0) {
            topLeftOffset.x = 0;
        }
        if (topLeftOffset.y < 0) {
            topLeftOffset.y = 0;
        }
        if (bottomRightOffset.x > 0) {
            bottomRightOffset.x = 0;
        }
        if (bottomRightOffset.y > 0) {
            bottomRightOffset.y = 0;
        }
        relayout();
    }


}
