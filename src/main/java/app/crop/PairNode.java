package app.crop;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

// Written for the build (missing class): a container with an image widget above its label widget.
public class PairNode<A extends RenderWidget, B extends RenderWidget> extends ContainerView {
    public A image;
    public B label;
    /**
     * Share of the inner height that the image takes; the label gets the rest below it.
     */
    public float imageScale = 0.7f;

    public PairNode(A image, B label) {
        this.image = image;
        this.label = label;
        addChild(image);
        addChild(label);
    }

    public PairNode<A, B> setImageScale(float imageScale) {
        this.imageScale = imageScale;
        relayout();
        return this;
    }

    @Override
    public void layoutChildren() {
        int innerWidth = margin.getInnerWidth(width);
        int innerHeight = margin.getInnerHeight(height);
        int imageHeight = (int) (innerHeight * imageScale);
        image.setPosition(0, 0);
        image.attachAndResize(innerWidth, imageHeight);
        label.setPosition(0, imageHeight);
        label.attachAndResize(innerWidth, innerHeight - imageHeight);
    }
}
