/*
 * Shows every training game in a four-column grid, with a flag marking whether each is a favorite,
 * and toggles that flag on tap. reloadFavorites fills the static favorites list with
 * GameRegistry's games, each once, and wraps each game in a FavorItem with its current favorite
 * state; the adapter shows items4, which is built from that list. A tap adds or removes the
 * favorite through GameInitializer, logs a stats event, flips the item's flag and redraws that
 * one cell.
 * onFavorsChanged reloads everything when the listener is notified.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import analytics.Analytics;
import app.decor.SpacingDecoration;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.ui.adapter.BaseRecyclerAdapter;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.train.data.GameInitializer;

import java.util.ArrayList;

public class TrainSelectActivity extends RecycleViewActivity implements GameInitializer.Listener {


    /**
     * Static, so its contents outlive this activity; it is cleared and refilled on every reload.
     */
    public static ArrayList<GameInfo> favorites = new ArrayList<>();

    /**
     * The adapter holds this list, so it is cleared and refilled in place.
     */
    ArrayList<FavorItem> items4 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FavorGridAdapter<>(this, items4);
        recyclerView.setAdapter(adapter);
        reloadFavorites();
        setActionBarTitleRes(R.string.game_label_my_favor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFavorsChanged() {
        reloadFavorites();
    }

    @Override
    protected void setupLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        SpacingDecoration itemDecoration = new SpacingDecoration(this);
        itemDecoration.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.grade_grid_half_horizon));
        itemDecoration.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.grade_grid_half_vertical));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    void reloadFavorites() {
        // Both lists are cleared first, so a reload does not append duplicates.
        favorites.clear();
        items4.clear();
        // Games listed under two categories come once.
        for (GameInfo game : GameRegistry.getAllGames()) {
            if (!favorites.contains(game)) favorites.add(game);
        }
        for (GameInfo data : favorites) {
            // The favorite state is read once per reload; later taps flip it locally.
            items4.add(new FavorItem(data).setFavor(GameInitializer.isFavor(data)));
        }
        adapter.notifyDataSetChanged();
    }


    public static class FavorItem {

        GameInfo item;
        public boolean favor = false;

        public FavorItem(GameInfo item) {
            this.item = item;
        }

        public FavorItem setFavor(boolean favor) {
            this.favor = favor;
            return this;
        }
    }

    class FavorGridAdapter<T> extends BaseRecyclerAdapter<T> {

        public FavorGridAdapter(Context cxt, ArrayList<T> list) {
            super(cxt, list);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.recycle_item_grid_select_favor;
        }

        @Override
        public BaseRecyclerAdapter.ItemHolder createViewHolder(View itemView, int viewType) {
            return new FavorViewHolder(itemView);
        }
    }

    class FavorViewHolder extends BaseRecyclerAdapter.ItemHolder {

        TextView titleView;
        ImageView iconView, flagView;

        public FavorViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            flagView = (ImageView) itemView.findViewById(R.id.flag);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Binds items4 at this position, the same list the adapter was given.
            bindItem(itemView, items4.get(position));
        }

        void onFavorClick(View v) {
            // The tapped FavorItem comes from the view tag set in bindItem, not from a position
            // lookup.
            FavorItem item = (FavorItem) v.getTag();
            if (item.favor) {
                GameInitializer.removeFavor(item.item);
                Analytics.logEvent("click", "train_unfavor_" + item.item.gameId);
            } else {
                GameInitializer.addFavor(item.item);
                Analytics.logEvent("click", "train_favor_" + item.item.gameId);
            }
            // The local flag is flipped after the stored favorites change, so the redrawn radio
            // icon matches them.
            item.favor = !item.favor;
            // Only this cell is redrawn, not the whole grid.
            adapter.notifyItemChanged(getAdapterPosition());
        }

        void bindItem(View view, FavorItem item) {
            // The tag carries the item to onFavorClick, and the listener is set again on every
            // bind because holders are reused.
            view.setTag(item);
            view.setOnClickListener(this::onFavorClick);
            GameInfo data = item.item;
            iconView.setImageBitmap(GameRegistry.ThemeHelper.loadIconSized(data.category, 40, GameRegistry.ThemeHelper.getBaseColor(data)));
            titleView.setText(data.tag);
            flagView.setImageResource(item.favor ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        }
    }
}
