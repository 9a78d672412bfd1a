/*
 * Hosts a single RenderEngineView from its layout and gets that view's SceneView. The activity
 * registers itself as the scene's size listener, and each size change passes the scene's
 * SizeHelper to onRootNodeReady. Subclasses override that hook to build content once sizes are
 * known, and can override getLayoutId to use another layout.
 */
package com.gallaza.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;
import com.gallaza.service.ad.MAdBaseActivity;

import app.ui.gesture.EventCallback;
import app.layout.SizeHelper;
import app.render.SceneView;

public class MREngineActivity extends MAdBaseActivity implements EventCallback {

    public RenderEngineView renderView;
    public SceneView renderSession;

    public int getLayoutId() {
        return R.layout.m_activity_render_engine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        renderView = (RenderEngineView) findViewById(R.id.m_render_engine);
        renderSession = renderView.getRenderNodeService();

        // The field keeps whatever setSizeListener returns, not the value read on the previous
        // line.
        renderSession = renderSession.setSizeListener(this);
    }

    /**
     * Empty hook, called on every size change and not just once.
     */
    public void onRootNodeReady(final SizeHelper sizeHelper) {

    }

    @Override
    public void onEvent(final SceneView renderSession, int width, int height) {
        onRootNodeReady(renderSession.getLayoutParams());
    }
}
