/*
 * Base for a layer that puts its nodes into a RenderEngineView's scene and is told when the layout
 * changes. attach clears the scene, may wrap the content in a new root container, registers itself
 * for layout events and calls the onAttach hook. Each event then calls onRender with the scene's
 * layout params.
 */
package app.render2;

import com.telnelor.engine.render.RenderEngineView;

import app.layout.SizeHelper;
import app.render.SceneView;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

public class RenderLayer implements EventCallback {
	public RenderEngineView view;
	public SceneView service;
	public ContainerView rootScene;
	/**
	 * When true, attach creates a fresh ContainerView, and addToScene puts nodes there instead of
	 * straight into the scene.
	 */
	public boolean attached = true;

	public RenderLayer(RenderEngineView page) {
		this.view = page;
	}

	public void addToScene(RenderWidget node) {
		if(this.rootScene != null) {
			this.rootScene.addChild(node);
		}
		else {
			// Without a root container, nodes go straight into the scene service, which attach
			// must already have set.
			this.service.addChild(node);
		}
	}

	public final RenderLayer attach() {
		this.service = this.view.getRenderNodeService();
		this.service.removeAllChildren();
		if(this.attached) {
			if(this.rootScene != null) {
				this.rootScene.relayout();
			}
			this.rootScene = new ContainerView();
			this.service.addChild(this.rootScene);
		}
		this.service.setSizeListener(this);
		onAttach();
		this.service.requestLayout();
		return this;
	}

	@Override
	public final void onEvent(SceneView service, int type, int val) {
		// The event type and value are not used; every event leads to onRender.
		onRender(service.getLayoutParams());
	}

	public void onAttach() {
	}

	public void onRender(SizeHelper size_helper) {
		// The base version throws, so an attached layer is expected to override onRender.
		throw null;
	}

}
