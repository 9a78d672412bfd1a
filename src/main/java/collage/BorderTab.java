/*
 * Edits three collage border values with sliders: outer in the host's canvasWidth, inner in
 * canvasHeight and rounding in state. create builds each panel seeded from its host field and
 * places it in a vertical slot on the host. sizeListener later clamps those fields to the grid and
 * resets each slider's range. create must run before sizeListener fires, because the listener
 * dereferences all three panels.
 */
package collage;

import com.gallaza.service.R;

import app.doodle4.DoodleEditPage;
import app.editor.listener.SizeListener;
import app.editor.panel.BrushSizePanel;
import app.editor.panel.EditPanel;
import app.util.ViewUtils;

public class BorderTab extends EditPanel<DoodleEditPage> {


    public BrushSizePanel outerBorder;
    public BrushSizePanel innerBorder;
    public BrushSizePanel roundBorder;
    public int itemSize;

    // Clamps the border values so they fit the current grid cell size.
    public SizeListener sizeListener = new SizeListener() {
        @Override
        public void onSizeChanged(int w, int h, int xc, int yc) {
            // Example: w=600, h=400, xc=3, yc=2 gives minSize 400, maxBorderSize 160, xSize
            // 400/2=200 and ySize 400/3=133.
            int minSize = Math.min(w, h);
            int maxBorderSize = (int) (minSize * 0.4f);
            int maxCount = Math.max(xc, yc);
            int xSize;
            if (maxCount > 1) {
                // With a single column and row, maxCount is 1, so xSize falls back to minSize and
                // the division by maxCount - 1 = 0 is not reached.
                xSize = minSize / (maxCount - 1);
            } else {
                xSize = minSize;
            }
            // xc and yc must not both be zero, or this integer division throws
            // ArithmeticException.
            int ySize = minSize / Math.max(xc, yc);
            if ((activity).state > ySize) {
                (activity).state = ySize;
            }
            if ((activity).canvasHeight > xSize) {
                (activity).canvasHeight = xSize;
            }
            if ((activity).canvasWidth > maxBorderSize) {
                (activity).canvasWidth = maxBorderSize;
            }
            // Clamping ran first, so each current value passed here is never above the maximum it
            // is paired with.
            outerBorder.getSlider().setRange(activity.canvasWidth, maxBorderSize);
            innerBorder.getSlider().setRange( activity.canvasHeight, xSize);
            roundBorder.getSlider().setRange( activity.state, ySize);
        }
    };

    public BorderTab(DoodleEditPage host) {
        super(host);
        itemSize = ViewUtils.dpToPxInt(30);
    }


    /**
     * The index picks the vertical slot: setColor holds the top that layout gives the slider, index
     * times the panel's size below the offset.
     */
    public void layoutBorder(BrushSizePanel button, int index) {
        button.setColor(left + index * button.getSize());
        activity.addChild(button);
        // The slider starts at zero here; sizeListener sets the stored border value again once the
        // page has its size.
        button.setValue(0);
    }

    @Override
    public void enableNodes() {
        // layoutBorder adds the three panels to the host rather than to this panel, so they are
        // toggled here alongside it.
        super.enableNodes();
        outerBorder.enableNodes();
        innerBorder.enableNodes();
        roundBorder.enableNodes();
    }

    @Override
    public void disableNodes() {
        super.disableNodes();
        outerBorder.disableNodes();
        innerBorder.disableNodes();
        roundBorder.disableNodes();
    }

    @Override
    public void create() {
        outerBorder = (BrushSizePanel) new BrushSizePanel(activity, R.string.m_tool_collage_border_out) {
            @Override
            public int defaultSize() {
                return itemSize;
            }
        }.withSize(1);
        outerBorder.setPosition(0, 100, activity.canvasWidth);
        // Indexes 0, 1 and 2 stack the outer, inner and round panels one panel size apart.
        layoutBorder(outerBorder, 0);

        innerBorder = (BrushSizePanel) new BrushSizePanel(activity, R.string.m_tool_collage_border_in) {
            @Override
            public int defaultSize() {
                return itemSize;
            }
        }.withSize(2);
        innerBorder.setPosition(0, 100, activity.canvasHeight);
        layoutBorder(innerBorder, 1);

        roundBorder = new BrushSizePanel(activity, R.string.m_tool_collage_border_round) {
            @Override
            public int defaultSize() {
                return itemSize;
            }
        };
        roundBorder.setPosition(0, 100, activity.state).withSize(3);
        layoutBorder(roundBorder, 2);
    }
}
