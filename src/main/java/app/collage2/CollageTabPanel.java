/*
 * Horizontal strip of layout choices for the collage. create fills the strip from the page's
 * layoutFactory and gives every child the same tap listener. A tap passes the child's state to
 * onItemSelected as a layout index. onItemSelected moves the selection and asks the page to switch
 * layout, unless that index is already the active one.
 */
package app.collage2;

import app.util.ViewUtils;

import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;

import app.ui.gesture.ActionDispatcher;

import app.doodle4.CollagePage;

import app.editor.panel.EditPanel;

import app.layout.SizeHelper;

/**
 * 拼图布局选择
 */
public class CollageTabPanel extends EditPanel<CollagePage> {
    public LinearLayoutView slider;
    public int itemPadding = ViewUtils.dpToPxInt(48);

    public ActionDispatcher tapListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget target) {
            // The tapped widget's state field serves as its layout index.
            onItemSelected(target.state);
        }
    };

    public CollageTabPanel(CollagePage parent) {
        super(parent);
    }

    @Override
    public void create() {
        slider = new LinearLayoutView() {
            @Override
            public float gapFor(int coordIndex) {
                // The gap grows with coordIndex: 0, 0.25, 0.5 and so on.
                return 0.25f * coordIndex;
            }
        };
        bindItems();
        attachTracked(slider);
        slider.selectChild(activity.layoutFactory.getTypeCount());
    }

    @Override
    public void layout(SizeHelper win) {
        super.layout(win);
        // Centres the strip, whose height is itemPadding, inside the bottom bar below topHeight.
        int topPadding = (activity.bottomHeight - itemPadding) >> 1;
        slider.setTop(activity.topHeight + topPadding);
        slider.setFixedSize(win.width, itemPadding);
    }

    public void onItemSelected(int index) {
        // Re-selecting the current layout is ignored, so the page does not rebuild the same
        // layout.
        if (activity.layoutIndex == index) {
            return;
        }
        slider.selectChild(index);
        activity.selectLayout(index);
    }

    public void bindItems() {
        activity.layoutFactory.addTo(slider);
        int count = slider.getChildCount();
        for (int i = 0; i < count; i++) {
            RenderWidget item = slider.getChild(i);
            item.setGestureListener(tapListener);
        }
    }

    public void scrollTo(int index) {
        slider.selectChild(index);
    }

}
