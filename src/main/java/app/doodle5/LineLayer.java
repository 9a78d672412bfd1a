/*
 * Straight line layer drawn from the first to the last touch point; fewer than two points draw
 * nothing. Saving writes the base header, bounds and points.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LineLayer extends DoodleLayer {

    public LineLayer() {
    }

    @Override
    public void writeHeader(DataOutputStream dos) throws IOException {
        super.writeHeader(dos);
        writeBounds(dos);
        // Shrinks the points in memory to the two endpoints before they are written, so both the
        // saved form and the live layer keep at most two points.
        trimPoints();
        writePoints(dos);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.size() < 2) {
            return;
        }
        PointF p1 = points.get(0);
        PointF p2 = points.get(points.size() - 1);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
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
}
