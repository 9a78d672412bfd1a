package resize;

import app.collage.CollageNode;
import i4.ResizeListener;

/**
 * Moves the edge between a collage node and its neighbour on the dragged side: the node takes the
 * size it had at grab time plus the drag, the neighbour gives or takes the difference, so the
 * grid keeps its total. Neither becomes smaller than MIN_RATIO of the grid.
 */
public class ResizeHandler implements ResizeListener {
    public static final float MIN_RATIO = 0.1f;

    @Override
    public void onHorizontalResize(CollageNode node, int dir, int startValue, float delta) {
        resize(node, dir, startValue, delta, true);
    }

    @Override
    public void onVerticalResize(CollageNode node, int dir, int startValue, float delta) {
        resize(node, dir, startValue, delta, false);
    }

    public void resize(CollageNode node, int dir, int startValue, float delta, boolean horizontal) {
        CollageNode parent = node.getParentNode();
        if (parent == null) {
            return;
        }
        boolean before = dir == CollageNode.DRAG_FLAG_LEFT || dir == CollageNode.DRAG_FLAG_TOP;
        int index = parent.indexOfChild(node) + (before ? -1 : 1) * (horizontal ? 1 : parent.columns);
        if (index < 0 || index >= parent.getChildCount()) {
            return;
        }
        CollageNode neighbour = parent.getChild(index);
        float content = horizontal ? parent.contentWidth : parent.contentHeight;
        if (content <= 0) {
            return;
        }
        float total = horizontal ? node.widthRatio + neighbour.widthRatio : node.heightRatio + neighbour.heightRatio;
        float ratio = (before ? startValue - delta : startValue + delta) / content;
        ratio = Math.max(MIN_RATIO, Math.min(total - MIN_RATIO, ratio));
        if (horizontal) {
            node.widthRatio = ratio;
            neighbour.widthRatio = total - ratio;
        } else {
            node.heightRatio = ratio;
            neighbour.heightRatio = total - ratio;
        }
        parent.relayout();
    }
}
