/*
 * Receives long presses on rows whose item has longClickable set, along with the item's id and the
 * item.
 */
package app.recycler.item;

public interface OnItemLongClickListener {
    void onItemLongClick(int id, BaseItem item);
}
