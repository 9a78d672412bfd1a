/*
 * Builds a scrollable page of trainings and games, grouped into category sections with an optional
 * recent-play section at the top. onViewCreated creates a TrainAdapter over the shared items list
 * and calls rebuildItems, which fills that list with heading rows and rows of entries. The adapter
 * picks each holder and layout from the item's viewType, and each holder reads its own item back
 * from the list by position. Taps go through addEntry to openTrain or openGame. The needsRefresh
 * flag is set by onMessage and cleared by refreshRecentPlay, which runs from several visibility
 * callbacks.
 */
package com.telnelor.mcourse.activities.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import common.app.course.adapter.BaseRecyclerAdapter;
import common.app.course.ui.base.BaseFragment;
import common.app.course.ui.train.GameManager;
import common.app.course.ui.train.model.Game;
import common.app.game.TextStyles;
import common.app.game.data.GameData;
import common.app.game.data.GameRepository;
import common.app.util.ViewUtils;
import common.stats.event.report.StatsAgent;

import com.kwad.sdk.R;
import com.telnelor.game.GameDescribeActivity;
import com.telnelor.game.widget.ColorTextView;
import com.telnelor.mcourse.activities.BaseActivity;
import com.telnelor.mcourse.activities.TrainSelectActivity;
import com.telnelor.mcourse.activities.home.RecentPlayActivity;
import com.telnelor.mcourse.activities.train.ModeGameActivity;
import com.telnelor.mcourse.activities.train.TrainDescribeActivity;

import java.util.ArrayList;

public class Train2Fragment extends BaseFragment {

    /**
     * Shared by the adapter and every view holder, all of which index it by position; rebuildItems
     * clears and refills it in place.
     */
    public ArrayList<BaseRecyclerAdapter.Item> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TrainAdapter adapter;

    /**
     * Starts true so the first refreshRecentPlay call does its work; onMessage sets it again and
     * refreshRecentPlay clears it.
     */
    public boolean needsRefresh = true;

    /**
     * Picks the viewType of the recent-play heading: true gives Type_UNION (a FooterViewHolder
     * with a button), false gives a plain Type_Header.
     */
    public boolean useLargeHeader = false;

    /**
     * Visibility 0 is set only for a game that has a tag of type 2, 3 or 4. A null game, an
     * untagged game or any other tag type gets 8; for example, tagType 5 gets 8 even though hasTag
     * is true.
     */
    public static void updateTagLabel(GameData game, ColorTextView textView) {
        if (game == null || !game.hasTag()) {
            ViewUtils.setVisibility(textView, 8);
        } else if (game.tagType == 2 || game.tagType == 3 || game.tagType == 4) {
            textView.setText(game.getTagText());
            ViewUtils.setVisibility(textView, 0);
        } else {
            ViewUtils.setVisibility(textView, 8);
        }
    }

    /**
     * Called once per label from the TrioViewHolder constructor, so the style, padding and colour
     * are set once rather than on every bind.
     */
    public static void initLabelView(ColorTextView labelView, float paddingLeft) {
        TextStyles.apply(new TextView[]{labelView});
        labelView.painter.setPadding(paddingLeft);
        labelView.painter.setColor(-378112);
    }

    /**
     * The click effect plays even for a null game; only a non-null game logs the event and opens
     * its description screen.
     */
    public static void openGame(BaseActivity baseActivity, GameData game) {
        baseActivity.playClickEffect();
        if (game != null) {
            StatsAgent.onEvent("click", "entry_gameid_" + game.id);
            GameDescribeActivity.start(baseActivity, game.id);
        }
    }

    /**
     * Logs under the same event key prefix as openGame. Mode-game trains open ModeGameActivity;
     * all other trains open the train description screen.
     */
    public static void openTrain(BaseActivity baseActivity, Game train) {
        baseActivity.playClickEffect();
        if (train != null) {
            StatsAgent.onEvent("click", "entry_gameid_" + train.id);
            if (train.modeGame) {
                ModeGameActivity.start(baseActivity, train.id);
            } else {
                TrainDescribeActivity.start(baseActivity, train.id);
            }
        }
    }

