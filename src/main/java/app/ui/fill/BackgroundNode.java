package app.ui.fill;

import android.graphics.Canvas;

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

    public BackgroundNode(RenderWidget renderNode) {
        this.renderNode = renderNode;
        this.values = new ValueSet(renderNode.getTouchState());
    }

    public <T extends BackgroundNode> T setColor(int color) {
        values.setDefaultValue(color);
        return (T) this;
    }

    public abstract void draw(Canvas canvas);
}
