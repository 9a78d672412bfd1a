/*
 * Freehand stroke layer: touch points are smoothed into a quadratic path as they arrive and drawn
 * as one path, or as a single round dot for a tap. The saved form adds bounds and points after the
 * base header. On restore, rebuildPaint rebuilds the path from the points with buildSmoothPath,
 * which gives the same midpoint curves as live drawing.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FreehandLayer extends DoodleLayer {

    /**
     * Built step by step during touch; it is rebuilt only by onDown and rebuildPaint.
     */
    public Path path = new Path();

    public FreehandLayer() {
    }

    @Override
    public void writeHeader(DataOutputStream dos) throws IOException {
        super.writeHeader(dos);
        writeBounds(dos);
        writePoints(dos);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (points.size() == 1) {
            PointF point = points.get(0);
            canvas.drawPoint(point.x, point.y, paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean hasMultiplePoints() {
        // A single point counts here, so a tap is treated as drawable content.
        return points.size() >= 1;
    }

    @Override
    public void onMove(MotionEvent me, float x, float y) {
        // Needs onDown to have added a point first; on an empty list this call throws.
        PointF p = points.get(points.size() - 1);
        float distX = Math.abs(x - p.x);
        float distY = Math.abs(y - p.y);
        if (distX >= touchSlop || distY >= touchSlop) {
            points.add(new PointF(x, y));
            // Adds the same midpoint curve that buildSmoothPath produces, so the live stroke
            // matches the restored one.
            path.quadTo(p.x, p.y, (x + p.x) / 2, (y + p.y) / 2);
        }
    }

    @Override
    public void onDown(MotionEvent me, float x, float y) {
        super.onDown(me, x, y);
        path.reset();
        path.moveTo(x, y);
    }

    @Override
    public void onUpdate(MotionEvent me, float x, float y) {
        onMove(me, x, y);
    }

    @Override
    public short getKind() {
        return 5;
    }

    @Override
    public void readHeader(DataInputStream dis) throws IOException {
        super.readHeader(dis);
        readBounds(dis);
        readPoints(dis);
    }

    @Override
    public void rebuildPaint() {
        super.rebuildPaint();
        buildSmoothPath(path);
    }
}
