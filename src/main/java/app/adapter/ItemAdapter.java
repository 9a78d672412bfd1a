package app.adapter;

import android.content.Context;

import app.gamelist.GameListAdapter;
import app.recycler.item.BaseItem;

import java.util.ArrayList;

/** The game-row list adapter, under the name the recycler-view screens use. */
public class ItemAdapter extends GameListAdapter {

    public ItemAdapter(Context context, ArrayList<BaseItem> items) {
        super(context, items);
    }
}
