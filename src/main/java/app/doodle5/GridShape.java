/*
 * Draws the interior lines of a rows-by-columns grid inside the layer bounds. The lines are cached
 * in gridPath and rebuilt only when applyBounds receives different bounds.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import app.graphics.util.RectUtils;
import app.layout.PaintFactory;

public class GridShape extends DoodleLayer {
    public RectF bounds2 = new RectF();
    public int rows, columns;
    public Path gridPath = new Path();
    public boolean gridBuilt = false;

    public GridShape(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        paint = PaintFactory.newPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1F);
    }

    public void buildGrid() {
        // Zero-sized bounds leave gridBuilt false, so onDraw draws nothing until real bounds
        // arrive.
        if (bounds2.width() == 0 || bounds2.height() == 0) {
            return;
        }
        gridPath.rewind();
        RectF bounds = bounds2;
        float gap = bounds.width() / columns;
        // Starting at 1 and stopping before the count leaves out the outer border lines.
        for (int i = 1; i < rows; i++) {
            float y = bounds.top + i * gap;
            gridPath.moveTo(bounds.left, y);
            gridPath.lineTo(bounds.right, y);
        }
        for (int i = 1; i < columns; i++) {
            float x = bounds.left + i * gap;
            gridPath.moveTo(x, bounds.top);
            gridPath.lineTo(x, bounds.bottom);
        }
        gridBuilt = true;
    }

    @Override
    public <T extends DoodleLayer> T applyBounds(RectF bounds) {
        if (!RectUtils.equalRects(bounds2, bounds)) {
            bounds2.set(bounds);
            buildGrid();
        }
        return super.applyBounds(bounds);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!gridBuilt) {
            return;
        }
        canvas.drawPath(gridPath, paint);
    }

    @Override
    public short getKind() {
        return 0;
    }
}
