/*
 * Records a pen stroke whose width narrows as the pointer moves faster. onDown stores the first
 * raw point and sets the paint to filled and anti-aliased. Each addPoint feeds a new raw point
 * into the StrokeSmoother and appends curve samples with widths to points2. onDraw stamps ovals
 * between consecutive entries of points2. rebuildPaint clears points2 and the smoother, then
 * replays the raw points list through onDown, onMove and onUpdate, in that order, to regenerate
 * them.
 */
package app.doodle5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.gallaza.gallery.activities.editor.tools.doodle.data.PenPoint;

import doodle2.StrokeSmoother;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PenStrokeItem extends DoodleLayer {
    public ArrayList<PenPoint> points2 = new ArrayList<>();
    public StrokeSmoother brush = new StrokeSmoother();

    public PenStrokeItem() {
        new Path();
    }


    @Override
    public short getKind() {
        return 10;
    }


    @Override
    public void writeHeader(DataOutputStream out) throws IOException {
        super.writeHeader(out);
        writeBounds(out);
        writePoints(out);
    }


    @Override
    public void readHeader(DataInputStream in) throws IOException {
        super.readHeader(in);
        readBounds(in);
        readPoints(in);
    }


    /**
     * A scratch rectangle that drawSegment reuses for every oval instead of allocating one per
     * stamp.
     */
    public RectF bounds4 = new RectF();
    /**
     * Holds the previous raw speed, which addPoint stores, rather than a width. computeWidth
     * blends it with the new speed.
     */
    public float lastWidth;

    // Width shrinks exponentially with the filtered drawing speed
    public double computeWidth(double speed, double lastSpeed) {
        double velocityFilterWeight = 0.6f;
        double modifyWidth = this.strokeWidth;
        // The new speed is 0.6 times the current speed plus 0.4 times the previous one, and the
        // width is strokeWidth times 3^-newSpeed. Example: strokeWidth 20, speed 1 and lastSpeed 0
        // give newSpeed 0.6, a factor of about 0.517 and a width of about 10.3. A speed of 0 keeps
        // the full 20.
        double newSpeed = (lastSpeed * (1 - velocityFilterWeight)) + speed * velocityFilterWeight;
        double b = -newSpeed * Math.log(3d);
        double f = Math.exp(b);
        double width = modifyWidth * f;
        return width;
    }


    // Stamps ovals along the segment while interpolating the width
    public final void drawSegment(Canvas cs, double sx, double sy, double sw, double ex, double ey, double ew, Paint paint) {
        double dx = sx - ex;
        double dy = sy - ey;
        double lineLen = Math.hypot(dx, dy);

        // There is roughly one stamp per 3 px of length. Paint stroke widths under 6 use one per 2
        // px, and widths over 60 use one per 4 px. Example: a 30 px segment at stroke width 10
        // gives 10 + 1 = 11 stamps.
        double splitLenPx = lineLen / 3;
        if (paint.getStrokeWidth() < 6f) {
            splitLenPx = lineLen / 2;
        } else if (paint.getStrokeWidth() > 60f) {
            splitLenPx = lineLen / 4;
        }

        int linePtNum = (int) (splitLenPx);

        // Adding 1 guarantees at least one stamp, even for a zero-length segment, and keeps the
        // per-step divisions by linePtNum valid.
        linePtNum += 1;
        RectF rect = bounds4;

        double dlx = (ex - sx) / linePtNum;
        double dly = (ey - sy) / linePtNum;

        double dlw = (ew - sw) / linePtNum;

        // Stamps start at the segment start and advance position and width linearly, stopping one
        // step short of the end point.
        for (int k = 0; k < linePtNum; k++) {
            double x = sx;
            double y = sy;

            // Each oval is sw/2 wide and sw tall, centred on the current point.
            rect.set((float) (x - sw / (4d)), (float) (y - sw / (2d)), (float) (x + sw / (4d)), (float) (y + sw / (2d)));

            cs.drawOval(rect, paint);
            sx += dlx;
            sy += dly;
            sw += dlw;

        }

    }


    public void addInterpolatedPoints(float lineLen) {

        // Takes one curve sample per 10 px of raw movement, plus one. Example: lineLen 15 gives 2
        // samples, at t = 0 and t = 0.5.
        int numPoints = ((int) lineLen) / 10 + 1;
        double step = 1d / numPoints;
        for (double lt = 0; lt < 1; lt += step) {
            PenPoint eventPoint = brush.bezierPoint(lt);
            Log.d("drawLine", "curWidth-calcLinePoint:" + eventPoint.width);
            points2.add(eventPoint);
        }
    }


    @Override
    public void addPoint(MotionEvent event, float x, float y) {
        addPoint(event, x, y, false);
    }


    public void addPoint(MotionEvent event, float x, float y, boolean last) {
        // Requires onDown to have added the first point; before that the call does nothing.
        int size = points.size();
        if (size == 0) {
            return;
        }
        PenPoint lastPoint = (PenPoint) points.get(size - 1);

        PenPoint eventPoint = new PenPoint(x, y);
        float len = (float) Math.hypot(x - lastPoint.x, y - lastPoint.y);
        // Speed is distance times 0.02, so a 50 px move between events gives a speed of 1.
        float speed = len * 0.02f;
        float curWidth = 0;

        // The final point, where last is true, keeps width 0, so the stroke tapers to nothing at
        // its end.
        if (!last) {
            curWidth = (float) computeWidth(speed, lastWidth);
        }

        Log.d("drawLine", "curWidth:" + curWidth + ":::" + lastPoint.width + ":::size:" + size);
        eventPoint.width = curWidth;
        // While only the onDown point exists, the smoother is seeded with both ends of the first
        // segment. Later points are added one at a time.
        if (size < 2) {
            brush.addSegmentPoints(lastPoint, eventPoint);
        } else {
            brush.addSamplePoint(eventPoint);
        }

        lastWidth = speed;
        points.add(eventPoint);
        addInterpolatedPoints(len);

        // After endStroke the curve is sampled once more with the same length, appending a second
        // batch of points to points2.
        if (last) {
            brush.endStroke();
            addInterpolatedPoints(len);
        }
    }


    @Override
    public void onDraw(Canvas cs) {
        super.onDraw(cs);
        int size = points2.size();
        if (size <= 0) {
            return;
        }
        PenPoint point = points2.get(0);
        for (int k = 1; k < size; k++) {
            PenPoint point2 = points2.get(k);
            drawSegment(cs, point.x, point.y, point.width, point2.x, point2.y, point2.width, paint);
            point = point2;
        }


    }


    @Override
    public void onDown(MotionEvent event, float x, float y) {
        // The first point starts at 80% of strokeWidth. The speed history is reset so a new stroke
        // does not inherit the previous stroke's speed.
        float curWidth = strokeWidth * 0.8f;
        lastWidth = 0f;
        PenPoint p = new PenPoint(x, y).withWidth(curWidth);
        points.add(p);
        // Fill style is needed because drawSegment stamps ovals that should be solid. paint must
        // already exist when onDown runs.
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeMiter(1f);
    }


    @Override
    public void onUpdate(MotionEvent event, float x, float y) {
        // The final point is appended only when at least two points are already recorded.
        if (points.size() > 1) {
            addPoint(event, x, y, true);
        }
    }


    @Override
    public void rebuildPaint() {
        super.rebuildPaint();

        if (points.size() == 0) {
            return;
        }
        try {
            // The raw points are copied before this.points is cleared, because onDown, onMove and
            // onUpdate append to this.points while the copy is being walked.
            ArrayList<PointF> points = new ArrayList<>();
            points.addAll(this.points);
            this.points.clear();
            points2.clear();
            // A fresh smoother drops the curve state left from the earlier pass.
            brush = new StrokeSmoother();
            PointF pt = points.get(0);
            onDown(null, pt.x, pt.y);

            // size is the index of the last point. Points 1 to size-1 replay as moves and the last
            // one goes through onUpdate. A single-point stroke stops after onDown.
            int size = points.size() - 1;
            if (size <= 0) {
                return;
            }

            for (int k = 1; k < size; k++) {
                pt = points.get(k);
                onMove(null, pt.x, pt.y);
            }

            pt = points.get(size);
            onUpdate(null, pt.x, pt.y);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
