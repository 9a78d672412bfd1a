/*
 * Draws a PathLayer's filled cells as colored rectangles across the widget's bounds minus its
 * margins, and spins the widget with rotate animations. startSpin stores a random angle and
 * animates to it. stopSpin animates back by the same amount and resets it, so the two calls are
 * meant to pair.
 */
package app.pixelgrid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.gamescore.RandomUtil;
import app.layout.PaintFactory;
import app.ui.node.RenderWidget;
import game.shape.PathLayer;
import view.anim.RotateAnimation;

public class PixelGridView extends RenderWidget {
    public PathLayer grid;
    public Paint paint;
    public RectF cellBounds = new RectF();      // grid area inside the margins
    public RectF cellRect = new RectF();        // small rect reused to draw each cell
    public int rotation;

    public PixelGridView(PathLayer grid) {
        this.grid = grid;
        paint = PaintFactory.newPaint();
    }

    public void startSpin() {
        // The angle comes from RandomUtil.nextIndex(360) and is kept so that stopSpin can undo it.
        rotation = RandomUtil.nextIndex(360);
        RotateAnimation.createRotate()
                .setStartAngle(0)
                .setRotationDelta(rotation)
                .playLater(this);
    }

    /**
     * The repeat argument is passed as the animation's duration.
     */
    public void stopSpin(int repeat) {
        RotateAnimation.createRotate()
                .setStartAngle(rotation)
                .setRotationDelta(-rotation)
                .duration(repeat)
                .playNow(this);
        // Reset so that a second stopSpin rotates by zero.
        rotation = 0;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Recomputed on every resize; onDraw lays out cells from these bounds.
        cellBounds.set(left + margin.left,
                top + margin.top,
                left + this.width - margin.right,
                top + this.height - margin.bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int cells = grid.columns * grid.rows;
        // The filled cells hold row-major grid indexes, so every grid cell is checked; a grid with
        // no columns or rows draws nothing.
        if (cells == 0) return;
        // Cells split the bounds evenly: 300px wide with 3 columns gives 100px cells.
        float cellWidth = cellBounds.width() / grid.columns;
        float cellHeight = cellBounds.height() / grid.rows;
        for (int i = 0; i < cells; i++) {
            if (!grid.isCellFilled(i)) continue;
            // Row-major: with 4 columns, index 6 is row 1, column 2.
            int row = i / grid.columns;
            int col = i % grid.columns;
            float x = cellBounds.left + col * cellWidth;
            float y = cellBounds.top + row * cellHeight;
            cellRect.set(x, y, x + cellWidth, y + cellHeight);
            int color = grid.getCellColor(i);
            paint.setColor(color);
            canvas.drawRect(cellRect, paint);
        }
    }
}
