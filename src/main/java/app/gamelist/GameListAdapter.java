package app.gamelist;

import android.content.Context;
import android.view.View;

import app.gamerank.RankItemHolder;
import app.gamerank.RenderHolder;
import app.gamerank.ThumbnailHolder;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;

import com.telnelor.module.games.R;

import java.util.ArrayList;

/**
 * List adapter for the game rows: 1000 and 1003 game thumbnails (ListRequest), 1001 a rank row
 * (RankItemRequest), 1002 a board drawn by the engine (BoardRequest); other types as MultiTypeAdapter.
 */
public class GameListAdapter extends MultiTypeAdapter {

    public GameListAdapter(Context context, ArrayList<BaseItem> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createCustomViewHolder(View view, int viewType) {
        switch (viewType) {
            case 1000:
            case 1003:
                return new ThumbnailHolder(this, view, viewType);
            case 1001:
                return new RankItemHolder(this, view, viewType);
            case 1002:
                return new RenderHolder(this, view, viewType);
        }
        return null;
    }

    @Override
    public int getCustomLayoutResId(int viewType) {
        switch (viewType) {
            case 1000:
            case 1003:
                return R.layout.mg_recycle_item_game_list;
            case 1001:
            case 1002:
                return R.layout.mg_recycle_item_render_engine;
        }
        return 0;
    }
}
