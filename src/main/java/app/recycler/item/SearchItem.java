/*
 * Row model for a search bar; its holder calls onBack and onSearch, which do nothing unless
 * overridden.
 */
package app.recycler.item;

public class SearchItem extends BaseItem {
    public String hint;

    public SearchItem() {
        super(10009);
    }

    public SearchItem setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public void onBack() {
    }

    public void onSearch(String string) {
    }
}
