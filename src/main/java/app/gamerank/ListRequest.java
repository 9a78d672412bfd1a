/*
 * List item that wraps a list of games. The short constructor defaults to view id 1000 and variant
 * 1, and ThumbnailHolder passes the whole item to its thumbnail view.
 */
package app.gamerank;

import app.gamescore.GameInfo;
import app.recycler.item.BaseItem;

import java.util.ArrayList;

public class ListRequest extends BaseItem {

    public ArrayList<GameInfo> items;

    public int variant;
    
    public ListRequest(ArrayList<GameInfo> items) {
        this(items, 1000, 1);
    }

    public ListRequest(ArrayList<GameInfo> items, int viewId, int variant) {
        super(viewId);
        this.items = items;
        this.variant = variant;
    }
}
