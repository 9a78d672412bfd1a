package app.recycler.item;

import com.telnelor.engine.render.RenderEngineView;

import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.gesture.SizeProvider;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.style.AnimUtil;

/**
 * Item drawn through a render engine view. It registers as the scene's size listener, so each size
 * event re-runs onLayoutNode.
 */
public class FlexItem extends BaseItem implements EventCallback {
    public RenderEngineView engineView;
    public SceneView renderNodeService;
    public int pendingStyle = 0;
    public boolean enabled = true;
    public ContainerView contentNode;
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget renderWidget) {
            FlexItem.this.onItemClick(renderWidget.state, renderWidget);
            FlexItem.this.onNodeClicked();
        }
    };

    /**
     * createContentNode runs here, before any subclass field initializers. The default returns
     * null, so nodes then go straight to the scene.
     */
    public FlexItem() {
        this(10006);
        contentNode = createContentNode();
    }

    public FlexItem(int type) {
        super(type);
    }

    public ContainerView createContentNode(){
       return null;
    }

    @Override
    public final void onEvent(SceneView sceneView, int type, int w, int h) {
        onLayoutNode(sceneView.getSizeHelper());
    }

    public int getItemHeight(int position){
        return 0;
    }

    public void onLayoutNode(SizeHelper sizeHelper) {

    }

    public void onItemClick(int state, RenderWidget renderWidget) {

    }

    public void addNode(int x, final int maxW) {
        RenderWidget container = new RenderWidget() {
            @Override
            public void setSize(int width, int height) {
                // The child is inset by maxW on both sides. A width of 300 with maxW 20 gives 260
                // wide, starting at left 20.
                setFixedSize(width - maxW * 2, height);
                setLeft(maxW);
                super.setSize(width, height);
            }
        };
        container.renderType = -10;
        AnimUtil.applyBackground(container, x);
        dispatchNode(container);
    }

    /**
     * The content node takes priority. Without one, nodes go to the scene, or are dropped if
     * attach has not run yet.
     */
    public void dispatchNode(RenderWidget renderWidget) {
        if (null != contentNode) {
            contentNode.addChild(renderWidget);
            return;
        } else if (null == renderNodeService) {
            return;
        }
        renderNodeService.addChild(renderWidget);
    }

    public void refresh() {
        if (null == renderNodeService) {
            return;
        }
        renderNodeService.requestLayout();
    }

    public void onNodeClicked() {
        Logger2.logDebug("==========clickNode=============");
    }

    public void bindClickListener() {
        if (null == renderNodeService) {
            return;
        }
        renderNodeService.setGestureListener(clickListener);
    }

    public <T extends FlexItem> T setEnabled(boolean enable) {
        enabled = enable;
        return (T) this;
    }

    /**
     * Run this before refresh, bindClickListener, applyStyle or setIndex, which all return early
     * until it has run. The enabled flag is applied only here.
     */
    public void attach(RenderEngineView engineView) {
        this.engineView = engineView;
        renderNodeService = engineView.getRenderNodeService();
        this.engineView.setTouchEnabled(enabled);
        renderNodeService.setSizeListener(this);
        if (null != contentNode) {
            renderNodeService.addChild(contentNode);
        }
    }

    public void applyStyle() {
        if (null == renderNodeService) {
            return;
        }
        if (pendingStyle != 0) {
            renderNodeService.setBackgroundColor2(pendingStyle);
        }
        // Row sizes come from getItemHeight, which returns 0 unless overridden.
        renderNodeService.setMapper(new SizeProvider() {
            @Override
            public int getSize(int index) {
                return FlexItem.this.getItemHeight(index);
            }
        });
    }

    public void setIndex(int index) {

        if (null == renderNodeService) {
            return;
        }
        renderNodeService.setIndex(index);
    }
}
