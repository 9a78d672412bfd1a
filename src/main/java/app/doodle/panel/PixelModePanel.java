/*
 * Full-screen black panel for choosing a pixel grid size. It shows six size cells in a
 * three-column grid, a tip and a confirm button. The cells and the button share one click listener
 * that passes the widget's state: a cell's state is its size and the button's is 1. onModeSelected
 * either records a size or, for 1, reports the current size through onCurrentModeTapped, which is
 * empty in this class, and then notifyOwner. The selection starts at 16.
 */
package app.doodle.panel;

import android.graphics.Color;

import app.ui.fill.AnimUtil;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class PixelModePanel extends ContainerView {
    public TextElement tipLabel;
    public TextElement modeLabel;

    public int selectedMode = 0;
    public final int borderWidth = ViewUtils.dpToPxInt(3);

    /**
     * Forwards the clicked widget's state, which is either a grid size or 1 for the confirm
     * button.
     */
    public ActionDispatcher modeClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            onModeSelected(node.state);
        }
    };
    /**
     * Each value becomes a cell labelled "N × N" with state N. No value equals 1, so no cell can
     * be taken for the confirm button.
     */
    public int[] modeSizes = new int[]{8, 16, 32, 64, 128, 256};
    public GridLayout modeList = new GridLayout(3) {
        @Override
        public float scaledRowStep(float rowHeight) {
            // Gives a row step of a fifth of the row height, e.g. 12px for 60px rows.
            return rowHeight * 0.2f;
        }
    };

    public PixelModePanel() {
        for (int i = 0; i < modeSizes.length; i++) {
            TextElement item = createModeItem(modeSizes[i]);
            modeList.addChild(item);
        }
        addChild(modeList);

        tipLabel = new TextElement(ViewUtils.getStringRes(R.string.m_doodle_tip_pixel_panel_mode), Color.WHITE);
        tipLabel.setTextSizeDp(15);

        modeLabel = (TextElement) new TextElement(ViewUtils.getStringRes(R.string.m_doodle_btm_pixel_panel_mode), Color.WHITE)
                .setShrinkOnPress(true);
        AnimUtil.applyBackground(modeLabel, 0xffec4964);
        modeLabel.setTextSizeDp(15);

        // state 1 marks the confirm button
        modeLabel.setState(1).setGestureListener(modeClickListener);

        addChild(tipLabel);
        addChild(modeLabel);

        // Passes 16 to selectChild, the same value the second cell carries as its state.
        setSelectedMode(16);

        setBackgroundColor(0xff000000);
        setTouchable(true);
        setHighlightOnPress(true);
    }

    @Override
    public void layoutChildren() {
        // Positions are fractions of the panel: the tip sits at 22% of the height, the grid at 32%
        // and the button at 70%. The grid is 82% of the width and three fifths as tall, capped at
        // 180dp, e.g. width 1000 gives 820×492 unless 180dp is smaller. The button's height is the
        // smaller of 12% and 56dp, and a corner radius of half that height rounds its ends fully.
        SizeHelper sizer = getLayoutParams();
        tipLabel.setTop(sizer.heightPart(0.22f));
        tipLabel.setFixedSize(sizer.width, sizer.heightPart(0.1f));

        int contentWidth = sizer.widthPart(0.82f);
        int contentHeight = contentWidth * 3 / 5;
        contentHeight = Math.min(contentHeight, ViewUtils.dpToPxInt(180));
        modeList.setPosition(sizer.centerXOffset(contentWidth), sizer.heightPart(0.32f));
        modeList.setFixedSize(contentWidth, contentHeight);

        modeLabel.setPosition(sizer.centerXOffset(contentWidth), sizer.heightPart(0.7f));
        contentHeight = Math.min(sizer.heightPart(0.12f), ViewUtils.dpToPxInt(56));
        modeLabel.setFixedSize(contentWidth, contentHeight);
        modeLabel.getBackgroundDrawable().setCornerRadius(0.5f * modeLabel.height);

        super.layoutChildren();
    }

    /**
     * State 1 confirms the current size; any other value becomes the new selection.
     */
    public void onModeSelected(int mode) {
        if (mode == 1) {
            onCurrentModeTapped(selectedMode);
            notifyOwner();
        } else {
            setSelectedMode(mode);
        }
    }

    public TextElement createModeItem(int size) {
        String modeText = size + " × " + size;
        TextElement item = (TextElement) new TextElement(
                modeText, 0xff393939)
                .setState(size)
                .setShrinkOnPress(true);
        item.setGestureListener(modeClickListener);
        item.setTextStyle(-1);
        item.setTextSizeDp(13);

        // -1 as an ARGB int is opaque white. Corners are rounded by borderWidth (3dp), and
        // selected cells take the accent color.
        AnimUtil.applyBackground(item, -1)
                .setCornerRadius(borderWidth)
                .setSelectedColor(0xffec4964);
        return item;
    }

    public void onCurrentModeTapped(int mode) {
    }

    /**
     * Stores the value that confirm will report and highlights the matching cell.
     */
    public void setSelectedMode(int mode) {
        selectedMode = mode;
        modeList.selectChild(mode);
        Logger2.logDebug("========selectedMode===========" + mode);
    }
}
