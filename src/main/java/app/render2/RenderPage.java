/*
 * Layer holding a single text node that turns pill-shaped once a highlight background is applied.
 * The node is created in the constructor and added to the scene on attach, and it can optionally
 * take clicks. The builder-style methods return this, cast to the caller's type, so calls can be
 * chained.
 */
package app.render2;

import com.telnelor.engine.render.RenderEngineView;

import app.ui.fill.AnimUtil;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

public class RenderPage extends RenderLayer {

    public TextElement rootNode;
    public boolean sceneReady = false;

    public RenderPage(RenderEngineView view) {
        super(view);
        this.rootNode = new TextElement(null);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        addToScene(this.rootNode);
    }

    @Override
    public void onRender(SizeHelper size_helper) {
        // Runs only after startAnimation has applied a background. A radius of half the height
        // rounds the ends fully, and it is recomputed on each layout event so it follows the
        // node's height.
        if(this.sceneReady && this.rootNode.getBackgroundDrawable() != null) {
            this.rootNode.getBackgroundDrawable().setCornerRadius(this.rootNode.height * .5F);
        }
    }

    /**
     * Listens for clicks on the root node (shrinking it while pressed): each calls onRootClick.
     */
    public <T extends RenderPage> T enableRootClick() {
      // The listener is kept in rootClickListener as well as being set on the node.
      this.rootClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
          onRootClick();
        }
      };
      this.rootNode.setGestureListener(this.rootClickListener);
      this.rootNode.setShrinkOnPress(true);
      return (T) this;
    }

    /**
     * Empty hook; subclasses override it to react to clicks once enableRootClick has been called.
     */
    public void onRootClick() {
    }

    public ActionDispatcher rootClickListener;

    public <T extends RenderPage> T startAnimation(int highlightColor) {
        // Setting this flag lets onRender round the background corners from now on.
        sceneReady = true;
        AnimUtil.applyBackground(this.rootNode, highlightColor);
        this.rootNode.setColor(-1);
        return (T) this;
    }
}
