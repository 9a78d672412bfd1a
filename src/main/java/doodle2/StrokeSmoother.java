/*
 * Evaluates quadratic Bezier curves for smoothing a pen stroke, with width interpolated linearly
 * along each curve. source, midPoint and destination are the start, control and end of the current
 * curve, and lastPoint holds the latest raw sample. addSample and addSegment feed points into
 * these four, endStroke builds the closing curve, and bezierPoint samples the current curve for t
 * from 0 to 1.
 */
package doodle2;

import android.util.Log;

import com.gallaza.gallery.activities.editor.tools.doodle.data.PenPoint;

public class StrokeSmoother {
    public PenPoint midPoint;
    public PenPoint source;
    public PenPoint destination;
    public PenPoint lastPoint;

    public StrokeSmoother(){
        midPoint = new PenPoint();
        destination = new PenPoint();
        lastPoint = new PenPoint();
        source = new PenPoint();
    }
    public void addSample(float x,float y,float width){
        //传入新的点位
        source.b(destination);//把目标点位换成源点位
        midPoint.b(lastPoint);  //把最新的点给中点
        // destination is given the halfway values between the previous raw sample and the new one,
        // so the curve ends midway along that segment.
        destination.a(average(lastPoint.x, x),average(lastPoint.y, y),average(lastPoint.width, width));
        //把目标点位设置成  最新的点跟连接线的中点 作为贝茨曲线的 源点位
        lastPoint.a(x,y,width);//设置最新的点
    }
    public void addSamplePoint(PenPoint penPoint){
        addSample(penPoint.x,penPoint.y,penPoint.width);
    }
    public void addSegmentPoints(PenPoint penPoint, PenPoint penPoint2) {
        addSegment(penPoint.x, penPoint.y, penPoint.width, penPoint2.x, penPoint2.y, penPoint2.width);
    }
    /**
     * Example with points (0,0) and (8,0): destination is given (4,0) and midPoint (2,0), a
     * quarter of the way along, while lastPoint is given (8,0).
     */
    public void addSegment(float x, float y, float width, float x2, float y2, float width2) {
        source.a(x, y, width);
        float averageX = average(x, x2);
        float averageY = average(y, y2);
        float averageD = average(width, width2);
        destination.a(averageX, averageY, averageD);
        midPoint.a(average(x, averageX), average(y, averageY), average(width, averageD));
        lastPoint.a(x2, y2, width2);
    }
    public void endStroke(){
//     把上一次移动的点位作为当前的源点位
//    把最后一次的点位作为当前的目标点位
//    移动的下一个点的位置
        source.set(destination);
        // midPoint is given the halfway values between the final raw sample and the new source.
        float dx = average(lastPoint.x,source.x);
        float dy = average(lastPoint.y,source.y);
        float da = average(lastPoint.width,source.width);
        midPoint.a(dx,dy,da);
        destination.b(lastPoint);
    }
    public final float average(float val1, float val2){
        // Adds and halves in double before narrowing back to float; for example, 1 and 2 give 1.5.
        return (float)((val1 + val2) / 2.0);
    }
    public PenPoint bezierPoint(double t){
         float bezierX = (float) bezierX(t);
         float bezierY = (float) bezierY(t);
         float currentWidth = (float) currentWidth(t);
        PenPoint penPoint = new PenPoint();
        // A new PenPoint is allocated on every call.
        penPoint.a(bezierX,bezierY,currentWidth);//在0~1的百分比情况下求贝塞尔路径上的某个坐标点及宽度
        return penPoint;
    }
    /**
     * Example with start 0, control 10 and end 0 at t 0.5: -20 times 0.25 is -5, plus 10 from the
     * linear term, gives 5.
     */
    public final double quadraticBezier(double startPoint,double sourcePiot, double dstPoint, double t) {
        // 二次贝塞尔曲线: (1-t)^2*P0 + 2t(1-t)*P1 + t^2*P2 展开后的形式
        return (dstPoint - sourcePiot * 2.0 + startPoint) * t * t + (sourcePiot - startPoint) * 2.0 * t + startPoint;
    }
    public final double currentWidth(double lowerTime) {
        Log.d("drawLine", "curWidth-Bezier-mSource:" + source.width + "::mDestination:" + this.destination.width);
        // Width moves straight from the source width to the destination width; for example, 2 to 6
        // at t 0.25 gives 3.
        return lerp(source.width, destination.width, lowerTime);
    }
    public final double lerp(double start, double end, double percentage) {
        return start + (end - start) * percentage;//按0~1的比例在起点与终点之间线性插值
    }
    public final double bezierX(double t) {
        return quadraticBezier(source.x, midPoint.x, destination.x, t);
    }
    public final double bezierY(double t) {
        return quadraticBezier(source.y, midPoint.y, destination.y, t);
    }

}
