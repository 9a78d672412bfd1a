/*
 * Three sliders that edit the collage's outer border, inner gap and corner radius, held in the
 * page's leftMargin, rightMargin and cornerSize. create builds the sliders and stacks them.
 * sizeChangeListener runs when the layout reports a new size and grid: it recomputes each slider's
 * maximum, pulls any current value above that maximum down to it, and resets the slider ranges.
 * enableNodes and disableNodes pass straight through to the three items.
 */
package app.collage2;

import com.gallaza.service.R;

import app.listener.LayoutListener;

import app.doodle4.CollagePage;

import app.editor.panel.BrushSizePanel;
import app.editor.panel.EditPanel;

/**
 * 拼图边框编辑
 */
public class CollageBorderPanel extends EditPanel<CollagePage> {
    public BrushSizePanel outBorderItem, inBorderItem, roundItem;


    public CollageBorderPanel(CollagePage parent) {
        super(parent);
    }

    @Override
    public void create() {
        outBorderItem = (BrushSizePanel) new BrushSizePanel(activity, R.string.m_tool_collage_border_out).setIndex(1);
        outBorderItem.setPosition(0, 100, activity.leftMargin);
        placeItem(outBorderItem, 0);

        inBorderItem = (BrushSizePanel) new BrushSizePanel(activity, R.string.m_tool_collage_border_in).setIndex(2);
        inBorderItem.setPosition(0, 100, activity.rightMargin);
        placeItem(inBorderItem, 1);

        roundItem = new BrushSizePanel(activity, R.string.m_tool_collage_border_round);
        roundItem.setPosition(0, 100, activity.cornerSize).setIndex(3);
        placeItem(roundItem, 2);
    }

    public LayoutListener sizeChangeListener = new LayoutListener() {
        @Override
        public void onLayout(int width, int height, int rowNumber, int colNumber) {
            //外边框最大至短边的40%。
            int minEdge = Math.min(width, height);
            int outMax = (int) (minEdge * 0.4f);
            // Example: a 1000×600 area with a 2×3 grid gives minEdge 600, outMax 240, numberMax 3,
            // inSideMax 600 / 2 = 300 and roundMax 600 / 3 = 200.
            int numberMax = Math.max(rowNumber, colNumber);
            int inSideMax = minEdge;
            // With a single cell there is no inner gap to share, and this guard avoids dividing by
            // zero, so inSideMax stays at minEdge.
            if (numberMax > 1) {
                inSideMax = minEdge / (numberMax - 1);
            }
            // Requires at least one of rowNumber and colNumber to be positive, since numberMax is
            // the divisor.
            int roundMax = minEdge / numberMax;
            //当前值超出新的上限时收回到上限
            if (activity.cornerSize > roundMax) {
                activity.cornerSize = roundMax;
            }
            if (activity.rightMargin > inSideMax) {
                activity.rightMargin = inSideMax;
            }
            if (activity.leftMargin > outMax) {
                activity.leftMargin = outMax;
            }
            // Takes the clamped values, so no slider gets a current value above its new maximum.
            outBorderItem.getSlider().setRange(activity.leftMargin, outMax);
            inBorderItem.getSlider().setRange(activity.rightMargin, inSideMax);
            roundItem.getSlider().setRange(activity.cornerSize, roundMax);
        }
    };

    public void placeItem(BrushSizePanel item, int i) {
        // The value passed to setColor is topHeight plus i item sizes, so items 0, 1 and 2 get
        // topHeight, topHeight + size and topHeight + 2·size.
        item.setColor(activity.topHeight + i * item.getSize());
        activity.addChild(item);
        item.setValue(0);
    }

    @Override
    public void enableNodes() {
        super.enableNodes();
        outBorderItem.enableNodes();
        inBorderItem.enableNodes();
        roundItem.enableNodes();
    }


    @Override
    public void disableNodes() {
        super.disableNodes();
        outBorderItem.disableNodes();
        inBorderItem.disableNodes();
        roundItem.disableNodes();
    }
}
