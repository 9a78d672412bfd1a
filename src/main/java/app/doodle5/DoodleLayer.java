/*
 * Base for the doodle layers: it holds the shared state (points, bounds, color, stroke width, fill
 * flag and paint), builds a layer from the editor's selected tool, and saves and restores that
 * state as bytes. Touch input goes through onDown, onMove and onUpdate into the points list, and
 * draw forwards to onDraw unless the layer is hidden. toBytes writes a kind tag and then calls
 * writeHeader, which subclasses extend with bounds, points or extra fields. restore skips the tag,
 * calls readHeader and then rebuildPaint, so each subclass must read exactly what it wrote, in the
 * same order.
 */
package app.doodle5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.doodle4.DoodleEditor;
import app.doodle.update.BrushPanel;
import app.layout.PaintFactory;
import app.log.Logger2;
import app.util.FileUtils;
import app.util.ViewUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 绘图层基类
 * <br> 实现绘图数据的保存和读取
 */
@SuppressWarnings("WeakerAccess")
public abstract class DoodleLayer {

    /** 数据层索引值 */
    public int layerIndex;
    /** 时间戳 */
    public long timestamp = System.currentTimeMillis();
    /**
     * Saved in the header and read back from it; this is separate from the getKind tag that
     * toBytes writes in front of the header.
     */
    public short kind = 0;
    /** 画笔宽度 */
    public float strokeWidth;
    public int color = Color.BLACK;
    public boolean filled = false;
    /**
     * Touch points in the order they arrive; the shape layers use the first and last points as
     * their end points or corners.
     */
    public ArrayList<PointF> points = new ArrayList<>();
    public RectF bounds = new RectF();
    /** 是否隐藏 */
    public boolean hidden = false;
    /** 绘制画笔 */
    public Paint paint;

    /**
     * Smallest movement, 1 dp in pixels, on either axis that onMove accepts before it records a
     * new point.
     */
    public float touchSlop = ViewUtils.dpToPx(1.0F);

    /**
     * 设置该层是否可见
     */
    public void setVisible(boolean visibleForEdit) {
        if (this.hidden == !visibleForEdit) return;
        this.hidden = !visibleForEdit;
    }

    /**
     * A custom element that the editor returns for the selected tool wins over the built-in tool
     * codes. The result gets the editor's color and scaled brush size, or is null when neither
     * source gives a layer.
     */
    public static DoodleLayer fromRecord(DoodleEditor editor) {
        BrushPanel brushPanel = editor.getChild(BrushPanel.class);
        DoodleLayer doodle = editor.getCustomElement(brushPanel.selectedTool);
        int color = editor.getColor();
        float width = editor.getScaledBrushSize();

        if (doodle == null) {
            int tool = brushPanel.selectedTool;
            // Each code picks a class and sets its fill and square flags before configurePaint
            // runs, which matters because the paint style is taken from the filled flag. Unknown
            // codes leave doodle null.
            switch (tool) {
                case 1: {
                    doodle = new FreehandLayer();
                    break;
                }
                case 2:
                    doodle = new LineLayer();
                    break;
                case 3:
                    doodle = new RectLayer().withFill(true);
                    break;
                case 4:
                    doodle = new CircleShape().withFill(true);
                    break;
                case 5:
                    doodle = new CircleShape().withFill(false);
                    break;
                case 6:
                    doodle = new RectLayer().withFill(false);
                    break;
                case 7:
                    doodle = new RectLayer().withSquare(true).withFill(true);
                    break;
                case 8:
                    doodle = new CircleShape().withSquare(true).withFill(true);
                    break;
                case 9:
                    doodle = new CircleShape().withSquare(true).withFill(false);
                    break;
                case 10:
                    doodle = new RectLayer().withSquare(true).withFill(false);
                    break;
                case 20: {
                    doodle = new PenStrokeItem();
                    break;
                }
                case 30: {
                    doodle = new TrailShape();
                    break;
                }
                case 50:
                    doodle = new BlankLayer();
                    break;
                default:
                    break;
            }
        }

        if (doodle != null) {
            doodle.configurePaint(width, color);
        }
        return doodle;
    }

    /** 获取该层数据的类型 */
    public abstract short getKind();

    /** 是否是像素模式 */
    public boolean isPixelMode() {
        return false;
    }

    /** data读取接口 */
    public final boolean restore(byte[] data) {
        boolean result = false;
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        try {
            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);
            // The tag is not checked here, so the data must be restored into the same layer class
            // that wrote it.
            dis.readShort();
            readHeader(dis);
            rebuildPaint();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            FileUtils.closeQuietly(dis);
            FileUtils.closeQuietly(bais);
        }

