/*
 * Base list item holding its view type, a caller-chosen id passed to click listeners, click flags,
 * and the adapter position, which BaseViewHolder.bind writes on each bind.
 */
package app.recycler.item;

public class BaseItem {
    public int type;
    public int id;
    public boolean clickable = true;
    public boolean longClickable = false;
    public int position = 0;

    public BaseItem(int type) {
        this.type = type;
    }

    // Hook for subclasses when bound to a view holder
    public void onBound(BaseViewHolder vh) {

    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a wrong target type fails with
     * ClassCastException at that assignment.
     */
    public  <T extends BaseItem> T self() {
        return (T) this;
    }

    /**
     * Returns the item as any subtype so calls chain, e.g. new
     * BaseItem(11000).setClickable(true).setId(11000).
     */
    public <T extends BaseItem> T setId(int id) {
        this.id = id;
        return (T) this;
    }

    public <T extends BaseItem> T setClickable(boolean clickable) {
        this.clickable = clickable;
        return (T) this;
    }

}
