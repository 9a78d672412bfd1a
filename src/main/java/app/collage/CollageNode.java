/*
 * Lays out a grid of nested CollageNode cells. Each child gets its widthRatio and heightRatio
 * share of the space left after the gaps, and records drag-edge bits for each neighbouring cell it
 * has. A node with no rows or columns counts as empty and falls back to the plain container for
 * layout and drawing. getDragFlags and findDragOrientationNode walk up through parentNode, which
 * addChild sets. When drawing, children that are not animating go first, so moving or selected
 * cells are painted on top.
 */
package app.collage;

import android.graphics.Canvas;

import app.listener.LayoutListener;
import app.log.Logger2;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

import java.util.ArrayList;

public class CollageNode extends ContainerView {

    /**
     * Owner of the collage items; getCollageItems reads the list from it.
     */
    public ResizeController collage;
    public int rows, columns;
    /**
     * This node's share of its parent's content area; the parent's layoutChildren multiplies by
     * it.
     */
    public float widthRatio = 0.5f;
    public float heightRatio = 0.5f;

    public float cellCornerRadius = 0;
    /**
     * When true, layoutChildren also uses horizontalGap as the vertical gap.
     */
    public boolean uniformGap = true;

    /**
     * Bit set of DRAG_FLAG_* values marking the sides where this cell has a neighbour;
     * layoutChildren resets it on every pass.
     */
    public int dragFlags = 0;
    public boolean dragFlagsDisabled = false;

    public int horizontalGap;
    public int verticalGap;

    public float contentWidth;
    public float contentHeight;

    public CollageNode parentNode;

    public CollageNode(ResizeController _collage) {
        collage = _collage;
    }

    public CollageNode(ResizeController _collage, int _rows, int _columns) {
        collage = _collage;
        rows = _rows;
        columns = _columns;
    }

    @Override
    public void addChild(RenderWidget child) {
        // Linking the parent here is what lets getDragFlags and findDragOrientationNode climb the
        // tree.
        super.addChild(child);
        if (child instanceof CollageNode) {
            ((CollageNode) child).parentNode = this;
        }
    }

    @Override
    public void setSize(int width2, int height2) {
        super.setSize(width2, height2);
        if (layoutListener != null) {
            // The listener receives the columns before the rows.
            layoutListener.onLayout(width, height, columns, rows);
        }
    }

