/*
 * Shows a three-column grid of math entries: five icon tiles followed by four title tiles, all
 * built once from GameEntries into the shared items list. The adapter and both holders read that
 * same list by position. Each item's type (2 for icon, 1 for title) picks both the row layout and
 * the holder class. Icon tiles open their game through Train2Fragment. Title tiles get a
 * position-based background colour and open a description screen for their entry id.
 */
package com.telnelor.game.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import lib.base.game.GameColors;
import lib.base.game.entry.GameEntries;
import lib.base.game.entry.GameEntry;
import lib.base.ui.decoration.SpacingDecoration;
import lib.base.ui.list.BaseListAdapter;
import lib.base.ui.page.fragment.BaseFragment;
import lib.base.ui.page.game.GameManager;
import lib.base.ui.page.game.model.Game;
import lib.base.util.DisplayUtil;

import com.kwad.sdk.R;
import com.telnelor.game.activities.MathGameDescribeActivity;
import com.telnelor.game.widget.ColorTextView;
import com.telnelor.mcourse.activities.fragment.Train2Fragment;
import com.telnelor.widget.MRecyclerView;

import java.util.ArrayList;

public class MathFragment extends BaseFragment {

    public MRecyclerView recyclerView;
    public MathAdapter adapter;
    /**
     * Shared backing list: the holders and getItemViewType index into this fragment field
     * directly, and onViewCreated hands the same instance to the adapter.
     */
    public ArrayList<MathItem> items = new ArrayList<>();
    /**
     * Converted from 6dp once, when the field is initialised, and given to
     * Train2Fragment.initLabelView for every icon tile's label.
     */
    public float textSize = DisplayUtil.dpToPx(6.0F);

    @Override
    public int getPageType() {
        return 11;
    }

    @Override
    public int getLayoutId() {
        return 2131492960;
    }

    /**
     * One grid row pairing a GameEntry with the type passed to the base Item; createItem passes 2
     * for icon tiles and 1 for title tiles.
     */
    public class MathItem extends BaseListAdapter.Item {

        public GameEntry itemInfo;

        public MathItem(int type) {
            super(type);
        }


        /**
         * Returns this so the setter can be chained after construction.
         */
        public MathItem setItemInfo(GameEntry itemInfo) {
            this.itemInfo = itemInfo;
            return this;
        }
    }

    public class IconHolder extends BaseListAdapter.Holder {
        public TextView title;
        public ImageView icon;

        public ColorTextView colorLabel;

        public IconHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            colorLabel = itemView.findViewById(2131296754);
            // Label styling uses the fragment-wide textSize, so every icon tile's label gets the
            // same size.
            Train2Fragment.initLabelView(colorLabel, textSize);

            itemView.setOnClickListener(clickListener());
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            // Reads the entry through the position field kept by the base holder, so the tap acts
            // on the row the holder currently shows.
            MathItem itemData = items.get(position);
            Train2Fragment.openGame(MathFragment.this.getHostActivity(), itemData.itemInfo);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            MathItem itemData = items.get(position);
            GameEntry dirItem = itemData.itemInfo;
            // Entries backed by a game take their icon and name from it
            if (dirItem.fromGame) {
                Game game = GameManager.findGame(dirItem.id);
                icon.setImageResource(game.iconRes);
                title.setText(game.name);
            } else {
                icon.setImageResource(dirItem.iconRes);
                title.setText(dirItem.name);
            }

            // Runs on every bind because holders are reused, so a label set for one entry must be
            // redrawn for the next.
            Train2Fragment.updateTagLabel(dirItem, colorLabel);

