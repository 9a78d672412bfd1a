/*
 * Pixel-art layer: touches mark cells in a GridTracer grid of cols by rows, and the marked cells
 * are drawn as filled squares gathered into one path. Each cell is a short pair stored y first and
 * x second. rebuildCells turns the cells into rectangles scaled to the current bounds, and it runs
 * again when the bounds change, when a touch changes the cell count, and when the layer is
 * restored. grid is created only by setParams or readHeader, so one of them must run before any
 * touch, drawing or saving.
 */
package app.doodle5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.graphics.util.RectUtils;
import app.log.Logger2;
import doodle2.GridTracer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PixelPenLayer extends DoodleLayer {

    /**
     * Null after the no-argument constructor until setParams or readHeader runs.
     */
    public GridTracer grid;
    public short cols;
    public short rows;
    public Path cellPath = new Path();

    /**
     * Side of each painted square, counted in grid cells; setParams raises it to at least 1.
     */
    public short cellSize;
    /**
     * Screen size of one grid cell, set from the bounds by rebuildCells.
     */
    public float cellDrawSize;

    public PixelPenLayer() {

    }

    public PixelPenLayer(int cols, int rows, int cellSize) {
        setParams(cols, rows, cellSize);
    }

    /**
     * Order after the base header: bounds, cols, rows, cellSize, cell count, then each cell as y
     * and x. readHeader reads the same order.
     */
    @Override
    public void writeHeader(DataOutputStream dos) throws IOException {
        super.writeHeader(dos);
        writeBounds(dos);

        dos.writeShort(cols);
        dos.writeShort(rows);
        dos.writeShort(cellSize);

        ArrayList<short[]> list = grid.cells;

        int cellCount = list.size();
        // The count is kept as a short, so only its low 16 bits are stored.
        dos.writeShort(cellCount);
        for (int i = 0; i < cellCount; i++) {
            short[] cell = list.get(i);
            // 竖排存储 [第一个是y,第二个是x]
            dos.writeShort(cell[0]);
            dos.writeShort(cell[1]);
        }
    }

    /**
     * Adds one rectangle per cell at its raw grid coordinates with side cellSize, without the
     * bounds offset or the screen scaling that rebuildCells uses, and draws them onto the given
     * canvas.
     */
    public void updateImage(Bitmap mImage, Canvas canvas) {
        cellPath.rewind();

        ArrayList<short[]> list = grid.cells;
        int cellCount = list.size();
        Logger2.logDebug("=======updateImageData========" + cellCount + "::cellSize:" + cellSize + ":color:0x" + Integer.toHexString(color) + "::PaintColor:0x" + Integer.toHexString(paint.getColor()));
        for (int i = 0; i < cellCount; i++) {
            short[] cell = list.get(i);

            float y = cell[0];
            float x = cell[1];

            cellPath.addRect(x, y, x + cellSize, y + cellSize, Path.Direction.CW);
        }

        canvas.drawPath(cellPath, paint);
    }

    @Override
    public void onBoundsSet(RectF boundsFor) {
        applyBounds(boundsFor);
    }

    @Override
    public <T extends DoodleLayer> T withBounds(RectF boundsFor) {
        applyBounds(boundsFor);
        return super.withBounds(boundsFor);
    }

    @Override
    public <T extends DoodleLayer> T applyBounds(RectF boundsFor) {
        // Returns early for equal bounds so that unchanged bounds do not rebuild the whole path.
        if (RectUtils.equalRects(bounds, boundsFor)) {
            return (T) this;
        }
        bounds.set(boundsFor);

        rebuildCells();

        return (T) this;
    }

    /**
     * One grid cell is the bounds width divided by rows. For a width of 300 with 30 rows that is
     * 10 px, and with cellSize 2 the cell [3,5] becomes a 20 px square at left+50, top+30. Empty
     * bounds return before the grid is touched. With no cells the old path is kept, and onDraw
     * skips drawing in that case.
     */
    public void rebuildCells() {
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        float mCellSize = bounds.width() / rows;
        grid.setCellSize(mCellSize);

        cellDrawSize = mCellSize;

        ArrayList<short[]> list = grid.cells;
        int cellCount = list.size();
        if (cellCount == 0) {
            return;
        }
        cellPath.rewind();
        float drawSize = cellSize * mCellSize;
        for (int i = 0; i < cellCount; i++) {
            short[] cell = list.get(i);
            // 竖排存储 [第一个是y,第二个是x]
            float x = bounds.left + cell[1] * mCellSize;
            float y = bounds.top + cell[0] * mCellSize;
            cellPath.addRect(x, y, x + drawSize, y + drawSize, Path.Direction.CW);
        }
    }

    /**
     * A new GridTracer drops any cells already painted. The short casts keep only the low 16 bits
     * of each value.
     */
    public void setParams(int cols, int rows, int cellSize) {
        this.cols = (short) cols;
        this.rows = (short) rows;
        this.grid = new GridTracer(this.cols, this.rows);

        if (cellSize < 1) {
            cellSize = 1;
        }

        this.cellSize = (short) cellSize;

        // Set here so that a later configurePaint picks the fill style for the cell squares.
        this.filled = true;

        Logger2.logDebug("=====setParams=====" + cols + ":::cols:" + rows + "::::" + cellSize);
    }

    /**
     * Converts the touch to coordinates relative to the bounds before passing it to the grid. The
     * path is rebuilt only when the cell count changes, so touches that add no cell cost nothing.
     */
    public void paintCell(float x, float y) {
        float localX = x - bounds.left;
        float localY = y - bounds.top;
        int beforeSize = grid.cellCount();
        grid.onTouch(localX, localY, cellSize);
        if (beforeSize != grid.cellCount()) {
            rebuildCells();
        }
    }

    /**
     * Counts cells instead of points.
     */
    @Override
    public boolean isSinglePoint() {
        return grid.cells.size() <= 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        ArrayList<short[]> list = grid.cells;
        Logger2.logDebug("DoodlePixelPenLayer====draw====penList-size:" + cellSize + ":::::" + list.size() + ":::::" + points.size());
        int cellCount = list.size();
        if (cellCount == 0) {
            return;
        }
        canvas.drawPath(cellPath, paint);
    }

    @Override
    public boolean isPixelMode() {
        return true;
    }

    @Override
    public boolean hasMultiplePoints() {
        return grid.cells.size() > 0;
    }

    @Override
    public void onMove(MotionEvent me, float x, float y) {
        this.paintCell(x, y);
    }


    @Override
    public void onDown(MotionEvent me, float x, float y) {
        // The base call also stores the touch in points, but drawing uses only the grid cells.
        super.onDown(me, x, y);
        this.paintCell(x, y);
    }

    @Override
    public void onUpdate(MotionEvent me, float x, float y) {
        this.paintCell(x, y);
    }

    @Override
    public short getKind() {
        return 2;
    }

    /**
     * Rebuilds the grid from the stored cells. The final rebuildCells uses the bounds read just
     * above, so the path is ready before the first draw.
     */
    @Override
    public void readHeader(DataInputStream dis) throws IOException {
        super.readHeader(dis);
        readBounds(dis);
        cols = dis.readShort();
        rows = dis.readShort();
        cellSize = dis.readShort();
        grid = new GridTracer(cols, rows);
        ArrayList<short[]> list = grid.cells;
        int cellCount = dis.readShort();
        for (int i = 0; i < cellCount; i++) {
            list.add(new short[]{dis.readShort(), dis.readShort()});
        }

        rebuildCells();
    }

    @Override
    public void rebuildPaint() {
        super.rebuildPaint();
    }

    /**
     * Swaps the base round cap and join for a square cap and miter join, so square corners stay
     * sharp.
     */
    @Override
    public <T extends DoodleLayer> T configurePaint(float strokeWidth, int color) {
        super.configurePaint(strokeWidth, color);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        return (T) this;
    }
}
