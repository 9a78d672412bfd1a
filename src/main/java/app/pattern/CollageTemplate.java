/*
 * Draws small line previews of collage layouts and builds the matching trees of resizable nodes.
 * Each subclass registers layouts as int arrays of cell counts, one entry per band, whose sum must
 * equal the template's photo count. renderCollage turns a layout into a framed path of dividers on
 * a square bitmap, and createPreview wraps that bitmap in an ImageView2 whose state is the layout
 * key. buildCollage turns the same layout into a grid of CollageNodes whose leaf cells are
 * ResizableImageItems tied to one ResizeController. All renders share the path and paint fields,
 * so they must not run at the same time.
 */
package app.pattern;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;

import app.layout.PaintFactory;
import app.collage.CollageNode;
import app.collage.ResizableImageItem;
import app.collage.ResizeController;
import app.log.Logger2;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import resize.ResizeHandler;
import app.util.ViewUtils;

public abstract class CollageTemplate {
    /**
     * size is the side of the preview bitmap in pixels and color is the color of its lines. A
     * nonzero overlayColor adds a second bitmap with the same lines.
     */
    public static class Config {
        public int size;
        public int color;
        public int overlayColor = 0;
    }
    public Paint paint;
    public Path path = new Path();
    public RectF bounds = new RectF();

    /**
     * SparseArray keeps its keys in ascending order, so getKeys and self see every horizontal
     * variant before any vertical one, whatever the order of registration.
     */
    public SparseArray<CollageType> types = new SparseArray<>();
    /**
     * The inner edges sit one stroke width inside the bitmap, so the frame and the dividers are
     * not clipped.
     */
    public int innerLeft;
    public int innerTop;
    public int innerRight;
    public int innerBottom;
    public Config config;
    public int size;
    public int strokeWidth;
    /**
     * The number of photos; every registered layout must have cells that add up to it.
     */
    public int type;

    public CollageTemplate(int type, Config config) {
        this.type = type;
        this.config = config;
        this.strokeWidth = ViewUtils.dpToPxInt(2);
        this.size = config.size;
        // With a size of 100 and a stroke of 4, the frame runs from 4 to 96 on both axes.
        this.bounds.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        this.paint = PaintFactory.newFilteredPaint();
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.innerLeft = strokeWidth;
        this.innerTop = strokeWidth;
        this.innerRight = size - strokeWidth;
        this.innerBottom = size - strokeWidth;

    }
    public static CollageTemplate createDefault(int collageType) {
        Config config = new Config();
        // 192/4 gives a side of 48 dp. The white overlay makes each default preview carry two
        // bitmaps.
        config.size = ViewUtils.dpToPxInt(192 / 4f);
        config.overlayColor = 0xFFFFFFFF;
        config.color = 0xFF595959;
        return create(collageType, config);
    }

    /**
     * Photo counts 2 to 20 map to their template; any other count returns null, so callers must
     * check the result.
     */
    public static CollageTemplate create(int collageType, Config config) {
        switch (collageType) {
            case 2:
                return new Table2(config);
            case 3:
                return new Table3(config);
            case 4:
                return new Table4(config);
            case 5:
                return new Table5(config);
            case 6:
                return new Table6(config);
            case 7:
                return new CollageTemplate7(config);
            case 8:
                return new CollageTemplate8(config);
            case 9:
                return new CollageTemplate9(config);
            case 10:
                return new Pattern10Table(config);
            case 11:
                return new Pattern11Table(config);
            case 12:
                return new Pattern12Table(config);
            case 13:
                return new Pattern13Table(config);
            case 14:
                return new Pattern14Table(config);
            case 15:
                return new Table15(config);
            case 16:
                return new Table16(config);
            case 17:
                return new Table17(config);
            case 18:
                return new Table18(config);
            case 19:
                return new Table19(config);
            case 20:
                return new Table20(config);
        }
        return null;
    }

    // horizontal variants are keyed from 10000, vertical ones from 20000
    public void addCollageType(int key, int[] cells) {
        CollageType type1 = new CollageType(true, key + 10000, cells);
        CollageType type2 = new CollageType(false, key + 20000, cells);
        // A layout whose cells do not add up to the photo count is logged and left out. put
        // replaces an earlier layout that has the same key. For example, {3,4} in a 7-photo
        // template passes and is stored under 10001 and 20001.
        if (type1.getCellCount() == type) {
            types.put(type1.key, type1);
            types.put(type2.key, type2);
        } else {
            Logger2.logInfo("=========addCollageType ERROR==========type:" + key + ", c:" + type + "::::" + type1.getCellCount());
        }

    }