    /**
     * Holds either a GameData or a Game, depending on which constructor was used; every accessor
     * checks which one is set.
     */
    public class EntryWrapper {
        public GameData game;
        public Game train;

        public EntryWrapper(GameData game) {
            this.game = game;
        }

        public EntryWrapper(Game train) {
            this.train = train;
        }

        public GameData getGame() {
            // For a train, the game data is derived from the train itself, so labels work for both
            // kinds of entry.
            return game != null ? game : train.getGameData();
        }

        public int getId() {
            // The returned icon is used directly as an image resource by both the trio and the
            // grid holders.
            return train != null ? train.icon : game.icon;
        }

        public boolean isLocked() {
            // Plain games are never locked; only a train's own locked flag counts.
            return train != null && train.locked;
        }

        public String getName() {
            // A train's name is a string, while a game's name is a resource resolved through the
            // fragment, so the fragment must have a context when this runs.
            return train != null ? train.name : Train2Fragment.this.getString(game.nameRes);
        }
    }


    /**
     * Serves Type_Header and Type_Foot rows and is the base of FooterViewHolder.
     */
    public class TitleViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            BaseRecyclerAdapter.Item item = Train2Fragment.this.items.get(position);
            titleView.setText(item.getTitle());

            // The colour is read through a cast, so every item bound to this holder must be a
            // StyledItem.
            StyledItem styledItem = (StyledItem) Train2Fragment.this.items.get(position);
            titleView.setTextColor(styledItem.textColor);
        }
    }



    /**
     * Binds a RowItem of up to three entries to three fixed slots, each holding an icon, a title
     * and a tag label.
     */
    public class TrioViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public View[] icons = new View[3];
        public ColorTextView[] labels = new ColorTextView[3];

        public TrioViewHolder(@NonNull View itemView) {
            super(itemView);

            // The same three ids are also the first three cells looked up by GridViewHolder.
            icons[0] = itemView.findViewById(2131296530);
            icons[1] = itemView.findViewById(2131296531);
            icons[2] = itemView.findViewById(2131296532);

            // Converted once and shared by all three labels.
            float padding = ViewUtils.dpToPx(6.0F);
            for (int i = 0; i < 3; i++) {
                labels[i] = icons[i].findViewById(2131296754);

                initLabelView(labels[i], padding);
            }
        }

        /**
         * The entry is stored as the view's tag so that onItemClick can recover the tapped entry
         * without knowing the holder's position.
         */
        public void bindItem(View view, ColorTextView labelView, EntryWrapper entry) {

            view.setTag(entry);
            view.setOnClickListener(this::onItemClick);

            ImageView imageView = view.findViewById(R.id.icon);
            // For a train, the label shows the tag of the game data derived from that train.
            updateTagLabel(entry.getGame(), labelView);
            imageView.setImageResource(entry.getId());

            TextView titleView = view.findViewById(R.id.title);
            titleView.setText(entry.getName());
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            RowItem item = (RowItem) Train2Fragment.this.items.get(position);

            // Slots past the row's count are made INVISIBLE rather than removed, so they keep
            // their space. For a row with count 2, i=0 and i=1 are shown and bound, and i=2 is
            // hidden.
            for (int i = 0; i < 3; i++) {
                if (i >= RowItem.getCount(item)) {
                    ViewUtils.setVisibility(icons[i], View.INVISIBLE);
                } else {
                    ViewUtils.setVisibility(icons[i], View.VISIBLE);
                    bindItem(icons[i], labels[i], item.entries[i]);
                }
            }
        }

        /**
         * The tag is set in bindItem, so only a slot that has been bound carries an entry here.
         */
        public void onItemClick(View view) {
            EntryWrapper entry = (EntryWrapper) view.getTag();
            Train2Fragment.this.addEntry(entry);
        }

    }

    /**
     * A train takes precedence; an entry that wraps only GameData goes to openGame.
     */
    public void addEntry(EntryWrapper entry) {
        if (entry.train != null) {
            openTrain(getBaseActivity(), entry.train);
        } else {
            openGame(getBaseActivity(), entry.game);
        }
    }

    /**
     * Each of the six cells is itself an ImageView, as bindCell casts it.
     */
    public class GridViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public View[] cells = new View[6];

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);

            cells[0] = itemView.findViewById(2131296530);
            cells[1] = itemView.findViewById(2131296531);
            cells[2] = itemView.findViewById(2131296532);
            cells[3] = itemView.findViewById(2131296533);
            cells[4] = itemView.findViewById(2131296534);
            cells[5] = itemView.findViewById(2131296535);
        }

        public void bindCell(View view, EntryWrapper entry) {

            view.setTag(entry);
            view.setOnClickListener(this::onCellClick);

            ImageView imageView = (ImageView) view;
            // A locked entry shows a fixed image instead of its own icon.
            imageView.setImageResource(entry.isLocked() ? 2131230947 : entry.getId());
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            RowItem item = (RowItem) Train2Fragment.this.items.get(position);

            // Applies the same hiding rule as the trio rows, here across six cells.
            for (int i = 0; i < 6; i++) {
                if (i >= RowItem.getCount(item)) {
                    ViewUtils.setVisibility(cells[i], View.INVISIBLE);
                } else {
                    ViewUtils.setVisibility(cells[i], View.VISIBLE);
                    bindCell(cells[i], item.entries[i]);
                }
            }
        }

        public void onCellClick(View view) {
            EntryWrapper entry = (EntryWrapper) view.getTag();
            // Tapping a locked cell leads to the selection screen instead of opening the entry.
            if (entry.isLocked()) {
                // open TrainSelectActivity
                Train2Fragment.this.playClickEffect();
                StatsAgent.onEvent("click", "entry_select_add");

                BaseActivity.launch(Train2Fragment.this.getActivity(), TrainSelectActivity.class);
            } else {
                Train2Fragment.this.addEntry(entry);
            }
        }
    }

    /**
     * A heading with a button; the button uses the base holder's click listener, so taps reach
     * onClick.
     */
    public class FooterViewHolder extends TitleViewHolder {
        public TextView button;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            button = itemView.findViewById(2131296784);
            button.setOnClickListener(getClickListener());
        }

        @Override
        public void onClick() {
            super.onClick();
            Train2Fragment.this.playClickEffect();

            // show recent play activity
            if (((StyledItem) Train2Fragment.this.items.get(position)).paddingTop == 16) {
                // Only a heading built with paddingTop 16, which rebuildItems sets on the
                // recent-play heading, launches the recent-play screen.
                BaseActivity.launch(Train2Fragment.this.getBaseActivity(), RecentPlayActivity.class);
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Runs after the base bind has set the title, and sets the same fixed button text
            // every time.
            button.setText(2131886540);
        }
    }

    /**
     * Maps each item viewType both to a holder and to a layout, so the two switches must cover the
     * same types.
     */
    public class TrainAdapter<T> extends BaseRecyclerAdapter<T> {
        public TrainAdapter(Context context, ArrayList<T> items) {
            super(context, items);
        }

        @Override
        public BaseRecyclerAdapter.ViewHolder onCreateHolder(View itemView, int viewType) {
            switch (viewType) {
                case Type_Header:
                case Type_Foot:
                    return new TitleViewHolder(itemView);
                case Type_Train_3:
                    return new TrioViewHolder(itemView);
                case Type_Train_Grid:
                    return new GridViewHolder(itemView);
                case Type_RecentPlay:
                    // Recent-play rows receive the shared items list and the activity, and read
                    // their own item from that list.
                    return new RecentPlayActivity.RecentPlayViewHolder(itemView, Train2Fragment.this.items, Train2Fragment.this.getBaseActivity());
                case Type_UNION:
                    return new FooterViewHolder(itemView);
                // An unknown view type gets no holder, and getItemLayout returns 0 for it.
                default:
                    return null;
            }
        }

        @Override
        public int getItemLayout(int viewType) {
            switch (viewType) {
                case Type_Header:
                    return 2131493145;
                case Type_Train_3:
                    return 2131493110;
                case Type_Foot:
                    return 2131493115;
                case Type_Train_Grid:
                    return 2131493109;
                case Type_RecentPlay:
                    return 2131493139;
                case Type_UNION:
                    return 2131493146;
                default:
                    return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the item itself, so adding an item to the list is enough to
            // select its layout and holder.
            return Train2Fragment.this.items.get(position).viewType;
        }
    }

    /**
     * These codes are stored in each item and drive both adapter switches and the capacity of
     * RowItem.
     */
    private static final int Type_Header = 1;
    private static final int Type_Train_3 = 2;
    private static final int Type_Foot = 3;
    private static final int Type_Train_Grid = 4;
    private static final int Type_RecentPlay = 5;
    private static final int Type_UNION = 6;

    /**
     * A heading row that carries a title colour and a top padding; FooterViewHolder also checks
     * the padding as a marker.
     */
    public class StyledItem extends BaseRecyclerAdapter.Item {
        public int paddingTop = 0;
        public int textColor = Color.BLACK;

        public StyledItem(int viewType) {
            super(viewType);
        }

        public StyledItem setPaddingTop(int top) {
            paddingTop = top;
            return this;
        }

        public StyledItem setTextColor(int color) {
            textColor = color;
            return this;
        }
    }

    /**
     * A row with a fixed-size entries array; count tracks how many slots from the start are
     * filled.
     */
    public class RowItem extends BaseRecyclerAdapter.Item {
        public EntryWrapper entries[];
        public int count = 0;
        public int capacity;

        public RowItem(int viewType) {
            super(viewType);
            // grid rows hold six entries, other rows three
            capacity = viewType == Type_Train_Grid ? 6 : 3;
            entries = new EntryWrapper[capacity];
        }

        public static int getCount(RowItem rowItem) { return rowItem.count; }

        /**
         * Once the row is full, further entries are dropped; the method returns this so calls can
         * be chained.
         */
        public RowItem add(EntryWrapper entry) {
            if (count >= capacity) {
                return this;
            }

            entries[count++] = entry;
            return this;
        }
    }

    /**
     * Appends the entries to items as rows of chunkSize, in order, and also appends the last
     * partial row. For example, 7 entries with chunkSize 3 give rows of 3, 3 and 1, while an empty
     * list adds nothing. If chunkSize exceeded the row's capacity, count would never reach it, so
     * a single row would keep capacity entries and drop the rest.
     */
    public void groupRows(ArrayList<EntryWrapper> entries, int viewType, int chunkSize) {
        RowItem rowItem = null;
        for (int i = 0; i < entries.size(); i++) {
            if (rowItem == null) {
                rowItem = new RowItem(viewType);
            }
            rowItem.add(entries.get(i));

            if (RowItem.getCount(rowItem) == chunkSize) {
                // finish
                items.add(rowItem);
                rowItem = null;
            }
        }

        if (rowItem != null) {
            items.add(rowItem);
        }
    }

    /**
     * For each id, a training Game from GameManager is preferred and GameRepository is the
     * fallback. Ids found in neither are skipped, so the rows stay packed with no gaps.
     */
    public void loadEntries(int[] trains) {
        ArrayList<EntryWrapper> entries = new ArrayList<>();

        for (int i = 0; i < trains.length; i++) {
            EntryWrapper wrapper = null;

            Game train = GameManager.getGame(trains[i], false);
            if (train != null) {
                wrapper = new EntryWrapper(train);
            } else {
                GameData game = GameRepository.get(trains[i]);
                if (game != null) {
                    wrapper = new EntryWrapper(game);
                }
            }
            if (wrapper != null) {
                entries.add(wrapper);
            }
        }

        // The rows land right after whatever heading the caller added last, which is how each
        // section's entries follow its heading.
        groupRows(entries, Type_Train_3, 3);
    }

    /**
     * These items are inserted under their heading only when the list is non-empty.
     */
    public ArrayList<RecentPlayActivity.RecentPlayItem> recentPlays = new ArrayList<>();
    /**
     * Does nothing until the adapter exists. Otherwise it rebuilds the whole list in this order:
     * the recent-play section, then the start, music, science and art sections. It then notifies
     * the adapter once.
     */
    public void rebuildItems() {
        if (adapter == null) {
            return;
        }
        items.clear();

        if (recentPlays.size() > 0) {
            StyledItem recentItem = new StyledItem(useLargeHeader ? Type_UNION : Type_Header);
            // The padding value 16 is what FooterViewHolder checks before launching the
            // recent-play screen.
            recentItem.setPaddingTop(16).setTextColor(ViewUtils.getColor(2131099915));

            recentItem.setTitle(2131886240);
            items.add(recentItem);
            items.addAll(recentPlays);
        }

        StyledItem startItem = new StyledItem(Type_Header);
        startItem.setTextColor(GameManager.getCategoryColor(1));
        startItem.setTitle(2131886337);
        items.add(startItem);
        loadEntries(GameManager.startGames);

        StyledItem musicItem = new StyledItem(Type_Header);
        musicItem.setTextColor(GameManager.getCategoryColor(3));
        musicItem.setTitle(2131886331);
        items.add(musicItem);
        loadEntries(GameManager.musicGames);

        StyledItem scienceItem = new StyledItem(Type_Header);
        scienceItem.setTextColor(GameManager.getCategoryColor(2));
        scienceItem.setTitle(2131886338);
        items.add(scienceItem);
        loadEntries(GameManager.scienceGames);

        StyledItem artItem = new StyledItem(Type_Header);
        artItem.setTextColor(GameManager.getCategoryColor(6));
        artItem.setTitle(2131886332);
        items.add(artItem);
        loadEntries(GameManager.artGames);

        // A single full notify is sent because the list was replaced wholesale rather than changed
        // item by item.
        adapter.notifyDataSetChanged();

        refreshRecentPlay();
    }
    /**
     * Runs only when the flag is set and the adapter exists, then clears the flag. Repeated calls
     * from onStart, setUserVisibleHint and onShowCurrent therefore pass this check at most once
     * after each onMessage(66).
     */
    public void refreshRecentPlay() {
        if (!needsRefresh) {
            return;
        }
        if (adapter == null) {
            return;
        }
        Log.d("BaseFragment", "======updateRecentPlayData=============");

        needsRefresh = false;
    }


    @Override
    public void onMessage(int what, Object arg2) {
        // Message code 66 only sets the flag again; the refresh itself waits for the next
        // visibility callback.
        if (what == 66) {
            needsRefresh = true;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        refreshRecentPlay();

        // The adapter is notified even when the flag was already clear, so rows are redrawn on
        // every start.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492964;
    }

    @Override
    public int getPageIndex() {
        return 2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(2131296879);

        // The adapter receives the same list instance that rebuildItems later mutates.
        adapter = new TrainAdapter(getActivity(), items);

        recyclerView.setAdapter(adapter);

        // Must run after the adapter is assigned, because rebuildItems returns early while it is
        // null.
        rebuildItems();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("BaseFragment", "setUserVisibleHint::" + this + ", isVisibleToUser:" + isVisibleToUser);
        // Only becoming visible triggers a refresh; becoming hidden does nothing here.
        if (isVisibleToUser) {
            refreshRecentPlay();
        }
    }

    @Override
    public void onShowCurrent(BaseActivity activity) {
        super.onShowCurrent(activity);
        Log.d("BaseFragment", "======showCurrentFragment=============");
        refreshRecentPlay();
    }
}
