/*
 * Supplies the ratio bar's start offset and 64dp item size, and when a ratio becomes selected it
 * hands the ratio and type index to the editor's updateCanvasSize; deselection does nothing.
 */
package app.doodle.update;

import app.doodle4.DoodleEditor;
import app.editor.panel.RatioPanel;
import app.util.ViewUtils;

public class BottomBar extends RatioPanel<DoodleEditor> {
    public BottomBar(DoodleEditor editor) {
        super(editor);
    }

    @Override
    public int getStartX() {
        // Minus binds tighter than the shift, so the difference is halved: itemLargeSize 120 and
        // size 64 give 28, then itemSmallSize is added.
        return (this.activity.itemLargeSize - this.size >> 1) +
               this.activity.itemSmallSize;
    }

    @Override
    public int getItemSize() {
        return ViewUtils.dpToPxInt(64.0f);
    }

    @Override
    public void onRatioChanged(final boolean selected, final int ratio, final int typeIndex, final int imageWidth, final int imageHeight) {
        if (selected) {
            this.activity.updateCanvasSize(ratio, typeIndex);
        }
    }
}