    /**
     * Registers only the stacked-band variant, with the same sum check.
     */
    public void addHorizonType(int key, int[] cells) {
        CollageType type1 = new CollageType(true, key + 10000, cells);
        if (type1.getCellCount() == type) {
            types.put(type1.key, type1);
        } else {
            Logger2.logInfo("=========addHorizonCollageType ERROR==========type:" + key + ", c:" + type + "::::" + type1.getCellCount());
        }
    }


    public int self() {
        return types.keyAt(0);
    }

    public void addTo(ContainerView view) {
        int[] keys = getKeys();
        addPanels(view, keys);
    }

    /**
     * Keys are shown in the order given, and each preview renders one or two new bitmaps.
     */
    public void addPanels(ContainerView view, int[] keys) {
        for (int i = 0; i < keys.length; i++) {
            ImageView2 img = createPreview(keys[i]);
            view.addChild(img);
        }
    }

    public int[] getKeys() {
        int[] keys = new int[types.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = types.keyAt(i);
        }
        return keys;
    }

    /**
     * Each layout gets its own new controller, and the root grid is attached to it before the
     * cells are added.
     */
    public CollageNode buildLayout(int rows, int column, boolean[] colspans) {
        ResizeController controller = new ResizeController().setListener(new ResizeHandler());
        CollageNode collage = new CollageNode(controller, rows, column);
        controller.attachItem(collage);
        return fillGrid(collage, controller, colspans, rows, column);
    }

    /**
     * Adds rows*column children in index order, each with a width of 1/column and a height of
     * 1/rows of its parent. A true flag creates a plain CollageNode that is split later; any other
     * cell becomes a clipped, touchable ResizableImageItem that is registered with the controller.
     * If colspans is given, it needs at least rows*column entries.
     */
    public CollageNode fillGrid(CollageNode collage, ResizeController controller, boolean[] colspans, int rows, int column) {
        float w = 1f / column;
        float h = 1f / rows;
        for (int i = 0, ii = rows * column; i < ii; i++) {
            CollageNode panel;
            if (colspans != null && colspans[i]) {
                 panel = new CollageNode(controller);
            } else {
                 panel = new ResizableImageItem(controller);
            }
            panel.widthRatio = w;
            panel.heightRatio = h;
            collage.addChild(panel);
            if (panel instanceof ResizableImageItem) {
                panel.setClipChildren(true)
                        .setTouchable(true);
                controller.addItem((ResizableImageItem) panel);
            }
        }
        return collage;
    }

    public int getTypeCount() {
        return types.size();
    }

    /**
     * The result is null only for a key this template does not hold, because renderFallback always
     * returns null.
     */
    public final Bitmap renderBitmap(int type, int color) {
        Bitmap bitmap = renderCollage(type, color);
        return bitmap != null ? bitmap : renderFallback(type, color);
    }

    public ImageView2 createPreview(int type) {
        Bitmap bitmap = renderBitmap(type, config.color);
        ImageView2 img = (ImageView2) new ImageView2(bitmap).setState(type);
        if (config.overlayColor != 0) {
            // The overlay bitmap has the same lines as the base bitmap, drawn in the overlay
            // color.
            Bitmap overlayBitmap = renderBitmap(type, config.overlayColor);
            img.setOverlayBitmap(overlayBitmap);
        }
        return img;
    }

    /**
     * height comes from integer division of the inner span by totalRow, and the band top is cut to
     * an int. For example, a span of 92 over 3 bands gives a height of 30 and tops at 4, 34 and
     * 64. The band then gets rows-1 vertical dividers.
     */
    public void addRowLines(Path path, int rows, int totalRow, int row, int rowspan) {
        float height = (innerBottom - innerTop) / totalRow;
        row *= height;
        row += innerTop;
        height *= rowspan;
        height += row;
        addVerticalLines(path, innerLeft, row, innerRight, height, rows);
    }

