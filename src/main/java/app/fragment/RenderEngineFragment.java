/*
 * Hosts a render-engine view in a fragment. onCreateView inflates one of two layouts, chosen by
 * noAd. It then clears the engine's scene, lets subclasses fill it in onRenderReady and requests a
 * layout. Last, it loads an ad banner for users who aren't VIP-logged-in. Scene size events and
 * widget clicks reach subclasses through the empty onNodeReady and onNodeEvent hooks.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppManager;
import app.layout.SizeHelper;
import app.net.User;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.RenderWidget;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;

public class RenderEngineFragment extends BaseFragment implements EventCallback {
    // when set, the layout without the ad banner is used
    public boolean noAd = false;
    // set by the pages that carry a tab bar in their scene
    public boolean hasTabs = false;

    public RenderEngineView renderView;// for ui setup
    public SceneView renderNodeService;// for content

    public RenderEngineFragment() {
        // Clicks this dispatcher receives are forwarded to onNodeEvent, with the widget's state as
        // the event code.
        new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget node) {
                onNodeEvent(node.state, node);
            }
        };
    }

    @Override
    public void onEvent(SceneView view, int message, int flag) {
        // Runs because initRenderEngine registers this fragment as the scene's size listener.
        // message and flag are ignored, and only the scene's layout params are passed on.
        onNodeReady(view.getLayoutParams());
    }
    //---------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // noAd must be set before this runs, since getLayoutId reads it to choose the layout.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initRenderEngine();
        loadBanner(getBannerContainer());
        return rootView;
    }

    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.ad_banner_container);
    }

    public void sendEvent(RenderWidget node) {
        // Adds the widget to the scene as a child. startRender then requests the layout that
        // places it.
        renderNodeService.addChild(node);
    }
    public void startRender() {
        renderNodeService.requestLayout();
    }

    public final <T extends View> T findView(@IdRes int viewId) {
        return rootView.findViewById(viewId);
    }

    public void initRenderEngine() {
        renderView = rootView.findViewById(R.id.m_render_engine);
        renderNodeService = renderView.getRenderNodeService();
        // The scene is emptied before onRenderReady, so subclasses add their widgets to an empty
        // scene, and startRender lays them out afterwards.
        renderNodeService.removeAllChildren();
        renderNodeService.setSizeListener(this);
        onRenderReady();
        startRender();
    }

    public void loadBanner(ViewGroup container) {
        // The banner container is filled only for users who aren't logged in as VIP.
        if (!User.getInstance().isVipLoggedIn()) {
            AppManager.notifyViewGroup(container);
        }
    }
    public int getLayoutId() {
        return noAd ? R.layout.m_fragment_render_engine_noad_banner : R.layout.m_fragment_render_engine;
    }
    public void onRenderReady() { }

    public void onNodeReady(SizeHelper node) { }
    public void onNodeEvent(int event, RenderWidget node) { }

    public void recycleEvent(RenderWidget node) {
        if (node == null)
            return;
        // A null widget is ignored, so callers may pass one they haven't checked.
        node.notifyOwner();
    }
}
