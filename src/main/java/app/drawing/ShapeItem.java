/*
 * Draws one cell as a square: by default a filled rectangle, rounded rectangle or circle chosen by
 * shapeKind, or instead a stretched bitmap, a centre-to-edge line under the shape, or box-drawing
 * line segments, chosen by the code in symbolType. applyBounds copies the cell rect into bounds
 * and squares it; the rectangle shapes draw from that squared copy while the circle uses the rect
 * passed to the draw call. A positive shadowWidth adds a darker copy of a rectangle shape shifted
 * down beneath it. The setters return this so a cell can be configured in one chain, and
 * resetSymbol returns a cell to the default shape unless it holds a full bitmap.
 */
package app.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.graphics.util.RectUtils;
import app.layout.PaintFactory;
import app.log.ColorUtils;
import app.ui.node.RenderWidget;

import app.drawer.Drawer;

/**
 * 图形(方块)
 * <p>
 * 模拟ASCII
 */
public class ShapeItem extends Drawer {
    // ASCII码
    public int symbolType = Integer.MAX_VALUE;
    /**
     * Values other than 2, 3 and 4 make drawShape draw nothing.
     */
    public int shapeKind = 3; //2 矩形 3 圆角矩形 4 圆形
    /**
     * While transparent, box-drawing codes in the default branch draw nothing; change it through
     * setLineColor so the paint follows.
     */
    public int lineColor = Color.TRANSPARENT; //ascii的线条颜色
    public float cornerRadius; //圆角半径
    /**
     * Squared copy of the cell set in applyBounds; the rectangle cases of drawShape draw from it
     * and shift it temporarily for the shadow.
     */
    public RectF bounds = new RectF();
    /**
     * Vertical offset in pixels of the shadow copy; 0 or less disables it.
     */
    public int shadowWidth = 0; //阴影尺寸
    public Bitmap bitmap;
    //线条画笔
    public Paint linePaint;

