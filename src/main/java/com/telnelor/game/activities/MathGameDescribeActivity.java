/*
 * Shows the description screen for one math game: a list with a header card and one row per
 * difficulty level, plus a play button tinted with the game's theme colour. onCreate looks the
 * game up by the id passed through start, then builds the item list and styles the views. onStart
 * refreshes the title summary and loads the latest record map in the background, which the header
 * then draws. A row click either starts the game at the chosen level or shows a hint when that
 * level is still locked. A header click opens the value range picker or the record list. The inner
 * item, holder and adapter classes all read the outer gameData, items and mapInfo fields.
 */
package com.telnelor.game.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.analytics.event.tracker.EventTracker;
import core.app.game.GameColors;
import core.app.game.data.GameRepository;
import core.app.game.data.LevelConfig;
import core.app.game.data.MathGameInfo;
import core.app.game.hint.HintToast;
import core.app.game.map.MapInfo;
import core.app.game.map.MapPreview;
import core.app.storage.record.RecordDao;
import core.app.task.TaskRunner;
import core.app.ui.adapter.BaseRecyclerAdapter;
import core.app.ui.decoration.SpaceItemDecoration;
import core.app.util.DensityUtil;

import com.telnelor.game.MainGameActivity;
import com.telnelor.game.MathRecordListActivity;
import com.telnelor.game.widget.ColorTextView;
import com.telnelor.game.widget.HostLineLayout;
import com.telnelor.mcourse.activities.ValueSelectActivity;

import java.util.ArrayList;

public class MathGameDescribeActivity extends BaseGameDescribeActivity {


    /**
     * Set in onCreate from GameRepository and read by nearly every method and holder here, so
     * nothing that uses it may run before onCreate has assigned it.
     */
    public MathGameInfo gameData;


    /**
     * Launches the screen for the given game; onCreate reads the id back under the same "game_id"
     * key.
     */
    public static void start(Context context, int game_id) {
        Intent intent = new Intent(context, MathGameDescribeActivity.class);
        intent.putExtra("game_id", game_id);
        context.startActivity(intent);
    }

    /**
     * Created lazily on the first call and returned on every later one, so loadMapInfo always
     * refreshes the same adapter instance.
     */
    @Override
    public BaseRecyclerAdapter createAdapter() {
        if (mathAdapter == null) {
            mathAdapter = new MathAdapter(this, items);
        }
        return mathAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_math_describe;
    }

    /**
     * Filled once by buildItems in onCreate; index 0 is the header, so a level row's list position
     * is its level plus one.
     */
    public ArrayList<MathItem> items = new ArrayList<MathItem>();

    /**
     * Starts the game with whatever level gameData.levels currently holds, unlike a row click,
     * which selects a level first.
     */
    public void onPlayClick() {
        playClickSound();
        MainGameActivity.startGame(this, gameData.id);
        EventTracker.track("click", "math_game_play_" + gameData.id);
    }

    /**
     * Appends one header item (type 1), one row (type 2) per level label, and a final type 256
     * item that the adapter hands to its default layout and holder. It only appends, so a second
     * call would duplicate every entry. Example: three labels give five items, with levels 0 to 2
     * at positions 1 to 3.
     */
    public void buildItems() {
        items.add(new MathItem(1));
        LevelConfig info = gameData.levels;
        for (int i = 0; i < info.labels.length; i++) {
            items.add(new MathItem(2).setLevel(i).setLabel(info.labels[i]));
        }
        items.add(new MathItem(256));
    }

    public TextView mTitleView;
    public HostLineLayout mHostLineLayout;

    /**
     * Queries the game's stored records in the background and keeps only the first one converted
     * to a MapInfo, or null when the conversion yields nothing.
     */
    public void loadMapInfo(){
        TaskRunner.run(new TaskRunner.TaskCallback<MapInfo>() {
            @Override
            public MapInfo doInBackground() {
                ArrayList mapTypes = RecordDao.queryRecords(gameData.id, 1);
                Log.d("GameDescribeActivity", "doBackground - mapTypes:" + mapTypes.size());
                ArrayList<MapInfo> mapInfos = MapInfo.fromRecords(mapTypes);
                if (mapInfos.size() > 0) {
                    return mapInfos.get(0);
                }
                return null;
            }

            @Override
            public void onResult(MapInfo result) {
                super.onResult(result);
                // Stored in the field, then the whole list is redrawn so HeaderHolder.bind passes
                // the new map to its preview; until this runs the header binds a null mapInfo.
                mapInfo = result;
                mathAdapter.notifyDataSetChanged();
            }
        });
    }
    public MapInfo mapInfo;
    /**
     * Tints the level strip and the play button text with the game's theme colour; it reads
     * mHostLineLayout and mPlayButton, so it must follow the findViewById calls in onCreate.
     */
    public void applyStyle() {
        mHostLineLayout.style.setCornerRadius(DensityUtil.dpToPx(12f));
        mHostLineLayout.style.setShapeMode(2);
        mHostLineLayout.style.setColor(gameData.themeColor);
        mPlayButton.setTextColor(gameData.themeColor);
    }

