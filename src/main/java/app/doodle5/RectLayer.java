/*
 * Rectangle layer: the first and last touch points are opposite corners, and onDraw draws that
 * rectangle, or a square when square is set, with the fill or stroke style chosen before
 * configurePaint. The saved form adds the square flag, bounds and the trimmed points after the
 * base header.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RectLayer extends DoodleLayer {

    public boolean square = false;

    @Override
    public void writeHeader(DataOutputStream dos) throws IOException {
        // The square flag comes before the bounds, and readHeader reads them in the same order.
        // trimPoints also shrinks the points in memory to two.
        super.writeHeader(dos);
        dos.writeBoolean(square);
        writeBounds(dos);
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
        float l, t, r, b;
        // The square's side is the smaller of the two distances, anchored at p1 and extending
        // toward p2. For p1=(0,0) and p2=(10,-4) this takes the else branch with side 4, giving
        // l=0, t=-4, r=4, b=0.
        if (square) {
            float distX = p2.x - p1.x;
            float distY = p2.y - p1.y;
            float absX = Math.abs(distX);
            float absY = Math.abs(distY);
            // Here the horizontal distance is the shorter one, so the full x range sets the side
            // and the y range is cut to absX.
            if (absX < absY) {
                if (distX > 0) {
                    l = p1.x;
                    r = p2.x;
                } else {
                    l = p2.x;
                    r = p1.x;
                }

                t = p1.y;
                if (distY < 0) {
                    b = t;
                    t = t - absX;
                } else {
                    b = t + absX;
                }


            } else {
                if (distY >= 0) {
                    t = p1.y;
                    b = t + absY;
                } else {
                    b = p1.y;
                    t = b - absY;
                }
                if (distX >= 0) {
                    l = p1.x;
                    r = l + absY;
                } else {
                    r = p1.x;
                    l = r - absY;
                }


            }
        } else {
            // Sorts the corners so that l<=r and t<=b; p1=(8,2) and p2=(3,6) give l=3, t=2, r=8,
            // b=6.
            if (p1.x > p2.x) {
                l = p2.x;
                r = p1.x;
            } else {
                l = p1.x;
                r = p2.x;
            }
            if (p1.y > p2.y) {
                t = p2.y;
                b = p1.y;
            } else {
                t = p1.y;
                b = p2.y;
            }
        }
        this.drawRectangle(canvas, l, t, r, b);
    }

    /**
     * The only place where the final rectangle reaches the canvas, drawn with the layer paint.
     */
    public void drawRectangle(Canvas canvas, float l, float t, float r, float b) {
        canvas.drawRect(l, t, r, b, paint);
    }

    /**
     * Returns this cast to the caller's type so it can be chained with withFill, as fromRecord
     * does.
     */
    public <T extends RectLayer> T withSquare(boolean square) {
        this.square = square;
        return (T) this;
    }

    @Override
    public short getKind() {
        return 7;
    }

    /**
     * Reads the square flag, then bounds, then points, matching the order in writeHeader.
     */
    @Override
    public void readHeader(DataInputStream dis) throws IOException {
        super.readHeader(dis);
        square = dis.readBoolean();
        readBounds(dis);
        readPoints(dis);
    }
}
