package cell;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

/** A board of tiles in rows of a fixed column count, each tile over its own background. */
public class GridNode extends ContainerView {
    public int columns;
    public float spacing;
    public float radius = -1;
    public final ContainerView backgrounds = new ContainerView();
    public final ContainerView cells = new ContainerView();

    public GridNode(int columns) {
        this.columns = columns;
        addChild(backgrounds);
        addChild(cells);
    }

    public void addCell(RenderWidget cell) {
        cells.addChild(cell);
    }

    public void addCellBackground(RenderWidget background) {
        backgrounds.addChild(background);
    }

    public RenderWidget getCell(int index) {
        return cells.getChild(index);
    }

    public int getCellCount() {
        return cells.getChildCount();
    }

    public ContainerView getCellContainer() {
        return cells;
    }

    /** Corner radius of the tile backgrounds; negative keeps a tenth of the tile. */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** Gap between tiles and around them, in pixels. */
    public void setCellSpacing(float spacing) {
        this.spacing = spacing;
        relayout();
    }

    /** Called for each tile with its size once it is placed. */
    public void onCellSized(RenderWidget cell, int width, int height) {
    }

    @Override
    public void layoutChildren() {
        int count = cells.getChildCount();
        if (count == 0 || columns <= 0) {
            return;
        }
        int rows = (count + columns - 1) / columns;
        backgrounds.setPosition(0, 0);
        cells.setPosition(0, 0);
        backgrounds.setFixedSize(width, height);
        cells.setFixedSize(width, height);
        int cellWidth = (int) ((width - spacing * (columns + 1)) / columns);
        int cellHeight = (int) ((height - spacing * (rows + 1)) / rows);
        for (int i = 0; i < count; i++) {
            int x = (int) (spacing + i % columns * (cellWidth + spacing));
            int y = (int) (spacing + i / columns * (cellHeight + spacing));
            place(cells.getChild(i), x, y, cellWidth, cellHeight);
            if (i < backgrounds.getChildCount()) {
                RenderWidget background = backgrounds.getChild(i);
                place(background, x, y, cellWidth, cellHeight);
                background.setBackgroundRadius(radius < 0 ? cellWidth * 0.1f : radius);
            }
            onCellSized(cells.getChild(i), cellWidth, cellHeight);
        }
    }

    private void place(RenderWidget widget, int x, int y, int width, int height) {
        widget.setPosition(x, y);
        widget.setFixedSize(width, height);
        widget.attachAndResize(width, height);
    }
}