    @Override
    public void drawChildren(Canvas canvas) {
        if (isEmpty()) {
            super.drawChildren(canvas);
            return;
        }
        final int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            // A non-empty node treats every child as a CollageNode; the cast fails for any other
            // child type.
            CollageNode comp = (CollageNode) children.get(i).self();
            if (!comp.isAnimating2()) {
                comp.draw(canvas);
            }
        }
        for (int i = 0; i < childCount; i++) {
            CollageNode comp = (CollageNode) children.get(i).self();
            if (comp.isAnimating2()) {
                comp.draw(canvas);
            }
        }
    }

    public int getHeight2() {
        return height;
    }

    public int getWidth2() {
        return width;
    }

    public CollageNode setSpacing(int spacing) {
        margin.setAll(spacing);
        return this;
    }

    public CollageNode setGrid(int r, int c) {
        rows = r;
        columns = c;
        return this;
    }

    // Places children row by row; each child's size is its ratio of the space left after the gaps.
    @Override
    public void layoutChildren() {
        if (isEmpty()) {
            super.layoutChildren();
            return;
        }
        // Worked case: inner width 200, 2 columns, gap 10 gives content width 190; with ratio 0.5
        // each child is 95 wide, the second at x 105.
        int innerWidth = margin.getInnerWidth(width);
        int innerHeight = margin.getInnerHeight(height);
        final int count = children.size();
        int horizontal = horizontalGap;
        int vertical = verticalGap;
        if (uniformGap) {
            vertical = horizontal;
        }
        int horizontalSpacing = horizontal * (columns - 1);
        int verticalSpacing = vertical * (rows - 1);
        float w = contentWidth = (innerWidth - horizontalSpacing);
        float h = contentHeight = (innerHeight - verticalSpacing);
        float widthRef = 0;
        float heightRef = 0;
        int rowIndex;
        int columnIndex;
        for (rowIndex = 0; rowIndex < rows; rowIndex++) {
            for (columnIndex = 0; columnIndex < columns; columnIndex++) {
                int n = columns * rowIndex + columnIndex;
                // A short last row is allowed: layout stops at the first missing child.
                if (n >= count) {
                    break;
                }
                CollageNode comp = (CollageNode) children.get(n).self();
                float w2 = w * comp.widthRatio;
                float h2 = h * comp.heightRatio;
                comp.setPosition((int) widthRef, (int) heightRef);
                comp.attachAndResize((int) w2, (int) h2);
                widthRef = widthRef + horizontal + w2;
                // The row height comes from the last column's child only, plus the vertical gap
                // added after each row.
                if (columnIndex == columns - 1) {
                    heightRef += h2;
                }
                // Each flag marks a side that has a neighbouring cell, so edge cells get no flag
                // for the grid's outer border.
                comp.dragFlags = 0;
                if (!dragFlagsDisabled) {
                    if (columnIndex > 0) {
                        comp.dragFlags |= DRAG_FLAG_LEFT;
                    }
                    if (columnIndex + 1 < columns) {
                        comp.dragFlags |= DRAG_FLAG_RIGHT;
                    }
                    if (rowIndex > 0) {
                        comp.dragFlags |= DRAG_FLAG_TOP;
                    }
                    if (rowIndex + 1 < rows) {
                        comp.dragFlags |= DRAG_FLAG_BOTTOM;
                    }
                }
            }
            widthRef = 0;
            heightRef += vertical;
        }
    }

    /**
     * Zero or negative rows or columns mark a leaf cell with no grid of its own.
     */
    public boolean isEmpty() {
        return rows <= 0 || columns <= 0;
    }

    public CollageNode setGap(int gap) {
        // A leaf cell keeps its gaps and does not pass the gap down.
        if (isEmpty()) {
            //gap ignored
            return this;
        }
        verticalGap = horizontalGap = gap;
        final int count = children.size();
        for (int i = 0; i < count; i++) {
            CollageNode comp = (CollageNode) children.get(i).self();
            comp.setGap(gap);
        }
        return this;
    }

    /**
     * True if any descendant is animating or this node's touch state is selected; this decides the
     * drawing order.
     */
    public boolean isAnimating2() {
        final int count = children.size();
        for (int i = 0; i < count; i++) {
            Object child = children.get(i).self();
            if (child instanceof CollageNode && ((CollageNode) child).isAnimating2()) {
                return true;
            }
        }
        return touchState.isSelected();
    }

    public void setCellCornerRadius(float cellCornerRadius) {
        this.cellCornerRadius = cellCornerRadius;
        if (isEmpty()) {
            return;
        }
        final int count = children.size();
        for (int i = 0; i < count; i++) {
            CollageNode comp = (CollageNode) children.get(i).self();
            comp.setCellCornerRadius(cellCornerRadius);
        }
    }

    public ResizeController getCollage() {
        return collage;
    }

    public ArrayList<ResizableImageItem> getCollageItems() {
        return collage.getItems();
    }

    public CollageNode getParentNode() {
        return parentNode;
    }

    public int indexOfChild(CollageNode c) {
        final int count = children.size();
        for (int i = 0; i < count; i++) {
            // Compares by identity.
            if (c == children.get(i)) {
                return i;
            }
        }
        return 0;
    }

    public int getDragFlags() {
        if (parentNode == null) {
            return dragFlags;
        }
        // Combines the bits of this node and every ancestor, so a nested cell can also drag on the
        // edges of the cells that contain it.
        return dragFlags | parentNode.getDragFlags();
    }

    public CollageNode findDragOrientationNode(int dragFlags) {
        // Returns the nearest node, starting at this one, whose own flags include every requested
        // bit; the root is returned when none match.
        if (dragFlags == (this.dragFlags & dragFlags)) {
            return this;
        }
        if (parentNode == null) {
            Logger2.logInfo("============No findDragOrientationNode, mParentCollageNode is NULL=================");
            return this;
        }
        return parentNode.findDragOrientationNode(dragFlags);
    }

    /**
     * Single bits: left 1, top 2, right 4, bottom 8, so any set of sides fits in one int.
     */
    public static final int DRAG_FLAG_LEFT = 1, DRAG_FLAG_RIGHT = 4,
            DRAG_FLAG_TOP = 2, DRAG_FLAG_BOTTOM = 8;

    /**
     * Order: left, top, right, bottom.
     */
    public static final int[] DIRECTION_FLAGS = new int[]{
            DRAG_FLAG_LEFT, DRAG_FLAG_TOP, DRAG_FLAG_RIGHT, DRAG_FLAG_BOTTOM
    };

    public LayoutListener layoutListener;

    public CollageNode setLayoutListener(LayoutListener listener) {
        layoutListener = listener;
        return this;
    }
}
