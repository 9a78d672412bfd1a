/*
 * Gap item of type 10003, or a type the caller passes, whose height is in pixels and starts at 0,
 * and whose colour defaults to the split-line colour resource. setHeightDp converts dp to pixels,
 * e.g. 8 gives 24 at density 3.
 */
package app.recycler.item;

import com.gallaza.service.R;

import app.util.ViewUtils;

public class SplitLineItem extends BaseItem {
    public int height, color = ViewUtils.getColor2(R.color.m_color_split_line_efefef);

    public SplitLineItem() {
        super(10003);
    }

    public SplitLineItem(int type) {
        super(type);
    }

    public SplitLineItem setColor(int color) {
        this.color = color;
        return this;
    }

    public SplitLineItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SplitLineItem setHeightDp(int height) {
        this.height = ViewUtils.dpToPxInt(height);
        return this;
    }
}
