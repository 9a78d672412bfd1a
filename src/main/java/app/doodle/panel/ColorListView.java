package app.doodle.panel;

import app.ui.fill.AnimUtil;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;

import com.gallaza.gallery.activities.MPixelEditActivity;

/**
 * Scrolling row of round colour swatches for the editor panels; the swatch of the selected colour
 * is ringed in the mark colour, and a tap is reported through onColorClick.
 */
public class ColorListView extends LinearLayoutView {
    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFF808080, 0xFFE53935, 0xFFFF7043, 0xFFFFEE14,
            0xFF7CB342, 0xFF26A69A, 0xFF29B6F6, 0xFF3F51B5, 0xFF8E24AA, 0xFFEC407A,
            0xFF8D6E63, 0xFFCD5555};
    public MPixelEditActivity activity;
    public int selectedColor;
    public int[] colors;
    public ActionDispatcher swatchListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget node) {
            int color = colors[node.state];
            setSelectedColor(color);
            onColorClick(node, color);
        }
    };

    public ColorListView(MPixelEditActivity activity, int selectedColor, int markColor, int itemSize) {
        super(0, true);
        this.activity = activity;
        this.selectedColor = selectedColor;
        // With alpha shown, a transparent swatch comes first.
        if (showAlpha()) {
            colors = new int[COLORS.length + 1];
            System.arraycopy(COLORS, 0, colors, 1, COLORS.length);
        } else {
            colors = COLORS;
        }
        for (int i = 0; i < colors.length; i++) {
            ShapeWidget swatch = new ShapeWidget(4).fill().setTouchMode(colors[i]);
            swatch.setState(i);
            swatch.setFixedSize(itemSize, itemSize);
            swatch.setLocked();
            // The swatch is inset so that the ring of its background shows around it.
            swatch.setMargin(itemSize / 8f);
            AnimUtil.applyBackground(swatch, 0).setType(4).values.setValues(4, markColor);
            swatch.setGestureListener(swatchListener);
            addChild(swatch);
        }
        refresh();
    }

    /**
     * Called on a swatch tap, after the tapped colour became the selected one.
     */
    public void onColorClick(RenderWidget node, int color) {
    }

    public boolean showAlpha() {
        return false;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        refresh();
    }

    /**
     * Rings the swatch of the selected colour and clears the others.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            RenderWidget swatch = getChild(i);
            if (colors[swatch.state] == selectedColor) {
                swatch.hide();
            } else {
                swatch.show();
            }
        }
        requestParentLayout();
    }
}
