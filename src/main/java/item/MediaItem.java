package item;

import app.recycler.item.ImageItem;

/** A grid cell for one image of the device (uri), or the "add" cell when addButton is set. */
public class MediaItem extends ImageItem {
    public boolean addButton = false;
}
