/*
 * List item of view type 1001 that wraps one rank record. When selected is true (it defaults to
 * false), RankItemHolder draws the row in the game color with white text and a portrait ring.
 */
package app.gamerank;

import app.recycler.item.BaseItem;

import com.telnelor.module.games.jsondata.MGGameRankData;

public class RankItemRequest extends BaseItem {

    public MGGameRankData rankData;
    public boolean selected = false;

    public RankItemRequest(MGGameRankData data) {
       super(1001);
       rankData = data;
    }

    public RankItemRequest setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
