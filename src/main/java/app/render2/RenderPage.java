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

    /**
     * Radius is half the height, which gives pill-shaped ends, e.g. a height of 40 gives a radius
     * of 20. This only applies after startAnimation has set sceneReady.
     */
    @Override
    public void onRender(SizeHelper size_helper) {
        if(this.sceneReady && this.rootNode.getBackgroundDrawable() != null) {
            this.rootNode.getBackgroundDrawable().setCornerRadius(this.rootNode.height * .5F);
        }
    }

    /**
     * Makes the root node clickable, and any click calls onSceneLoaded.
     */
    public <T extends RenderPage> T attachScene() {
      this.sceneNode = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
          onSceneLoaded();
        }
      };
      this.rootNode.setGestureListener(this.sceneNode);
      this.rootNode.setShrinkOnPress(true);
      return (T) this;
    }

    public void onSceneLoaded() {
    }

    public ActionDispatcher sceneNode;

    public <T extends RenderPage> T startAnimation(int highlightColor) {
        sceneReady = true;
        AnimUtil.applyBackground(this.rootNode, highlightColor);
        // -1 is 0xFFFFFFFF, opaque white.
        this.rootNode.setColor(-1);
        return (T) this;
    }
}
