/*
 * Describes one arena game and leads into its play, training and ranked modes. Under a host-line
 * header it builds a list of rows. Every onStart, loadData fills a fresh scores object in a
 * background task and then buildItems rebuilds items from login state and those scores. Each
 * ArenaItem carries two numbers: the view type passed to its constructor, which the adapter maps
 * to a layout and holder, and its own type field, which sets title styling, hint visibility and
 * the mode of a score cell. Tapping a score cell opens OnLineScoreActivity in the mapped mode, and
 * every mode except 1 requires Access to be unlocked. The header action button starts training or
 * the main game, depending on game.train.
 */
package com.telnelor.game.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.common.game.define.GameFactory;
import core.common.game.define.GameInfo;
import core.common.game.define.ScoreHolder;
import core.common.ui.activity.online.level.Game;
import core.common.ui.adapter.ItemAdapter;
import core.common.ui.score.cache.ArenaStats;
import core.common.task.TaskRunner;
import core.common.util.ViewUtils;
import core.user.vip.access.Access;
import core.user.vip.access.AccessChecker;

import com.kwad.sdk.R;
import com.telnelor.game.MainGameActivity;
import com.telnelor.game.widget.RectView;
import com.telnelor.mcourse.activities.OnLineScoreActivity;
import com.telnelor.mcourse.activities.train.TrainActivity;

import java.util.ArrayList;

public class ArenaDescribeActivity extends HostLineActivity {
    public ArrayList<ArenaItem> items = new ArrayList<>();
    public GameInfo game;
    /**
     * Colours are packed ARGB ints passed to setColor and setTextColor. They are negative because
     * an opaque alpha byte sets the sign bit.
     */
    public int bgColor = -16684906;
    public int titleColor = -13092808;
    public int highlightColor = -36094;
    public int hintColor = ViewUtils.color(2131099825);
    /**
     * Each load in loadData fills its own copy in the background and swaps it in at onResult, so
     * the stat rows never see values from halfway through a load.
     */
    public ArenaScores scores = new ArenaScores();