    public TextView mPlayButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 10001 when no id was passed; gameData is resolved before anything else
        // because buildItems, applyStyle and the holders all read it.
        int game_id = getIntent().getIntExtra("game_id", 10001);
        gameData = (MathGameInfo) GameRepository.getGame(game_id);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this);
        itemDecoration.setItemSpace(R.dimen.item_margin);
        itemDecoration.setHeaderSpace(R.dimen.header_margin);
        recyclerView.addItemDecoration(itemDecoration);
        mTitleView = (TextView) this.findViewById(R.id.title);

        mHostLineLayout = (HostLineLayout) this.findViewById(R.id.play_level);
        mPlayButton = (TextView) this.findViewById(R.id.button);
        mPlayButton.setOnClickListener((v) -> {
            onPlayClick();
        });

        setTitleRes(gameData.titleRes);
        buildItems();
        applyStyle();
        EventTracker.track("activity", "math_game_desc_" + game_id);
    }

    public MathAdapter mathAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start rather than once in onCreate, so it reflects the level config as
        // it stands when the screen comes back into view; the record map is reloaded for the same
        // reason.
        mTitleView.setText(gameData.levels.getSummary());
        loadMapInfo();
    }

    /**
     * One list entry: the type picks the layout, level is the zero-based index into the level
     * labels, and label is the string resource id passed to setText.
     */
    public class MathItem extends BaseRecyclerAdapter.Item {
        public int level;
        public int label;

        public MathItem(int type) {
            super(type);

        }

        public MathItem setLevel(int level) {
            this.level = level;
            return this;
        }

        public MathItem setLabel(int label) {
            this.label = label;
            return this;
        }
    }

    public class MathItemHolder extends BaseRecyclerAdapter.Holder {
        public TextView labelView;
        public ColorTextView levelView;

        public MathItemHolder(@NonNull View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label);
            levelView = (ColorTextView) itemView.findViewById(R.id.level);
            levelView.style.setShapeMode(1);
            itemView.setOnClickListener(getClickListener());
        }

        /**
         * Looks up its item by the holder's current position. Example: with unlocked level 2, a
         * row with level 3 only shows the press_much hint, while a row with level 2 selects that
         * level and starts the game.
         */
        @Override
        public void onClickItem() {
            super.onClickItem();
            playClickSound();
            MathItem item = items.get(position);
            Log.d("GameDescribeActivity", "onClickItem2:" + item.viewType);
            // levels above the unlocked one only show a hint
            if (item.level > gameData.getUnlockedLevel()) {
                HintToast.show(MathGameDescribeActivity.this, R.string.press_much);
            } else {
                gameData.levels.select(item.level);
                MainGameActivity.startGame(MathGameDescribeActivity.this, gameData.id);
            }
        }

        /**
         * Unlocked rows get a badge colour from GameColors keyed by list position and a dark
         * label; locked rows grey out both badge and label. The badge shows the position, not the
         * level, so level 0 at position 1 reads "1".
         */
        @Override
        public void bind(int position) {
            super.bind(position);
            MathItem item = items.get(position);
            labelView.setText(item.label);


            if (item.level <= gameData.getUnlockedLevel()) {
                levelView.style.setColor(GameColors.levelColor(position));
                labelView.setTextColor(0xFF383838);
            } else {
                levelView.style.setColor(0xFFB7B7B7);
                labelView.setTextColor(0xFFB7B7B7);
            }
            levelView.setText(String.valueOf(position));
        }

    }


    /**
     * Header card with the game's name, description, value range summary and a preview of the
     * latest record map. Only countView forwards taps to onClickItem, which opens the value range
     * picker; a tap on the map panel opens the record list instead.
     */
    public class HeaderHolder extends BaseRecyclerAdapter.Holder {
        public TextView titleView;
        public TextView subtitleView;
        public ColorTextView badgeView;

        public ColorTextView countView;
        /**
         * Attached to the map panel in the constructor and given the current mapInfo on each bind.
         */
        public MapPreview mapHelper = new MapPreview();


        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.label);
            countView = (ColorTextView) itemView.findViewById(R.id.count);
            subtitleView = (TextView) itemView.findViewById(R.id.sub_title);
            badgeView = (ColorTextView)itemView.findViewById(R.id.badge);

            mapHelper.attach(itemView.findViewById(R.id.map_panel));
            mapHelper.setColor(gameData.themeColor);

            countView.setOnClickListener(getClickListener());

            float angle = DensityUtil.dpToPx(2f);
            badgeView.style.setCornerRadius(angle);
            badgeView.style.setColor(gameData.themeColor);
            countView.style.setFilled(false);
            countView.style.setStrokeWidth(DensityUtil.dpToPx(1f));
            countView.style.setColor(gameData.themeColor);
            countView.style.setCornerRadius(DensityUtil.dpToPx(12f));

            mapHelper.panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound();
                    MathRecordListActivity.launch(MathGameDescribeActivity.this, gameData.id);
                }
            });
        }

        @Override
        public void onClickItem() {
           super.onClickItem();
            playClickSound();
            Log.d("GameDescribeActivity", "onClickItem- mMathRangeView:");
            ValueSelectActivity.start(MathGameDescribeActivity.this, gameData.id, true);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            subtitleView.setText(gameData.description);
            titleView.setText(gameData.name);
            countView.setText(gameData.valueRange.getSummary());

            // mapInfo may still be null here if loadMapInfo has not finished; the adapter refresh
            // in its callback binds again with the loaded value.
            mapHelper.setMapInfo(mapInfo);
            mapHelper.refresh();
        }

    }


    /**
     * Maps view type 1 to the header and type 2 to level rows; any other type, such as the
     * trailing 256 item, goes to the base class defaults.
     */
    public class MathAdapter extends BaseRecyclerAdapter {
        public MathAdapter(Context context, ArrayList items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            switch (viewType) {
                case 1:
                    return R.layout.item_math_header;
                case 2:
                    return R.layout.item_math_basic;
                default:
                    return getDefaultLayout(viewType);
            }
        }

        @Override
        public BaseRecyclerAdapter.Holder createViewHolder(View view, int viewType) {
            switch (viewType) {
                case 1:
                    return new HeaderHolder(view);
                case 2:
                    return new MathItemHolder(view);
                default:
                    return createDefaultHolder(view, viewType);
            }
        }
    }

}
