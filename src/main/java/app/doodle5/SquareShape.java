/*
 * Pixel-pen layer whose strokes erase, with a dark square marking the last painted cell. paintCell
 * records the cell position, configurePaint switches the stroke paint to clear mode and creates
 * the marker paint, and drawOverlay draws the marker at that position.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import app.layout.PaintFactory;

public class SquareShape extends PixelPenLayer {
    public Paint fillPaint;
    public PointF position = new PointF();

    public SquareShape() {
    }

    public SquareShape(int cols, int rows, int cellSize) {
        super(cols, rows, cellSize);
        // Only this constructor and rebuildPaint set grid.centered; the no-argument constructor
        // leaves it unchanged.
        grid.centered = true;
    }

    @Override
    public void paintCell(float snapshotX, float snapshotY) {
        super.paintCell(snapshotX, snapshotY);
        position.set(snapshotX, snapshotY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        if (cellDrawSize <= 0) {
            return;
        }
        // Half the marker side: cellDrawSize 2 with cellSize 10 gives 10, so a 20 by 20 square is
        // drawn centered on position.
        float sideLength = cellDrawSize * cellSize * 0.5F;
        canvas.drawRect(position.x - sideLength,
                position.y - sideLength, position.x + sideLength, position.y + sideLength,
                fillPaint);
    }

    @Override
    public boolean isCurved() {
        return true;
    }

    @Override
    public <T extends DoodleLayer> T configurePaint(float strokeWidth, int strokeColor) {
        T ret = super.configurePaint(strokeWidth, strokeColor);
        // CLEAR mode makes strokes remove pixels instead of painting them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        fillPaint = PaintFactory.newFillPaint();
        fillPaint.setColor(0xFF393939);
        return ret;
    }

    @Override
    public short getKind() {
        return 1;
    }

    @Override
    public void rebuildPaint() {
        super.rebuildPaint();
        grid.centered = true;
    }
}