            Log.d("MathFragment", "loadData-position:" + position);
        }
    }

    public class TitleHolder extends BaseListAdapter.Holder {
        public TextView title;

        public TextView subtitle;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(2131296928);
            itemView.setOnClickListener(clickListener());
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            refresh(MathFragment.this);

            MathItem itemData = items.get(position);
            MathGameDescribeActivity.start(getActivity(), itemData.itemInfo.id);

        }

        @Override
        public void bind(int position) {
            super.bind(position);
            MathItem itemData = items.get(position);
            title.setText(itemData.itemInfo.name);
            Log.d("MathFragment", "loadData::" + position);

            // The colour index is the position in the whole list, not among titles: the first
            // title tile sits at position 5 and gets colorAt(5).
            int bgColor = GameColors.colorAt(position);
            rootView.setBackgroundColor(bgColor);

            // Only the four title ids get a subtitle; any other id leaves the subtitle text as it
            // already was.
            switch (itemData.itemInfo.id) {
                case 10001:
                    subtitle.setText(2131886679);
                    break;
                case 10002:
                    subtitle.setText(2131886682);
                    break;
                case 10003:
                    subtitle.setText(2131886681);
                    break;
                case 10004:
                    subtitle.setText(2131886680);
                    break;
            }
        }
    }

    /**
     * Looks the entry up in GameEntries by id and wraps it with the given row type.
     */
    public MathItem createItem(int type, int itemId) {
        MathItem item = new MathItem(type);

        GameEntry itemInfo = GameEntries.get(itemId);
        item.setItemInfo(itemInfo);

        return item;
    }

    public MathItem createTitleItem(int itemId) {
        return createItem(1, itemId);
    }

    public void loadItems() {
        // The list lives as long as the fragment, not its view, so when onViewCreated runs again
        // this guard keeps the nine entries from being added a second time.
        if (items.size() != 0) {
            return;
        }

        items.add(createItem(2, 709));
        items.add(createItem(2, 10104));
        items.add(createItem(2, 10105));
        items.add(createItem(2, 10108));
        items.add(createItem(2, 10109));

        items.add(createTitleItem(10001));
        items.add(createTitleItem(10002));
        items.add(createTitleItem(10003));
        items.add(createTitleItem(10004));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(2131296879);
        // The adapter gets the list while it is still empty; loadItems fills it before setAdapter,
        // so the first layout already sees all nine rows.
        adapter = new MathAdapter(view.getContext(), items);

        SpacingDecoration ida = new SpacingDecoration(view.getContext());
        ida.setHorizontalSpacing(2131165371);
        ida.setVerticalSpacing(2131165372);
        recyclerView.addItemDecoration(ida);

        loadItems();

        // No span lookup is set, so every tile takes one of 3 columns: rows hold icons 0–2, then
        // icons 3–4 with the first title, then the last three titles.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static helper that only forwards to the fragment's onEntryClick; TitleHolder calls it before
     * opening the description screen.
     */
    public static void refresh(MathFragment fragment) {
        fragment.onEntryClick();
    }

    public class MathAdapter<T> extends BaseListAdapter<T> {

        public MathAdapter(Context ctx, ArrayList<T> items) {
            super(ctx, items);
        }

        /**
         * Maps row type to layout: 1 for title rows, 2 for icon rows; any other type yields 0.
         */
        @Override
        public int getItemLayoutId(int viewType) {
            int resId = 0;
            switch (viewType) {
                case 1:
                    resId = 2131493126;
                    break;
                case 2:
                    resId = 2131493117;
                    break;
            }
            return resId;
        }

        /**
         * Uses the same type codes as getItemLayoutId, so a new row type has to be added to both
         * switches.
         */
        @Override
        public BaseListAdapter.Holder createHolder(View v, int viewType) {
            BaseListAdapter.Holder holder = null;
            switch (viewType) {
                case 1:
                    holder = new TitleHolder(v);
                    break;
                case 2:
                    holder = new IconHolder(v);
                    break;
            }
            return holder;
        }

        /**
         * Reads the fragment's list rather than the generic T list given to the adapter; here both
         * are the same instance.
         */
        @Override
        public int getItemViewType(int position) {
            MathItem item = MathFragment.this.items.get(position);
            return item.viewType;
        }
    }
}
