/*
 * Adapts a list item holding a render engine view. Each bind clears the scene, lets onBindContent
 * add widgets through setLayerData, then requests one layout. The holder registers itself as the
 * scene's size listener, but onEvent does nothing.
 */
package app.doodle.view;

import android.view.View;

import app.render.SceneView;
import app.ui.gesture.EventCallback;
import app.ui.node.RenderWidget;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;

public class RenderViewHolder extends ViewHolder implements EventCallback {
    public RenderEngineView renderView;

    public SceneView renderNodeService;

    public RenderViewHolder(View itemView) {
        super(itemView);
        this.renderView = (RenderEngineView) itemView.findViewById(R.id.m_render_engine_view);
        this.renderNodeService = renderView.getRenderNodeService();
        this.renderNodeService.setSizeListener(this);
    }

    @Override
    public final void bind(Chainable data) {
        super.bind(data);
        renderNodeService.removeAllChildren();
        onBindContent(data);
        renderNodeService.requestLayout();
    }

    public void setLayerData(RenderWidget layer){
        renderNodeService.addChild(layer);
    }

    public void onBindContent(Chainable data){}

    @Override
    public void onEvent(SceneView service, int particle1, int particle2) {
    }
}
