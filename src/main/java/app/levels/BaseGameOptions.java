/*
 * Builds an options panel of titled rows of tappable items from an OptionGroupList and lays them
 * out vertically. onInit asks the subclass for the group list and creates one title label plus one
 * row of item views per group. It then sums the group heights into the view height and calls the
 * onLayoutDone hook. onEvent later positions each title and row from those same per-group heights.
 * optionViews and optionRows are filled in pairs, so index i in both refers to group i, and a tap
 * on an item resolves its OptionItem and goes to logSelection, which subclasses override to apply
 * and store the choice.
 */
package app.levels;

import android.util.Log;

import app.gamescore.GameRegistry;

import app.render.SceneView;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.DateTimeUtils;
import app.util.ViewUtils;
import app.ui.fill.ForegroundNode;

import app.control.Controller;
import settings.OptionGroup;
import settings.OptionGroupList;
import settings.OptionItem;

import java.util.ArrayList;

public abstract class BaseGameOptions<GP extends Controller> extends GameHost<GP> {
    public ArrayList<TextElement> optionViews = new ArrayList<TextElement>();
    public ArrayList<LinearLayoutView> optionRows = new ArrayList<LinearLayoutView>();
    /**
     * Height in pixels given to each group by default; it is set to 100dp by computeHeights and is
     * zero until then.
     */
    public int itemHeight;
    public int totalHeight;
    /**
     * Assigned from createOptionGroup in onInit before any title or row is built.
     */
    public OptionGroupList optionGroup;
    /**
     * Offset added above every group in onEvent and twice to getTotalHeight; it stays 0 until
     * onInit sets it to 6dp.
     */
    public int spacing = 0;
    public int margin;

    public BaseGameOptions() {
        margin = ViewUtils.dpToPxInt(4);
    }

    @Override
    public void onEvent(SceneView renderView, int w, int h) {
        super.onEvent(renderView, w, h);
        SizeHelper sizeHelper = renderView.getLayoutParams();
        int pad = sizeHelper.scaledWidth(12);
        int spc = spacing;
        int th = sizeHelper.scaledWidth(40);
        // Usable width after the padding inset, shared by every title and row.
        int aw = sizeHelper.insetWidth(pad);
        int y = 0;
        final int size = optionRows.size();
        for (int i = 0; i < size; i++) {
            LinearLayoutView or = optionRows.get(i);
            int rh = getItemHeight(or.state, i);
            layoutOption(optionViews.get(i), optionRows.get(i), aw, y + spc, pad, th, rh - th);
            y += rh;
        }
    }


    @Override
    public void onInit() {
        super.onInit();
        this.optionGroup = createOptionGroup();
        this.spacing = ViewUtils.dpToPxInt(6);
        addOptionGroups();
        computeHeights();
        onLayoutDone();
    }

    public abstract OptionGroupList createOptionGroup();

    public TextElement createOptionView(String title, int titleColor, int color, int state, ActionDispatcher option) {
        // The item's value is stored as the widget state, so the shared click handler in
        // addOptions can find the OptionItem again with findItem.
        TextElement slim = (TextElement) new TextElement(title, -10921639).setState(state);
        TextElement.builder2().withWidget(slim).setLayerColor(1, color);
        slim.getTouchState().setSize(4, -1);
        slim.getBackgroundDrawable().values.setValues(4, titleColor);
        slim.setGestureListener(option);
        slim.makeBold();
        slim.setLongPressHighlight(true);
        return slim;
    }

    public LinearLayoutView createOptionRow(int state) {
        LinearLayoutView root = new LinearLayoutView(0, true) {

            @Override
            public void layoutChildren() {
                super.layoutChildren();
            }

            @Override
            public int scaleGap(int i) {
                // Gaps between items shrink to 30% of the requested size, truncated; for example,
                // 20 becomes 6.
                return (int) (i * .3f);
            }

            @Override
            public int roundSize(int sum) {
                // Sizes are scaled by 1.5 and truncated; for example, 7 becomes 10.
                return (int) (sum * 1.5f);
            }

            @Override
            public void onLayoutChild(RenderWidget layer, int index, int alloc) {
                // Each text child gets a text size of 35% of the space allocated to it.
                if (layer instanceof TextElement) {
                    ((TextElement) layer.self()).setTextSize(alloc * .35f);
                }
            }
        };
        root.setDistribution(18);
        return root;
    }

    public TextElement createTitleView(SceneView renderView, int ip, int titleColor) {
        // A resource id of 0 means there is no string resource, so the label starts with null
        // text; addOptionGroups may then set a literal title.
        String optionLabel = ip != 0 ? ViewUtils.getStringRes(ip) : null;
        TextElement mgLabelView = new TextElement(optionLabel, titleColor);
        mgLabelView.setGravity(18);
        mgLabelView.makeBold();
        // The label joins the scene here, before addOptionGroups adds its row, so each title is
        // added ahead of its row.
        renderView.addChild(mgLabelView);
        return mgLabelView;
    }

