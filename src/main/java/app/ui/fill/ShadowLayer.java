package app.ui.fill;

import app.ui.node.RenderWidget;

/**
 * Drop shadow of a widget: its background shape drawn with a blurred shadow layer under it.
 */
public class ShadowLayer {
    public RenderWidget widget;
    public float radius;
    public int color = 0x40000000;

    public ShadowLayer(RenderWidget widget) {
        this.widget = widget;
    }

    public ShadowLayer setRadius(float radius) {
        this.radius = radius;
        apply();
        return this;
    }

    public ShadowLayer setColor(int color) {
        this.color = color;
        apply();
        return this;
    }

    public void apply() {
        if (!(widget.getBackground() instanceof AnimUtil)) return;
        AnimUtil background = widget.getBackground();
        if (radius > 0) {
            background.paint.setShadowLayer(radius, 0, radius * 0.5f, color);
        } else {
            background.paint.clearShadowLayer();
        }
    }
}
