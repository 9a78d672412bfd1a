package app.ui.fill;

import android.graphics.Canvas;

import app.anim2.Animation;
import app.drawable2.ValueSet;
import app.ui.node.RenderWidget;

/**
 * Painter drawn behind a widget's content; its colour follows the widget's touch state.
 */
public abstract class BackgroundNode {
    public RenderWidget renderNode;
    /**
     * Per-state colours (default, pressed, focused, checked), read from the widget's ViewState.
     */
    public ValueSet values;
    /**
     * The background's own animation settings, made on first use (one second a run).
     */
    public Animation animation;

    public BackgroundNode(RenderWidget renderNode) {
        this.renderNode = renderNode;
        this.values = new ValueSet(renderNode.getTouchState());
    }

    public <T extends BackgroundNode> T setColor(int color) {
        values.setDefaultValue(color);
        return (T) this;
    }

    public Animation getAnimation() {
        if (animation == null) {
            animation = new Animation(1000);
        }
        return animation;
    }

    public abstract void draw(Canvas canvas);
}
