package app.crop;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.layout.PaintFactory;
import app.ui.node.RenderWidget;

// Written for the build (missing class): a widget that fills its bounds and casts a soft drop shadow around them.
public class ShadowWidget extends RenderWidget {
    public int shadowRadius;
    public Paint paint = PaintFactory.newFillPaint();

    public ShadowWidget(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(shadowRadius, 0, 0, 0x40000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(alpha);
        canvas.drawRect(left, top, left + width, top + height, paint);
    }
}