    /**
     * In a horizontal layout, the first call draws cells.length-1 horizontal dividers across the
     * full width, and then band i gets cells[i]-1 vertical dividers. A vertical layout does the
     * same with the axes swapped. For example, horizontal {3,4} gives one line at mid-height, two
     * vertical lines in the top band and three in the bottom band.
     */
    public Bitmap renderCollage(int type, int color) {
        CollageType collage = types.get(type);
        if (collage == null) {
            return null;
        }
        int[] cells = collage.cells;
        int rows = cells.length;
        boolean horizontal = collage.horizontal;
        int i, rowspan = 1;
        int index = 0;
        path = resetFramePath();
        if (horizontal) {
            addColumnLines(path, rows, rowspan, index, rowspan);
            for (i = 0; i < rows; i++) {
                addRowLines(path, cells[i], rows, i, rowspan);
            }
        } else {
            addRowLines(path, rows, rowspan, index, rowspan);
            for (i = 0; i < rows; i++) {
                addColumnLines(path, cells[i], rows, i, rowspan);
            }
        }
        return renderPath(path, color);
    }

    /**
     * rewind clears the earlier lines, and the frame rectangle is always added before any divider.
     */
    public Path resetFramePath() {
        path.rewind();
        path.addRect(bounds, Path.Direction.CW);
        return path;
    }

    public final Bitmap renderFallback(int type, int color) {
        return null;
    }

    /**
     * The child at index must be a CollageNode container, which is why buildCollage calls this
     * only for bands with more than one cell.
     */
    public void layoutChild(CollageNode base, int index, int rows, int column) {
        CollageNode collage = (CollageNode) base.getChild(index);
        collage.setGrid(rows, column);
        fillGrid(collage, base.getCollage(), null, collage.rows, collage.columns);
    }

    /**
     * Here width and height are the right and bottom edges. The method draws count-1 evenly spaced
     * lines; for offsetX 4, width 96 and count 3, the step is 30.67 and the lines fall at 34.67
     * and 65.33. A count of 1 or less draws nothing.
     */
    public void addVerticalLines(Path path, float offsetX, float top, float width, float height, int count) {
        float w = (width - offsetX) / (float) count;
        for (int i = 1; i < count; i++) {
            float xx = offsetX + (w * i);
            path.moveTo(xx, top);
            path.lineTo(xx, height);
        }
    }

    /**
     * This is the horizontal counterpart: count-1 lines spaced evenly between top and height, each
     * running from offsetX to width.
     */
    public void addHorizontalLines(Path path, float offsetX, float top, float width, float height, int count) {
        float h = (height - top) / (float) count;
        for (int i = 1; i < count; i++) {
            float yy = top + (h * i);
            path.moveTo(offsetX, yy);
            path.lineTo(width, yy);
        }
    }

    /**
     * column is the band index and i is the number of bands, and w is an integer quotient. For
     * example, a span of 92 with i 2 and column 1 gives w 46 and a band from 50 to 96.
     */
    public void addColumnLines(Path path, int rows, int i, int column, int colspan) {
        float w = (innerRight - innerLeft) / i;
        float left = innerLeft + (column * w);
        w *= colspan;
        float width = left + w;
        addHorizontalLines(path, left, innerTop, width, innerBottom, rows);
    }

    /**
     * Unlike renderFallback this is not final, so a subclass can supply a tree for keys that
     * buildCollage does not know.
     */
    public CollageNode buildFallback(int type) {
        return null;
    }

    /**
     * A horizontal layout becomes count stacked rows in one column, and a vertical layout becomes
     * one row of count columns. Each band with more than one cell is then split along the other
     * axis. For example, horizontal {3,4} gives two rows, split 1x3 and 1x4, seven image items in
     * all.
     */
    public CollageNode buildCollage(int type) {
        CollageType collage = types.get(type);
        if (collage == null) {
            return null;
        }
        int[] cells = collage.cells;
        int count = cells.length;
        boolean[] flags = collage.getCellFlags();
        CollageNode node;
        if (collage.horizontal) {
            node = buildLayout(count, 1, flags);
        } else {
            node = buildLayout(1, count, flags);
        }
        for (int i = 0; i < count; i++) {
            if (cells[i] > 1) {
                if (collage.horizontal) {
                    layoutChild(node, i, 1, cells[i]);
                } else {
                    layoutChild(node, i, cells[i], 1);
                }
            }
        }
        return node;
    }

    /**
     * A new ARGB_8888 bitmap is allocated on every call, and the shared paint's color is
     * overwritten each time.
     */
    public Bitmap renderPath(Path path, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        paint.setColor(color);
        c.drawPath(path, paint);
        return bitmap;
    }

    public final CollageNode createLayout(int type) {
        CollageNode collage = buildCollage(type);
        return collage != null ? collage : buildFallback(type);
    }

}