    /**
     * The line paint strokes with round joins and caps; its colour and width come from
     * setLineColor and setStrokeWidth.
     */
    public ShapeItem(RenderWidget root, int width) {
        super(root, width);

        linePaint = PaintFactory.newPaint();
        linePaint.setFilterBitmap(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void applyBounds(RectF bounds) {
        super.applyBounds(bounds);
        this.bounds.set(bounds);
        // Runs after the copy, so makeSquare trims the field and the caller's rect keeps its size.
        makeSquare();
    }

    @Override
    public void drawSymbol(Canvas canvas, RectF bounds, Paint fillPaint) {
        // Both MAX_VALUE codes mean the filled shape and the full bitmap, a space draws nothing,
        // B/L/R/T draw a centre-to-edge line and then the shape over it, and any other code is
        // tried as a box-drawing segment.
        switch (symbolType) {
            default: {
                if (lineColor != Color.TRANSPARENT) {
                    drawBoxSymbol(canvas, bounds, linePaint);
                }
            }
            break;

            case ' ': //空格不绘制
                break;

            case Integer.MAX_VALUE: //模拟ASCII
            {
                drawShape(canvas, bounds, fillPaint); //填充图形
            }
            break;

            case Integer.MAX_VALUE - 1: //插入图片(满填充)
            {
                if (bitmap != null) {
                    // A null source rect draws the whole bitmap scaled into the cell bounds.
                    canvas.drawBitmap(bitmap, null, bounds, fillPaint);
                }
            }
            break;

            case 'B': //中心向下
            case 'L': //中心向左
            case 'R': //中心向右
            case 'T': //中心向上
            {
                drawLineSymbol(canvas, bounds, linePaint);
                drawShape(canvas, bounds, fillPaint); //填充图形
            }
            break;
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, RectF bounds, Paint fillPaint) {
        super.drawOverlay(canvas, bounds, fillPaint);

        // After the superclass overlay, a default-shape cell draws its shape again over it; other
        // codes add nothing here.
        switch (symbolType) {
            case Integer.MAX_VALUE: //模拟ASCII
            {
                drawShape(canvas, bounds, fillPaint);
            }
            break;
        }
    }

    public ShapeItem setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ShapeItem setLineColor(int lineColor) {
        this.lineColor = lineColor;
        // Keeps the field and the paint in step: drawSymbol tests the field, the drawing uses the
        // paint.
        linePaint.setColor(lineColor);
        return this;
    }

    public ShapeItem setSymbolType(int symbolType) {
        this.symbolType = symbolType;
        return this;
    }

    public boolean isFullBitmap() {
        return symbolType == Integer.MAX_VALUE - 1;
    }

    public ShapeItem setStrokeWidth(float lineWidth) {
        linePaint.setStrokeWidth(lineWidth);
        return this;
    }

    //从中心画到一条边的中点
    public void drawLineSymbol(Canvas canvas, RectF rect, Paint paint) {
        // For a 0..10 square, 'L' draws from (5,5) to (0,5) and 'T' from (5,5) to (5,0); other
        // codes return without drawing.
        float midX = rect.centerX();
        float midY = rect.centerY();
        float ex;
        float ey;
        switch (symbolType) {
            default:
                return;

            case 'B': //向下
            {
                ex = midX;
                ey = rect.bottom;
            }
            break;

            case 'L': //向左
            {
                ex = rect.left;
                ey = midY;
            }
            break;

            case 'R': //向右
            {
                ex = rect.right;
                ey = midY;
            }
            break;

            case 'T': //向上
            {
                ex = midX;
                ey = rect.top;
            }
            break;
        }
        canvas.drawLine(midX, midY, ex, ey, paint);
    }

    /**
     * Corner codes draw two segments meeting at the centre, the first inside the case and the
     * second after the switch, e.g. 0x250C draws centre to right edge and then centre to bottom
     * edge; 0x2500 and 0x2502 draw one full-width or full-height line through the centre; other
     * codes draw nothing.
     */
    public void drawBoxSymbol(Canvas canvas, RectF rect, Paint paint) {
        float sx;
        float sy;
        float ex;
        float ey;

        float midX = rect.centerX();
        float midY = rect.centerY();
        switch (symbolType) {
            default:
                return;

            case 0x250C: //右下角
            {
                sx = midX;
                sy = ey = midY;
                ex = rect.right;
                canvas.drawLine(sx, sy, ex, ey, paint);

                ex = midX;
                ey = rect.bottom;
            }
            break;

            case 0x2514: //右上角
            {
                sx = ex = midX;
                sy = rect.top;
                ey = midY;
                canvas.drawLine(sx, sy, ex, ey, paint);

                sy = midY;
                ex = rect.right;
            }
            break;

            case 0x2510: //左下角
            {
                sx = rect.left;
                sy = ey = midY;
                ex = midX;
                canvas.drawLine(sx, sy, ex, ey, paint);

                sx = ex = midX;
                ey = rect.bottom;
            }
            break;

            case 0x2518: //左上角
            {
                sx = rect.left;
                sy = ey = midY;
                ex = midX;
                canvas.drawLine(sx, sy, ex, ey, paint);

                sx = ex = midX;
                sy = rect.top;
                ey = midY;
            }
            break;

            case 0x2500: //横线
            {
                sx = rect.left;
                ex = rect.right;
                sy = ey = midY;
            }
            break;

            case 0x2502: //竖线
            {
                sx = ex = midX;
                sy = rect.top;
                ey = rect.bottom;
            }
            break;
        }
        canvas.drawLine(sx, sy, ex, ey, paint);
    }

    public void drawShape(Canvas canvas, RectF rect, Paint paint) {
        switch (shapeKind) {
            case 2: {
                // Without a shadow only the squared bounds are filled.
                if (shadowWidth <= 0) {
                    canvas.drawRect(bounds, paint);
                    return;
                }

                // The caller's paint is borrowed: its colour is scaled by 0.6 through
                // ColorUtils.scaleRgb for the shadow and restored before the face is drawn.
                int savedColor = paint.getColor();

                //加上阴影
                int shadowColor = ColorUtils.scaleRgb(savedColor, 0.6F);
                paint.setColor(shadowColor);

                // The shadow is drawn shadowWidth lower, then the opposite shift moves bounds back
                // so the face and later draws use the original position.
                RectUtils.shiftVertical(bounds, shadowWidth);
                canvas.drawRect(bounds, paint);
                RectUtils.shiftVertical(bounds, -shadowWidth);

                paint.setColor(savedColor);

                canvas.drawRect(bounds, paint);
            }
            break;

            case 3: //Rounded
            {
                // Same shadow scheme as case 2, with cornerRadius on both axes.
                if (shadowWidth <= 0) {
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                    return;
                }

                int savedColor = paint.getColor();

                //阴影
                int shadowColor = ColorUtils.scaleRgb(savedColor, 0.6F);
                paint.setColor(shadowColor);

                RectUtils.shiftVertical(bounds, shadowWidth);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                RectUtils.shiftVertical(bounds, -shadowWidth);

                paint.setColor(savedColor);

                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
            break;

            case 4: //圆形
            {
                float midX = rect.centerX();
                float midY = rect.centerY();
                // The radius is half the shorter side, so the circle fits a non-square rect, e.g.
                // 10x6 gives radius 3.
                float radius = Math.min(rect.width(), rect.height()) * 0.5F;
                canvas.drawCircle(midX, midY, radius, paint);
            }
            break;
        }
    }

    public ShapeItem setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /*
     * 让bounds取中，做成正方形
     */
    public void makeSquare() {
        // Trims the longer side equally at both ends around the centre, e.g. 100x60 loses 20 on
        // the left and the right and becomes 60x60; equal sides take the else branch and stay
        // unchanged.
        if (bounds.width() > bounds.height()) {
            float dx = bounds.width() - bounds.height();
            dx *= 0.5F;
            bounds.left += dx;
            bounds.right -= dx;
        } else { //竖向显示
            float dy = bounds.height() - bounds.width();
            dy *= 0.5F;
            bounds.top += dy;
            bounds.bottom -= dy;
        }
    }

    /**
     * 模拟3D效果
     */
    public ShapeItem setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        return this;
    }

    public ShapeItem resetSymbol() {
        // A full-bitmap cell keeps its type; any other symbol goes back to the default filled
        // shape.
        if (symbolType != Integer.MAX_VALUE - 1) {
            symbolType = Integer.MAX_VALUE;
        }
        return this;
    }
}
