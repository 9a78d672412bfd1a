/*
 * Hosts one game screen: attachView stores the activity, the game parameters and the render view,
 * takes the view's render service, builds the controller through the overridable createModel and
 * gives it the game id. It then registers itself as the service's size listener, runs the onInit
 * hook and requests a layout. Subclasses fill in createModel, onInit, onStart and onEvent.
 * openGame hands the same controller to the game activity launcher.
 */
package app.levels;

import android.content.Context;

import app.gamescore.GameInfo;
import app.render.SceneView;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.MGGameActivity;

import java.util.ArrayList;

import app.control.Controller;

public class GameHost<GP extends Controller> implements EventCallback {

    public GameInfo params;
    public RenderEngineView renderView;
    public SceneView renderService;
    public MGGameDescribeActivity activity;

    public GP model;

    /**
     * For every child, hides it when its state equals curIndex and shows it otherwise; a null
     * parent does nothing.
     */
    public void highlightItem(ContainerView parent, int curIndex) {
        if (parent == null) {
            return;
        }
        ArrayList<RenderWidget> children = parent.getChildren();
        int size = children.size();
        for (int i = 0; i < size; ++i) {
            RenderWidget child = children.get(i);
            if (curIndex == child.state) {
                child.hide();
            } else {
                child.show();
            }
        }
    }

    /**
     * Order matters: the model and render service are set before onInit so that subclass hooks can
     * use them, and requestLayout runs last so the layout sees whatever onInit built.
     */
    public final void attachView(MGGameDescribeActivity activity, GameInfo params, RenderEngineView renderView) {
        this.activity = activity;
        this.params = params;
        this.renderView = renderView;
        this.renderService = renderView.getRenderNodeService();
        // createModel is overridable, so subclasses supply their own controller type here.
        this.model = createModel();
        model.setGameId(params.gameId);
        model.setGameType(params.gameId);

        renderService.setSizeListener(this);
        onInit();
        renderService.requestLayout();
    }

    /**
     * The cast is unchecked; GameLevelPage overrides this to return its own model type.
     */
    public GP createModel() {
        return (GP) new Controller();
    }

    public void onInit() {

    }

    public void onStart() {

    }


    /**
     * Passes the shared model, so any level or board chosen on this screen goes into the launched
     * game.
     */
    public void openGame(Context context) {
        MGGameActivity.launch(context, model);
    }

    @Override
    public void onEvent(SceneView sceneView, int type, int targetId) {

    }
}
