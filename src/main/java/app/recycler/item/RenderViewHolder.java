/*
 * Base holder for rows drawn in a render engine view. bind clears the scene's children, runs the
 * base bind, and resets the view and the scene's position and background. It then either installs
 * a size listener and index mapper, when usesRenderEngine returns true, or attaches the FlexItem
 * and lets it bind its nodes and click listener; both paths then apply the item's style and
 * refresh it. Subclasses override usesRenderEngine, mapRenderPosition and onRenderEvent.
 */
package app.recycler.item;

import android.view.View;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;

import app.ui.gesture.EventCallback;
import app.ui.gesture.SizeProvider;
import app.layout.SizeHelper;
import app.ui.node.RenderWidget;
import app.recycler.MultiTypeAdapter;
import app.render.SceneView;

public class RenderViewHolder extends BaseViewHolder {

    public RenderEngineView renderView;
    public SceneView renderNode;

    public RenderViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        renderView = itemView.findViewById(R.id.m_render_engine_view);
        renderNode = renderView.getRenderNodeService();
    }

    public void bindRenderLayer(RenderWidget render) {
        renderNode.addChild(render);
    }

    @Override
    public void bind(BaseItem item, int position) {

        // Children are removed before super.bind, so anything added from the item's onBound hook
        // survives this bind.
        renderNode.removeAllChildren();
        super.bind(item, position);
        // Every item bound to this holder must be a FlexItem, or this cast fails.
        FlexItem flexItem = item.self();

        renderView.reset();
        renderNode.setPosition(0, 0);
        // The background is reset to 0 on each bind; subclasses set their own after super.bind, as
        // DoodleArtViewHolder does.
        renderNode.setBackgroundColor2(0);

        if (usesRenderEngine(item, position)) {
            // Each size event forwards the scene's layout params to onRenderEvent.
            renderNode.setSizeListener(new EventCallback() {
                @Override
                public void onEvent(SceneView who, int what, int arg) {
                    onRenderEvent(who.getLayoutParams());
                }
            });
            renderNode.setMapper(new SizeProvider() {
                @Override
                public int getSize(int index) {
                    return mapRenderPosition(index);
                }
            });
        } else {
            flexItem.attach(renderView);
            flexItem.onBind();
            flexItem.bindClickListener();
        }

        flexItem.applyStyle();
        flexItem.refresh();
    }

    public boolean usesRenderEngine(BaseItem item, int position) {
        return false;
    }

    public int mapRenderPosition(int index) {
        return 0;
    }

    public void onRenderEvent(SizeHelper size) {

    }

    public void setRenderBgColor(int color) {
        // With no scene node the colour is ignored.
        if (renderNode == null) return;

        renderNode.setBackgroundColor2(color);
    }
}
