/*
 * Base for list rows drawn by a render engine view instead of Android widgets. attach binds the
 * row to the engine view's node service, registers it as size listener and adds any content node;
 * applyStyle then pushes the stored background color and a height mapper backed by getItemHeight.
 * Nodes passed to addNode or dispatchNode go into the content node when one exists, otherwise
 * straight into the scene, and are dropped when neither is set. Size events reach onLayoutNode,
 * and once bindClickListener has run, taps reach onItemClick and onNodeClicked.
 */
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
import app.ui.fill.AnimUtil;

import android.view.View;

public class FlexItem extends BaseItem implements EventCallback {
    public RenderEngineView engineView;
    public SceneView renderNodeService;
    public int pendingStyle = 0;
    public boolean enabled = true;
    public ContainerView contentNode;
    public View itemView;
    public SizeCache sizeCache = new SizeCache();
    /**
     * Installed on the scene by bindClickListener; passes the tapped widget's state and the widget
     * itself to onItemClick, then calls onNodeClicked.
     */
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget renderWidget) {
            FlexItem.this.onItemClick(renderWidget.state, renderWidget);
            FlexItem.this.onNodeClicked();
        }
    };

    public FlexItem() {
        // Only this constructor calls createContentNode, after the type is set; the FlexItem(int)
        // path leaves contentNode null unless setContent is called.
        this(10006);
        contentNode = createContentNode();
    }

    public FlexItem(int type) {
        super(type);
    }

    /**
     * Subclasses may return a container here; the default null makes nodes go straight into the
     * scene.
     */
    public ContainerView createContentNode(){
       return null;
    }

    @Override
    public final void onEvent(SceneView sceneView, int w, int h) {
        // The reported width and height are not used; layout is driven by the scene's own layout
        // params.
        onLayoutNode(sceneView.getLayoutParams());
    }

    public int getItemHeight(int position){
        return measureHeight(position);
    }

    /** The row height for the given width; 0 leaves the view to measure itself. */
    public int measureHeight(int fixedWidth) {
        return 0;
    }

    public void onLayoutNode(SizeHelper sizeHelper) {
        onLayout(sizeHelper);
    }

    public void onLayout(SizeHelper sizeHelper) {
    }

    public void onItemClick(int state, RenderWidget renderWidget) {
        onItemClick();
    }

    public void onItemClick() {
    }

    /** Called by RenderViewHolder after attach: subclasses add their nodes here. */
    public void onBind() {
    }

    public void addNode(RenderWidget renderWidget) {
        dispatchNode(renderWidget);
    }

    public void removeAllNodes() {
        // Only one target is cleared: the content node when set, otherwise the scene itself.
        if (null != contentNode) {
            contentNode.removeAllChildren();
        } else if (null != renderNodeService) {
            renderNodeService.removeAllChildren();
        }
    }

    public void setBackgroundColor(int color) {
        // Kept so applyStyle can apply the color again after attach; a value of 0 is skipped
        // there.
        pendingStyle = color;
        if (null != renderNodeService) {
            renderNodeService.setBackgroundColor2(color);
        }
    }

    /** Makes the node the row's content: later nodes go into it, and it fills the scene. */
    public void setContent(ContainerView content) {
        // The old content is removed from the scene first, otherwise both old and new would stay
        // as children.
        if (null != renderNodeService && null != contentNode) {
            renderNodeService.removeChild(contentNode);
        }
        contentNode = content;
        if (null != renderNodeService && null != content) {
            renderNodeService.addChild(content);
        }
    }

    /** One SizeHelper reused for the sub-areas a row lays out. */
    public static class SizeCache {
        public SizeHelper helper = new SizeHelper();

        public SizeHelper obtain(int width, int height) {
            helper.setSize(width, height);
            return helper;
        }
    }

    /**
     * The widget's setSize is overridden to narrow it by maxW on each side, e.g. width 400 and
     * maxW 16 give a fixed width of 368 with left 16.
     */
    public void addNode(int x, final int maxW) {
        RenderWidget container = new RenderWidget() {
            @Override
            public void setSize(int width, int height) {
                setFixedSize(width - maxW * 2, height);
                setLeft(maxW);
                super.setSize(width, height);
            }
        };
        container.renderType = -10;
        AnimUtil.applyBackground(container, x);
        dispatchNode(container);
    }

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

    /**
     * The unchecked cast lets subclasses chain this call as their own type.
     */
    public <T extends FlexItem> T setEnabled(boolean enable) {
        enabled = enable;
        return (T) this;
    }

    /**
     * Touch is set from enabled only here, so setEnabled after attach has no effect on the view.
     * The content node is also added only here, so content set before attach joins the scene at
     * this step.
     */
    public void attach(RenderEngineView engineView) {
        this.engineView = engineView;
        this.itemView = engineView;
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
        // Zero means no pending color, so a color value of 0 cannot be applied through this path.
        if (pendingStyle != 0) {
            renderNodeService.setBackgroundColor2(pendingStyle);
        }
        // Row heights are asked per index through getItemHeight, which subclasses override to size
        // their rows.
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
        renderNodeService.setState(index);
    }
}