        return result;
    }

    /** data导出接口 */
    public final byte[] toBytes() {
        // Stays null when writing throws, so callers get null instead of a partial array.
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeShort(getKind());
            writeHeader(dos);
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(dos);
            FileUtils.closeQuietly(baos);
        }
        return result;
    }

    /**
     * The order of these reads must match writeHeader field for field; subclasses call this first
     * and then read their own fields.
     */
    public void readHeader(DataInputStream dis) throws IOException {
        timestamp = dis.readLong();
        filled = dis.readBoolean();
        kind = dis.readShort();
        layerIndex = dis.readInt();
        color = dis.readInt();
        strokeWidth = dis.readFloat();
    }

    public void rebuildPaint() {
        configurePaint(strokeWidth, color);
    }

    public void writeHeader(DataOutputStream dos) throws IOException {
        dos.writeLong(timestamp);
        dos.writeBoolean(filled);
        dos.writeShort(kind);
        dos.writeInt(layerIndex);
        dos.writeInt(color);
        dos.writeFloat(strokeWidth);
    }

    /**
     * Builds quadratic curves that end at the midpoints between neighbouring points. For (0,0),
     * (10,0), (10,10) this gives moveTo(0,0), quadTo((0,0),(5,0)), quadTo((10,0),(10,5)), so the
     * curve stops halfway along the last segment and not at the last point.
     */
    public void buildSmoothPath(Path path) {
        path.rewind();

        PointF p = null;
        int size = points.size();
        for (int i = 0; i < size; i++) {
            PointF point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                // The previous point is the control point and the midpoint is the end, so
                // consecutive curves join smoothly.
                path.quadTo(p.x, p.y, (point.x + p.x) / 2f, (point.y + p.y) / 2f);
            }
            p = point;
        }
    }

    public void writeBounds(DataOutputStream dos) throws IOException {
        dos.writeFloat(bounds.left);
        dos.writeFloat(bounds.top);
        dos.writeFloat(bounds.right);
        dos.writeFloat(bounds.bottom);
    }

    public void readBounds(DataInputStream dis) throws IOException {
        float left = dis.readFloat();
        float top = dis.readFloat();
        float right = dis.readFloat();
        float bottom = dis.readFloat();
        bounds.set(left, top, right, bottom);

    }

    public void readPoints(DataInputStream dis) throws IOException {
        points.clear();
        // The count is read as a signed short, which matches writePoints.
        int pointSize = dis.readShort();
        for (int i = 0; i < pointSize; i++) {
            PointF point = new PointF();
            point.x = dis.readFloat();
            point.y = dis.readFloat();
            points.add(point);
        }
    }

    public void writePoints(DataOutputStream dos) throws IOException {
        int size = points.size();
        // writeShort keeps only the low 16 bits, so a list longer than 32767 points reads back as
        // a negative or smaller count.
        dos.writeShort(size);
        for (int i = 0; i < size; i++) {
            PointF point = points.get(i);
            dos.writeFloat(point.x);
            dos.writeFloat(point.y);
        }
    }

    /**
     * Length-prefixed block: null and empty arrays are both written as a length of 0.
     */
    public void writeBytes(byte[] bytes, DataOutputStream dos) throws IOException {
        if (bytes == null || bytes.length == 0) {
            dos.writeInt(0);
        } else {
            dos.writeInt(bytes.length);
            dos.write(bytes, 0, bytes.length);
        }
    }

    public byte[] readBytes(DataInputStream dis) throws IOException {
        int length = dis.readInt();
        // A length of 0 gives an empty array, not null, so an array that was null when written
        // comes back empty.
        byte[] data = new byte[length];
        if (length > 0) {
            dis.read(data, 0, length);
        }
        return data;
    }

    public void touch() {
        timestamp = System.currentTimeMillis();
    }

    public void onBoundsSet(RectF boundsFor) {

    }

    /**
     * The base version ignores the argument and leaves bounds unchanged; only the unchecked cast
     * to the caller's type happens here.
     */
    public <T extends DoodleLayer> T withBounds(RectF bounds) {
        return (T) this;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Copies the values into the existing bounds object, so the caller's rectangle is not kept.
     */
    public <T extends DoodleLayer> T applyBounds(RectF boundsLay) {
        bounds.set(boundsLay);
        return (T) this;
    }

    public void updateImage(Bitmap mImage, Canvas canvas) {

    }

    public void draw(Canvas canvas) {
        if (this.hidden) {
            return;
        }
        onDraw(canvas);
    }

    /** 是否只有一个点 */
    public boolean isSinglePoint() {
        return points.size() <= 1;
    }

    public void onDraw(Canvas canvas) {

    }

    public void drawOverlay(Canvas canvas) {

    }

    public <T extends DoodleLayer> T withFill(boolean filled) {
        this.filled = filled;
        return (T) this;
    }

    public boolean isCurved() {
        return false;
    }

    /** 是否有多个点 */
    public boolean hasMultiplePoints() {
        return points.size() > 1;
    }

    /**
     * Keeps only the first and last points; lists of two or fewer points are left as they are.
     */
    public void trimPoints() {
        if (points.size() <= 2) {
            return;
        }
        PointF begin = points.get(0);
        PointF end = points.get(points.size() - 1);
        points.clear();
        points.add(begin);
        points.add(end);
    }

    public <T extends DoodleLayer> T withLayerIndex(int index) {
        this.layerIndex = index;
        return (T) this;
    }

    /**
     * Records a point only after a move of at least touchSlop on either axis from the last point;
     * with no points yet nothing happens.
     */
    public void onMove(MotionEvent me, float x, float y) {
        if (points.size() <= 0) {
            return;
        }
        PointF p = points.get(points.size() - 1);
        float distX = Math.abs(x - p.x);
        float distY = Math.abs(y - p.y);
        if (distX >= touchSlop || distY >= touchSlop) {
            addPoint(me, x, y);
        }
    }

    public void onDown(MotionEvent me, float x, float y) {
        points.add(new PointF(x, y));
        Logger2.logDebug("DoodleLayer==moveDown=====" + points.size());
    }

    public void addPoint(MotionEvent me, float x, float y) {
        points.add(new PointF(x, y));
    }

    public void onUpdate(MotionEvent me, float x, float y) {
        points.add(new PointF(x, y));
    }

    /**
     * Makes a new paint on every call, with round caps and joins. Its fill or stroke style comes
     * from the current filled flag, so withFill must be called before this to have any effect.
     */
    public <T extends DoodleLayer> T configurePaint(float strokeWidth, int color) {
        Paint paint = PaintFactory.newPaint();
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.paint = paint;
        return (T) this;
    }
}
