/*
 * Lays out a row of TextElements, one per label, and shares a single ActionDispatcher among them.
 * Each item's state holds its index, so the click handler knows which item was tapped. Attaching
 * adds the items as children, colours the group's own background and applies the initial
 * selection. Layout scales the text to the height and rounds every corner to half the height.
 * Selecting an index hides that item through touch flag 4, shows all the others and requests a
 * redraw.
 */
package app.ui.node;

import app.ui.gesture.ActionDispatcher;

/**
 * 分段选择控件, 每个标签对应一个TextLabel
 */
public class SegmentedGroup extends LinearLayoutView {
    public TextElement[] items;
    public final String[] labels;
    public float itemRatio = 0.56f;
    public int paddingSize;
    public int selectedIndex = 0;

    public SegmentedGroup(String[] labels, int textColor, int color) {
        super(0, false);

        this.labels = labels;
        // The third constructor argument is kept here and used in onAttach as the layer-1 colour
        // of the group's background.
        this.paddingSize = color;
        this.items = new TextElement[labels.length];
        for (int i = 0; i < labels.length; ++i) {
            this.items[i] = new TextElement(labels[i], textColor);
            this.items[i].getTouchState().setHeight(-1);
            // Wraps the existing item so that the builder installs a layer-1 AnimUtil background
            // on it, which is recoloured on the next line.
            TextElement.builder2().withWidget(items[i])
                    .setLayerColor(1, 0);
            this.items[i].getBackgroundDrawable().setColor(textColor);
            // Stores the index as the item's state so the shared listener can read it back.
            this.items[i].setState(i).setGestureListener(itemListener);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        for (int i = 0; i < labels.length; ++i) {
            // Items become children only on attach, and startAttach lets this run once.
            addChild(items[i]);
        }
        RenderWidget.builder().withWidget(this).setLayerColor(1, paddingSize);
        selectItem(selectedIndex);
    }

    @Override public void layoutChildren() {
        // For example, a height of 40 gives a corner radius of 20, for pill-shaped ends, and a
        // text size of 22.4.
        final float cornerSize = 0.5f * this.height;
        float textSize = this.height * itemRatio;
        for (int i = 0; i < labels.length; ++i) {
            this.items[i].setTextSize(textSize);
            this.items[i].getBackgroundDrawable().setCornerRadius(cornerSize);
        }
        super.layoutChildren();
        getBackgroundDrawable().setCornerRadius(cornerSize);
    }

    @Override
    public int roundSize(int extra) {
        // Each item gets an equal share. For example, a width of 300 with three labels gives 100;
        // the extra argument is ignored.
        return this.width / labels.length;
    }

    public ActionDispatcher itemListener = new ActionDispatcher() {
        @Override public void onClick(RenderWidget view) {
            // selectedIndex is updated before the onItemChanged hook runs.
            selectedIndex = view.state;
            selectItem(view.state);
            onItemChanged(view.state);
        }
    };

    public void onItemChanged(int index) {}

    public void selectItem(final int index) {
        for (int i = 0; i < items.length; ++i) {
            if (index == i) {
                // The selected item is checked and all others are cleared.
                items[i].hide();
                continue;
            }

            items[i].show();
        }
        requestParentLayout();
    }

    public SegmentedGroup setSelectedIndex(int selectedIndex) {
        // Only stores the index; the items change when onAttach or selectItem runs.
        this.selectedIndex = selectedIndex;
        return this;
    }
}
