/*
 * Flex item that owns one image node and adds it to itself when bound. With fullRender set,
 * getItemHeight returns the index it is given; otherwise it defers to FlexItem. The constructor
 * calls init(), which subclasses override, and Java runs that override before the subclass's own
 * field initialisers, so init() must not rely on them.
 */
package app.recycler.item;

import app.ui.node.ImageView2;

public class RenderItem extends FlexItem {

    public boolean fullRender = false;
    public ImageView2 renderNode = new ImageView2(null);

    public RenderItem() {
        init();
    }

    @Override
    public void onBind() {
        super.onBind();

        // super.onBind runs first and the node is added after it.
        addNode(renderNode);
    }

    // Subclasses supply the initialisation
    public void init() {
        throw new NullPointerException();
    }

    @Override
    public int getItemHeight(int index) {
        if (fullRender) return index;
        return super.getItemHeight(index);
    }

    public RenderItem setFullRender(boolean fullRender) {
        this.fullRender = fullRender;
        return this;
    }
}
