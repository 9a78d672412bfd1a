/*
 * Base for overlay guides drawn in the mg_game_tutorial render view. show makes the view visible,
 * replaces the container, installs a size listener, calls the onInit hook and requests layout. On
 * each size event the container is centered using the 0.9 and 0.8 fractions passed to widthPart
 * and heightPart, and its inner size goes to onLayoutChanged. hide only sets the view to GONE.
 */
package game.describe;

import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.timeline.Task;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.R;

/*
 * 玩法说明基础组件
 */

public class TutorialBase {
    public SceneView rootNode;
    /**
     * show replaces this with a new instance each time, so widgets must be added from onInit
     * rather than before show.
     */
    public ContainerView container;
    public RenderEngineView renderView;
    public MGGameDescribeActivity activity;
    public GameInfo info;

    public TutorialBase(MGGameDescribeActivity activity, GameInfo info) {
        this.activity = activity;
        this.info = info;
        this.renderView = (RenderEngineView) activity.findViewById(R.id.mg_game_tutorial);
        rootNode = renderView.getRenderNodeService();
        container = new ContainerView();
    }


    public void addChild(RenderWidget childNode) {
        container.addChild(childNode);
    }


    public void postAction(Task task) {
        rootNode.post2(task);
    }


    public String getText(int labelId) {
        return activity.getString(labelId);
    }


    public void hide() {
        renderView.setVisibility(RenderEngineView.GONE);
    }


    public void onInit() {
        //do nothing.
    }

    public int getContentWidth(SizeHelper sizeHelper) {
        return sizeHelper.widthPart(0.9f);
    }


    /**
     * onInit runs after the new container and size listener are in place, and layout is requested
     * only after onInit has added its widgets.
     */
    public final void show() {
        renderView.setVisibility(RenderEngineView.VISIBLE);
        rootNode.removeAllChildren();
        container = new ContainerView();
        rootNode.addChild(container);
        rootNode.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView node, int width, int height) {
                layoutContainer(node, width, height);
                // The size passed to onLayoutChanged is the container's inner size, not the size
                // of the root.
                SizeHelper sizeHelper = node.obtainSize(container.getInnerWidth(), container.getInnerHeight());
                Logger2.logDebug("=======showTutorial==============" + sizeHelper.width + ", " + sizeHelper.height);
                onLayoutChanged(sizeHelper);
            }
        });
        onInit();
        rootNode.requestLayout();
    }

    public void onLayoutChanged(SizeHelper sizeHelper) {
    }


    public int getContentHeight(SizeHelper sizeHelper) {
        return sizeHelper.heightPart(0.8f);
    }


    /**
     * Reads only the root's layout params and ignores the int arguments; the size comes from the
     * overridable getContentWidth and getContentHeight, and the SizeHelper offsets center the
     * container.
     */
    public void layoutContainer(SceneView rootNode, int node, int height) {
        SizeHelper sizeHelper = rootNode.getLayoutParams();
        int contentWidth = getContentWidth(sizeHelper);
        int contentHeight = getContentHeight(sizeHelper);
        container.setFixedSize(contentWidth, contentHeight);
        int x = sizeHelper.centerXOffset(contentWidth);
        int y = sizeHelper.centerYOffset(contentHeight);
        container.setPosition(x, y);
    }
}
