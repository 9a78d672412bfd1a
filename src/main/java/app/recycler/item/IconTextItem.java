/*
 * Text item of type 10002 with an optional drawable resource id; an iconRes of 0 means no icon.
 */
package app.recycler.item;

public class IconTextItem extends BaseTextItem {
    public int iconRes = 0;

    public IconTextItem() {
        super(10002);
    }

    public IconTextItem setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }
}
