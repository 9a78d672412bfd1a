/*
 * Base for list items drawn in a SceneView. init() creates the root container, then runs the
 * subclass's buildViews, then attach. Root's size changes go to onContentResized, and its layout
 * pass calls layoutViews with the size minus the margins. addNode and the base attach both use
 * root, so they only work after init has created it. applyHeight asks the subclass for a height
 * through getHeightFor.
 */
package app.game.card;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.render.SceneView;
import app.util.ViewUtils;

public abstract class GameItemBase {

    public SceneView scene;
    public ContainerView root;

    public GameItemBase(SceneView scene) {
        this.scene = scene;
    }

    public void attach() {
        scene.addChild(root);
    }

    public void addNode(RenderWidget node) {
        root.addChild(node);
    }

    /**
     * The order matters: root must exist before buildViews, because addNode adds to root. attach
     * runs last, so the finished tree is added to the scene in one step.
     */
    public final void init() {
        root = new ContainerView() {
            @Override
            public void setSize(int w, int h) {
                // The subclass sees the new size before the container's own setSize stores it.
                onContentResized(w,h);
                super.setSize(w,h);
            }

            @Override
            public void layoutChildren() {
                int w = this.width;
                int h = this.height;
                // Layout gets the inner size, e.g. a width of 300 with 16 of horizontal margin
                // padding gives layoutViews a width of 284.
                w -= getMargin().getHorizontalPadding();
                h -= getMargin().getVerticalPadding();
                layoutViews(w,h);
                super.layoutChildren();
            }
        };
        root.setFixedSize(0,0);
        buildViews();
        attach();
    }

    public String getString(int res){
        return ViewUtils.getStringRes(res);
    }

    /**
     * 通过宽度求高度
     */
    public int getHeightFor(int width) {
        return 0;
    }

    /**
     * A result of 0 or less leaves root's height untouched. The base getHeightFor returns 0, so
     * only subclasses that override it get a height here.
     */
    public final int applyHeight(int width){
        int height = getHeightFor(width);
        if(height > 0){
            root.setHeight(height);
        }
        return height;
    }

    public void onContentResized(int w, int h){
        this.root.setWidth(w);
    }

    public abstract void buildViews();
    public abstract void layoutViews(int w, int h);

    public void setTopMargin(int top) {
        root.setTop(top);
    }
}