    public void addOptions(final OptionGroup optionGroup, LinearLayoutView or, final int color) {
        // One listener serves every item in the group: it maps the tapped view's state back to its
        // item and hands the group and item to logSelection.
        ActionDispatcher option = new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget v) {
                OptionItem optionItem = optionGroup.findItem(v.state);
                logSelection(optionGroup, optionItem);
            }
        };
        ArrayList<OptionItem> optionItems = optionGroup.items;
        int size = optionItems.size();
        float corner = ViewUtils.dpToPxInt(3);
        int titleColor = GameRegistry.ThemeHelper.getGameColor(params);
        for (int i = 0; i < size; i++) {
            OptionItem optionItem = optionItems.get(i);
            TextElement optionView = createOptionView(optionItem.title, color, titleColor, optionItem.value, option);
            optionView.getBackgroundDrawable().setCornerRadius(corner).setMargin(margin);
            // Marked items get a foreground overlay with the same corner radius as the background,
            // so the overlay follows the rounded shape.
            if (optionItem.marked) {
                ForegroundNode.attach(optionView, -1, 8);
                ForegroundNode.applyRadius(optionView, corner);
            }
            // The hook sees each view with its column index before the view is added to the row.
            onOptionAdded(optionGroup, optionView, i);
            or.addChildren(optionView);
        }
    }

    public void addOptionGroups() {
        // This local scene shadows the renderView field; every title and row is added to it.
        SceneView renderView = this.renderView.getRenderNodeService();
        int color = GameRegistry.ThemeHelper.getDarkGameColor(params);
        ArrayList<OptionGroup> groups = optionGroup.groups;
        int length = groups.size();
        for (int i = 0; i < length; i++) {
            OptionGroup optionGroup = groups.get(i);
            TextElement mgLabelView = createTitleView(renderView, optionGroup.titleRes, color);
            // A non-blank literal title replaces the text loaded from titleRes.
            if (!DateTimeUtils.isBlank(optionGroup.title)) {
                mgLabelView.setTextValue(optionGroup.title);
            }
            mgLabelView.setState(optionGroup.type);
            onOptionCreated(mgLabelView);
            LinearLayoutView or = createOptionRow(optionGroup.type);
            addOptions(optionGroup, or, color);
            renderView.addChild(or);
            // The two lists are appended together so that both stay index-aligned with the groups
            // list.
            optionViews.add(mgLabelView);
            optionRows.add(or);
        }
    }

    public void selectOption(int mode, final int id) {
        // mode is the group's position in optionRows, and an index past the end is ignored;
        // otherwise the value is passed to highlightItem for that row.
        int size = optionRows.size();
        if (mode < size) {
            LinearLayoutView option = optionRows.get(mode);
            highlightItem(option, id);
        }
    }

    public int getItemHeight(int group, int mode) {
        // Every group gets the same height by default. An override must give the same answer to
        // computeHeights and to onEvent, or the view height and the layout will disagree.
        return itemHeight;
    }

    public void computeHeights() {
        this.itemHeight = ViewUtils.dpToPxInt(100);
        int y = 0;
        final int size = optionRows.size();
        for (int i = 0; i < size; i++) {
            y += getItemHeight(optionRows.get(i).state, i);
        }
        // With no groups, the height is clamped to 1 instead of 0.
        this.totalHeight = y <= 0 ? 1 : y;
        // Example: two groups give a totalHeight of 200dp in pixels, and getTotalHeight adds two
        // 6dp spacings, for 212dp in all.
        ViewUtils.setHeight(renderView, getTotalHeight());
    }

    public void layoutOption(TextElement optionView, LinearLayoutView optionRow, int width, int y, int pad, int titleH, int rowHeight) {
        // The title fills titleH from y, with text at 38% of that height; the row starts directly
        // below it and is rowHeight tall.
        optionView.setPosition(pad, y);
        optionView.setFixedSize(width, titleH);
        optionView.setTextSize(.38f * titleH);
        optionRow.setPosition(pad, y + titleH);
        optionRow.setFixedSize(width, rowHeight);
    }

    public void onLayoutDone() {
    }

    public void logSelection(OptionGroup option, OptionItem optionItem) {
        // The default only logs the group type, title and value; subclass overrides call it first
        // and then act on the choice.
        Log.d("MGGameOptions","==========optionItem========="+option.type+"::"+optionItem.title+":::ID:"+optionItem.value);
    }

    public void onOptionCreated(TextElement label) {
    }

    public void onOptionAdded(OptionGroup option, TextElement view, int columnIndexInRow) {
    }

    public int getTotalHeight() {
        return totalHeight + spacing + spacing;
    }

    /**
     * Returns the first matching position, or 0 when data is absent, so callers fall back to the
     * first entry.
     */
    public int indexOf(int[] datas, int data) {
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] == data) {
                return i;
            }
        }
        return 0;
    }

    public int nearestValue(int[] data, int value) {
        // Returns value unchanged if it is in data, and otherwise data[0]; no closeness search is
        // done. For example, 30 against {10, 20, 50, 100} gives 10. data must not be empty.
        for (int j = 0; j < data.length; j++) {
            if (data[j] == value) {
                return value;
            }
        }
        return data[0];
    }
}
