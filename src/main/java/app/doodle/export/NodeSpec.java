/*
 * Item data for ToolbarBuilder; order -1 lets the array position become the item's state.
 */
package app.doodle.export;

import android.graphics.Bitmap;

public class NodeSpec {
    public int iconResId;
    public int labelResId;
    public Bitmap bitmap;
    public int order = -1;

    public NodeSpec setOrder(int order) {
        this.order = order;
        return this;
    }
}