    public static void launch(Context context, int gameId) {
        Intent intent = new Intent(context, ArenaDescribeActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
    }

    /**
     * These five helpers all just call setBold. They differ only in which row kind calls them in
     * ArenaTitleViewHolder.
     */
    public static void applyTitleStyle(ArenaDescribeActivity activity, TextView titleView, boolean bold) {
        activity.setBold(titleView, bold);
    }

    public static void applySubtitleStyle(ArenaDescribeActivity activity, TextView titleView, boolean bold) {
        activity.setBold(titleView, bold);
    }

    public static void applyHeaderStyle(ArenaDescribeActivity activity, TextView titleView, boolean bold) {
        activity.setBold(titleView, bold);
    }

    public static void applyHintStyle(ArenaDescribeActivity activity, TextView titleView, boolean bold) {
        activity.setBold(titleView, bold);
    }

    public static void applyBodyStyle(ArenaDescribeActivity activity, TextView titleView, boolean bold) {
        activity.setBold(titleView, bold);
    }

    @Override
    public ItemAdapter createAdapter() {
        // Wraps the activity's items list directly, so buildItems changes what the adapter shows.
        return new ArenaAdapter(this, items);
    }

    @Override
    public int getLayoutResId() {
        return 2131492900;
    }

    @Override
    public void onActionClick() {
        super.onActionClick();
        hideProgress();
        // A training game goes to TrainActivity and returns early, so MainGameActivity is only
        // reached for non-training games.
        boolean isTrain = game.train;
        int gameId = game.gameId;
        if (isTrain) {
            TrainActivity.launch(this, gameId, false, true);
            return;
        }
        MainGameActivity.launch(this, gameId, true);
    }

    public void buildItems() {
        // Cleared first because loadData, and so this method, runs on every onStart. Coming back
        // to the screen replaces the rows instead of adding a second set.
        items.clear();
        boolean isLoggedIn = isLoggedIn();
        if (!isLoggedIn) {
            // View types 257, 258 and 256 are not in ArenaAdapter's switches, so the base
            // getDefaultLayout and createDefaultHolder handle them.
            items.add(new ArenaItem(257));
        }
        items.add(new ArenaItem(4));
        items.add(new ArenaItem(1).setType(8).setText(getString(2131886674)));
        // Constructor arg 3 makes this an ArenaScoreViewHolder cell, and setType(1) is its kind.
        // Kind 1 hides the hint and gives mode 1 on click, while kinds 3, 4 and 2 below give modes
        // 5, 4 and 3.
        items.add(new ArenaItem(3).setType(1).setText(getString(2131886698)));
        items.add(new ArenaItem(258));
        items.add(new ArenaItem(3).setType(3).setText(getString(2131886699)));
        items.add(new ArenaItem(258));
        items.add(new ArenaItem(3).setType(4).setText(getString(2131886702)));
        items.add(new ArenaItem(258));
        items.add(new ArenaItem(3).setType(2).setText(getString(2131886700)));
        items.add(new ArenaItem(258));
        items.add(new ArenaItem(1).setType(8).setText(getString(2131886675)));
        // Logged-in users see the three stats formatted into their strings. Others see fixed
        // strings without numbers.
        if (isLoggedIn) {
            items.add(new ArenaItem(1).setType(12).setText(formatText(2131886712, scores.stat1)));
            items.add(new ArenaItem(1).setType(12).setText(formatText(2131886717, scores.stat2)));
            items.add(new ArenaItem(1).setType(12).setText(formatText(2131886714, scores.stat3)));
        } else {
            items.add(new ArenaItem(1).setType(12).setText(getString(2131886711)));
            items.add(new ArenaItem(1).setType(12).setText(getString(2131886716)));
            items.add(new ArenaItem(1).setType(12).setText(getString(2131886713)));
        }
        items.add(new ArenaItem(256));
        // Notifies recycleAdapter, the adapter field inherited from the base activity, not a local
        // variable.
        recycleAdapter.notifyDataSetChanged();
    }

    public void loadData() {
        final ArenaScores loaded = new ArenaScores();
        TaskRunner.execute(new TaskRunner.TaskCallback<Void>() {
            @Override
            public Void run() {
                int gameId = game.gameId;
                // A game that implements ScoreHolder supplies its own label and level. Otherwise
                // both are looked up by id through Game and ArenaStats.
                if (game instanceof ScoreHolder) {
                    ScoreHolder holder = (ScoreHolder) game;
                    loaded.label = holder.getLabel();
                    loaded.level = holder.getLevel();
                } else {
                    loaded.label = Game.getLabel(gameId);
                    loaded.level = ArenaStats.getLevel(gameId);
                }
                // ArenaStats keys 5, 4 and 3 fill stat1, stat2 and stat3, which buildItems shows
                // in that order.
                loaded.stat1 = ArenaStats.getStat(gameId, 5);
                loaded.stat2 = ArenaStats.getStat(gameId, 4);
                loaded.stat3 = ArenaStats.getStat(gameId, 3);
                return null;
            }

            @Override
            public void onResult(Void result) {
                super.onResult(result);
                scores = loaded;
                buildItems();
            }
        });
    }

    public String formatText(int resId, int level) {
        // The resource string is the format pattern, and its single argument is the score text
        // that formatScore builds from the int. Only the number part changes between users.
        return String.format(getString(resId), OnLineScoreActivity.formatScore(level));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0, which is passed to the factory unchanged.
        game = GameFactory.createInfo(getIntent().getIntExtra("game_id", 0));
        setHostName(game.getHostName());
        int margin = ViewUtils.px(12.0F);
        // The 12-unit value from ViewUtils.px is applied left and right only, leaving the top and
        // bottom edges flush.
        recyclerView.setPadding(margin, 0, margin, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads in onStart rather than onCreate, so stats refresh each time the screen comes
        // back into view.
        loadData();
    }

    public class ArenaItem extends ItemAdapter.ItemData {
        public String text;
        /**
         * The display kind, separate from the view type given to the ItemData constructor. It is
         * set only through setType and defaults to 0.
         */
        public int type;

        public ArenaItem(int type) {
            super(type);
        }

        /**
         * Both setters return this so buildItems can chain them on construction.
         */
        public ArenaItem setText(String text) {
            this.text = text;
            return this;
        }

        public ArenaItem setType(int type) {
            this.type = type;
            return this;
        }
    }

    public class ArenaScores {
        public int label;
        public int level;
        public int stat1;
        public int stat2;
        public int stat3;
    }

    public class ArenaAdapter extends ItemAdapter {

        public ArenaAdapter(Context context, ArrayList<ArenaItem> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId(int type) {
            // Only view types 4, 1, 3 and 2 have their own layouts. Every other value falls
            // through to the base class default.
            switch (type) {
                case 4:
                    return 2131493105;
                case 1:
                    return 2131493142;
                case 3:
                    return 2131493106;
                case 2:
                    return 2131493143;
                default:
                    return getDefaultLayout(type);
            }
        }

        @Override
        public ItemAdapter.ItemHolder createViewHolder(View view, int type) {
            switch (type) {
                // View types 1 and 2 share one title holder. Their look comes from the item's
                // kind, not from the view type.
                case 1:
                case 2:
                    return new ArenaTitleViewHolder(view);
                case 4:
                    return new ArenaInfoViewHolder(view);
                case 3:
                    return new ArenaScoreViewHolder(view);
                default:
                    return createDefaultHolder(view, type);
            }
        }
    }

    public class ArenaInfoViewHolder extends ItemAdapter.ItemHolder {
        public TextView nameView;
        public TextView valueView;

        public ArenaInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(2131296875);
            valueView = (TextView) itemView.findViewById(2131296345);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // The info row ignores its ArenaItem and shows the game's own name and value.
            nameView.setText(game.getName());
            valueView.setText(game.getValue());
        }
    }

    public class ArenaTitleViewHolder extends ItemAdapter.ItemHolder {

        public TextView titleView;

        public ArenaTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            ArenaItem item = items.get(position);
            titleView.setText(item.text);
            // Kinds 10 and 11 get highlighted bold text, kind 8 gets header colour and bold, and
            // kind 12 gets hint colour and no bold. Any other kind sets only size 19 and non-bold,
            // with no colour call.
            switch (item.type) {
                case 10:
                    titleView.setTextSize(21.0F);
                    titleView.setTextColor(highlightColor);
                    applyTitleStyle(ArenaDescribeActivity.this, titleView, true);
                    break;
                case 11:
                    titleView.setTextSize(17.0F);
                    titleView.setTextColor(highlightColor);
                    applySubtitleStyle(ArenaDescribeActivity.this, titleView, true);
                    break;
                case 8:
                    titleView.setTextSize(15.0F);
                    titleView.setTextColor(titleColor);
                    applyHeaderStyle(ArenaDescribeActivity.this, titleView, true);
                    break;
                case 12:
                    titleView.setTextSize(15.0F);
                    titleView.setTextColor(hintColor);
                    applyHintStyle(ArenaDescribeActivity.this, titleView, false);
                    break;
                default:
                    titleView.setTextSize(19.0F);
                    applyBodyStyle(ArenaDescribeActivity.this, titleView, false);
            }
        }
    }

    public class ArenaScoreViewHolder extends ItemAdapter.ItemHolder {

        public RectView rect;
        public TextView titleView;
        public TextView hintView;

        public ArenaScoreViewHolder(@NonNull View itemView) {
            super(itemView);
            rect = (RectView) itemView.findViewById(2131296877);
            titleView = (TextView) itemView.findViewById(R.id.title);
            hintView = (TextView) itemView.findViewById(2131297029);

            // The rounded background is set once per holder in the constructor, so all score cells
            // share colour and radius whatever their kind.
            rect.painter.setColor(bgColor);
            rect.painter.setRadius(ViewUtils.dp(5.0F));

            // -1 is opaque white as an ARGB int.
            titleView.setTextColor(-1);

            itemView.setOnClickListener(clickListener());
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            ArenaItem item = items.get(position);
            titleView.setText(item.text);
            // The hint line is hidden only for kind 1 and shown for every other kind.
            ViewUtils.setVisible(hintView, item.type != 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            hideProgress();
            // hideProgress runs first so any progress display is dismissed even when the click is
            // then ignored because the activity is not ready.
            if (!isReady())
                return;
            // Map the cell kind to the online score mode
            int mode = 1;
            ArenaItem item = items.get(position);
            // Kind 2 becomes mode 3, kind 3 becomes mode 5 and kind 4 becomes mode 4. Any other
            // kind keeps mode 1. For example, the cell built with setType(3) opens mode 5.
            switch (item.type) {
                case 2:
                    mode = 3;
                    break;
                case 3:
                    mode = 5;
                    break;
                case 4:
                    mode = 4;
                    break;
            }

            AccessChecker checker = Access.instance;

            // Mode 1 always opens. Every other mode requires the shared Access checker to report
            // unlocked, and a toast replaces the launch when it does not.
            if (mode != 1 && !checker.isUnlocked()) {
                showToast(2131886718);
                return;
            }

            OnLineScoreActivity.launch(ArenaDescribeActivity.this, game.gameId, mode);
        }
    }
}
