/*
 * Binds a list of stacked GameItemBase cards to the scene taken from the render engine view in the
 * constructor. initService wires a size mapper and a size listener into that scene and then calls
 * reload. reload clears the cards, lets onReset rebuild them, initialises each one and requests
 * layout. Subclasses customise this through onReset, onLayoutNode and measureTotal.
 */
package app.games.view;

import app.game.card.GameItemBase;
import app.layout.SizeHelper;
import app.render.SceneView;
import app.ui.gesture.EventCallback;
import app.ui.gesture.SizeProvider;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;

import java.util.ArrayList;

public class RenderContainer {

    public RenderEngineView view;
    public SceneView service;
    public ArrayList<GameItemBase> children = new ArrayList<>();

    public RenderContainer(RenderEngineView view) {
        this.view = view;
        this.service = view.getRenderNodeService();
    }

    public void addRenderNode(RenderWidget widget) {
        service.addChild(widget);
    }

    public void requestRefresh() {
        service.requestLayout();
    }

    public final void initService() {
        service.removeAllChildren();
        service.setMapper(new SizeProvider() {
            @Override
            public int getSize(int position) {
                // Positions of zero and below always map to size 0, and only positive positions
                // reach measureTotal.
                if (position <= 0) {
                    return 0;
                }
                return measureTotal(position);
            }
        });
        service.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView service, int x, int y) {
                // layout area without the scene padding
                SizeHelper state = new SizeHelper(
                        service.getMargin().getInnerWidth(x),
                        y - service.getMargin().getTop());
                onLayoutNode(state);
            }
        });
        reload();
    }

    public void refreshChildren() {
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).init();
        }
    }

    public int measureTotal(int index) {
        // Cards are stacked top to bottom. Each card gets the running total as its top margin
        // before its own height is added. For heights 100, 12 and 80, the tops are 0, 100 and 112
        // and the sum is 192, plus the scene's top margin.
        int size = children.size();
        int totalHeight = 0;
        for (int i = 0; i < size; i++) {
            GameItemBase item = children.get(i);
            item.setTopMargin(totalHeight);
            totalHeight += item.applyHeight(index);
        }
        totalHeight += service.getMargin().getTop();
        return totalHeight;
    }

    public String formatLabel(int resId) {
        return ViewUtils.getStringRes(resId);
    }

    /**
     * The order matters: old children are cleared before onReset adds new ones, and init runs only
     * after all cards exist.
     */
    public final void reload() {
        children.clear();
        onReset();
        refreshChildren();
        notifyDataChanged();
    }

    public void onReset() {

    }

    public void onLayoutNode(SizeHelper state) {

    }

    public void notifyDataChanged() {
        service.requestLayout();
        view.requestLayout();
    }
}
