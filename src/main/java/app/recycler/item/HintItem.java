/*
 * Row model holding the hint text that SearchHolder shows.
 */
package app.recycler.item;

public class HintItem extends BaseItem {
    public String hint;

    public HintItem() {
        super(10008);
    }

    public HintItem setHint(String hint) {
        this.hint = hint;
        return this;
    }
}
