package game.view;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

/** A rows x columns board whose cells are placed one by one by layoutChild (by default in child order). */
public class GridView extends ContainerView {
    public int rows, columns;

    public GridView(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public void layoutChildren() {
        if (rows <= 0 || columns <= 0) {
            return;
        }
        int cellWidth = margin.getInnerWidth(width) / columns;
        int cellHeight = margin.getInnerHeight(height) / rows;
        for (int i = 0, count = children.size(); i < count; i++) {
            RenderWidget child = children.get(i);
            child.setFixedSize(cellWidth, cellHeight);
            layoutChild(child, i, cellWidth, cellHeight);
            child.attachAndResize(child.width, child.height);
        }
    }

    /** Places child number pos in a cell of the given size. */
    public void layoutChild(RenderWidget child, int pos, int width, int height) {
        child.setPosition(pos % columns * width, pos / columns * height);
    }
}
