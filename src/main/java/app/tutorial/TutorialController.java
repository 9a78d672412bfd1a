/*
 * Base for tutorial overlays drawn on a RenderEngineView. The constructor creates an empty
 * ContainerView scene and sets the render service background from getLayoutFlags. showTutorial
 * makes the view visible, clears both the service and the scene, attaches the scene, registers a
 * size listener and then calls addItems. Subclasses fill in addItems, layoutBackground and
 * layoutButtons.
 */
package app.tutorial;

import android.view.View;

import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.activities.MBaseActivity;

public class TutorialController {
    public MBaseActivity activity;
    public ContainerView scene;
    public SceneView renderService;
    public RenderEngineView view;

    public TutorialController(MBaseActivity activity, RenderEngineView view) {
        this.activity = activity;
        this.view = view;
        this.renderService = view.getRenderNodeService();
        scene = new ContainerView();
        // initEngine runs inside the constructor, so a subclass override of getLayoutFlags runs
        // before the subclass's own fields are initialized.
        initEngine();

    }

    public void addRenderNode(RenderWidget item) {
        scene.addChild(item);
    }

    public void initEngine() {
        renderService.setBackgroundColor2(getLayoutFlags());
    }

    public void addHideListener() {
        renderService.setGestureListener(new ActionDispatcher() {

            @Override
            public void onClick(RenderWidget widget) {
                hideView();
            }
        });
    }

    /**
     * This only hides the view; the scene and its nodes stay until the next showTutorial clears
     * them.
     */
    public void hideView() {
        view.setVisibility(View.GONE);
    }

    public void layoutBackground(SizeHelper sizeHelper) {


    }

    public void layoutButtons(SizeHelper sizeHelper) {


    }

    public void addItems() {

    }

    public String getString(int id) {
        return activity.getString(id);
    }

    public int getLayoutFlags() {
        return 0x60000000;
    }


    public final void showTutorial() {
        ViewUtils.setVisible(view, true);

        // Clearing first lets showTutorial be called again without duplicating nodes.
        renderService.removeAllChildren();
        scene.removeAllChildren();
        renderService.addChild(scene);
        renderService.setSizeListener(new EventCallback() {

            @Override
            public void onEvent(SceneView sender, int width, int height) {
                // layoutBackground must set the scene size first, because the SizeHelper passed to
                // layoutButtons is built from scene.width and scene.height.
                SizeHelper size = sender.getLayoutParams();
                layoutBackground(size);
                size = sender.obtainSize(scene.width, scene.height);
                Logger2.logDebug("=======showTutorial==============" + size.width + ", " + size.height);
                layoutButtons(size);
            }
        });

        // Items are added after the listener is set. Subclass layoutButtons implementations rely
        // on those items existing by the time a size event arrives.
        addItems();
        renderService.scheduleRedraw();
    }


}
