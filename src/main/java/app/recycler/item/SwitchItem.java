/*
 * Text item of type 10001 with a checked flag that SwitchViewHolder shows as the switch image's
 * selected state.
 */
package app.recycler.item;

public class SwitchItem extends BaseTextItem {
    public boolean checked;

    public SwitchItem() {
        super(10001);
    }
}
