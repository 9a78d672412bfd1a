/*
 * Text item with a title, subtitle and tip; the no-argument constructor uses type 10000, while
 * subclasses pass their own type, and each setter returns this for chaining.
 */
package app.recycler.item;

public class BaseTextItem extends BaseItem {
    public String title, subtitle, tip;

    public BaseTextItem() {
        super(10000);
    }

    public BaseTextItem(int type) {
        super(type);
    }

    public BaseTextItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public BaseTextItem setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public BaseTextItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
