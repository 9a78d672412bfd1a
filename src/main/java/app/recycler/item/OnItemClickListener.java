/*
 * Receives taps on clickable rows, along with the item's id and the item itself.
 */
package app.recycler.item;

public interface OnItemClickListener {
    void onItemClick(int id, BaseItem item);
}
