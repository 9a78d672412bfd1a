package game.shape;

/** A pixel shape: the filled cells of a columns x rows grid, each with its own colour. */
public class PathLayer {
    public int columns, rows;
    public int[] cells;
    public int[] colors;
    /** A shape that may not spin; its copy always differs by colour. */
    public boolean fixed;
    /** Greater than zero for a spinning shape, which needs room to turn. */
    public int renderType = 1;

    public PathLayer(int columns, int rows, int[] cells) {
        this.columns = columns;
        this.rows = rows;
        this.cells = cells;
        this.colors = new int[cells.length];
    }

    public PathLayer setRotatable(boolean rotatable) {
        fixed = !rotatable;
        renderType = rotatable ? 1 : 0;
        return this;
    }

    public int getCellCount() {
        return cells.length;
    }

    /** The colours of the filled cells, in the order of {@link #cells}. */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** The same shape with its own colours. */
    public PathLayer newLayer() {
        PathLayer layer = new PathLayer(columns, rows, cells);
        layer.fixed = fixed;
        layer.renderType = renderType;
        layer.colors = colors.clone();
        return layer;
    }

    /** Index i of the grid (row-major) is filled. */
    public boolean isCellFilled(int i) {
        return indexOf(i) >= 0;
    }

    public int getCellColor(int i) {
        int n = indexOf(i);
        return n < 0 ? 0 : colors[n];
    }

    private int indexOf(int gridIndex) {
        for (int n = 0; n < cells.length; n++) {
            if (cells[n] == gridIndex) {
                return n;
            }
        }
        return -1;
    }
}
