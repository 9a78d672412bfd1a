/*
 * Shows the detail screen for one game, chosen by the "game_id" extra. onCreate builds a
 * GameSession from GameManager or, failing that, from GameCatalog, and buildItems then fills the
 * row list that ItemAdapter renders through its view holders. The carousel row pages through the
 * session's images and texts. Options rows offer a progress game's levels four at a time. The
 * level row shows a score or progress and opens history or online scores. Level taps and the play
 * path end in openGame, and onResume and message 5 rebind every row.
 */
package com.telnelor.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.app.course.decoration.SpaceItemDecoration;
import common.app.course.list.RecyclerAdapter;
import common.app.course.model.games.GameManager;
import common.app.course.model.games.entry.Game;
import common.app.game.FontUtils;
import common.app.game.data.GameCatalog;
import common.app.game.data.GameItem;
import common.app.game.data.GameSession;
import common.app.game.data.ProgressGame;
import common.app.game.data.ScoreHolder;
import common.app.game.message.Toaster;
import common.app.game.rules.ArenaRules;
import common.app.util.ViewUtils;
import common.stats.core.event.EventReporter;

import com.telnelor.game.activities.ArenaDescribeActivity;
import com.telnelor.game.activities.HostLineActivity;
import com.telnelor.game.widget.ColorTextView;
import com.telnelor.game.widget.RectView;
import com.telnelor.mcourse.activities.OnLineScoreActivity;
import com.telnelor.mcourse.activities.train.LevelsListActivity;
import com.telnelor.mcourse.activities.train.TrainActivity;
import com.telnelor.mcourse.html5.HTML5GameActivity;
import com.telnelor.widget.FixedViewPager;
import com.telnelor.widget.PagerIndicatorView;
import com.telnelor.widget.SquareRelativeLayout;

import java.util.ArrayList;

/**
 * 游戏详情界面
 */
public class GameDescribeActivity extends HostLineActivity
{

    /**
     * Built in onCreate; every holder and openGame read gameId, item, images and texts from it, so
     * it must be set before any row binds.
     */
    public GameSession session;
    /**
     * Created lazily by getAdapter; refreshView uses it directly, so getAdapter must have run
     * before the first refresh.
     */
    public ItemAdapter adapter;

    /**
     * Rows in display order, filled by buildItems; each holder looks up its ListItem by adapter
     * position.
     */
    public ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Passes the id as the "game_id" extra, which onCreate reads back with 0 as the default when
     * it is absent.
     */
    public static void start(Context context, int game)
    {
        Intent intent = new Intent(context, GameDescribeActivity.class);
        intent.putExtra("game_id", game);
        context.startActivity(intent);
    }

    /**
     * Lazy creation means the superclass always gets the same instance, bound to items, however
     * often it asks.
     */
    @Override
    public RecyclerAdapter getAdapter()
    {
        if (adapter == null)
            adapter = new ItemAdapter(this, items);

        return adapter;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_game_describe;
    }

    /**
     * Games that GameManager does not know fall through to the native MainGameActivity with no
     * analytics event. Known games are reported as "game_play_<id>" and then open either as HTML5
     * in the chosen orientation or in TrainActivity.
     */
    @Override
    public void openGame()
    {
        onClickFeedback();

        Game game = GameManager.find(session.gameId);
        if (game == null)
        {
            MainGameActivity.startGame(this, session.gameId);
            return;
        }

        EventReporter.report("click", "game_play_" + game.id);

        if (game.html5)
        {
            if (game.landscape)
            {
                HTML5GameActivity.startLandscape(this, game.id);
            }
            else
            {

                HTML5GameActivity.start((Context) this, game.id);
            }
        }
        else
        {
            // The flag passed is true only when the game item is not a ScoreHolder.
            TrainActivity.start(this, session.gameId, !(game.getItem() instanceof ScoreHolder));
        }
    }

    /**
     * Every list gets a carousel row first and a type-256 row last, which is left to the base
     * adapter's defaults; what sits between depends on the item type. Type 3 is cast to
     * ProgressGame, so items of that type must be ProgressGame instances.
     */
    public void buildItems()
    {
        items.add(new ListItem(3));

        switch (session.item.type)
        {
            case 3:
            {
                ProgressGame game = (ProgressGame) session.item;
                final int itemCount = game.levelCount;
                // One options row per four levels. With 10 levels the rows start at offsets 0, 4
                // and 8, and viewSpan for the last is min(4, 10 - 8) = 2. With zero levels no row
                // is added.
                for (int itemId = 0; itemId < itemCount; itemId += 4)
                {
                    final int itemSpan = 4;
                    final int viewSpan = Math.min(itemSpan, itemCount - itemId);

                    ListItem item = new ListItem(4)
                            .setOffset(itemId)
                            .setSpan(viewSpan)
                            .setTotal(itemCount)
                            .setBase(game.firstLevel);
                    items.add(item);
                }
                break;
            }

            // Score types and progress-list types share a single type-5 summary row; any other
            // type gets no middle rows.
            case 2:
            case 4:
            {
                items.add(new ListItem(5));
                break;
            }
        }

        items.add(new ListItem(256));
    }

    /**
     * Only progress games update infoText from their summary. Every row is then rebound, which
     * also refreshes the carousel pages, the option colours and the summary labels.
     */
    public void refreshView()
    {
        final GameItem item = session.item;
        if (item instanceof ProgressGame)
            infoText.setText(item.getSummary());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(int id, Object args)
    {
        super.onMessage(id, args);

        switch (id)
        {
            // Message 5 triggers the same refresh as returning to the screen.
            case 5:
            {
                refreshView();
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final int game = getIntent().getIntExtra("game_id", 0);
        session = new GameSession(game);

        final Game runner = GameManager.find(game);
        GameItem item;
        // Registered games supply both item and title from GameManager; otherwise the item comes
        // from GameCatalog and the title from its nameRes string resource.
        if (runner != null)
        {
            item = runner.getItem();
            session.setTitle(runner.title);
            session.setItem(item);
        }
        else
        {
            item = GameCatalog.load(game);
            session.setItem(item);
            session.setTitle(getString(item.nameRes));
        }

        // Managed items take their carousel images and texts from the GameManager entry rather
        // than from the item itself, so a managed item needs runner to be non-null here.
        if (item.managed)
        {
            session.setImages(runner.images);
            session.setTexts(runner.texts);
        }
        else
        {
            session.setImages(item.images);
            session.setTexts(item.texts);
        }

        Log.d("GameDescribeActivity", "instantiateItem:" + session.getCount());

        SpaceItemDecoration decoration = new SpaceItemDecoration(this);
        decoration.setSpace(R.dimen.width_normal);
        recyclerView.addItemDecoration(decoration);

        setHeaderTitle(session.getTitle());

        // Must follow session.setItem, because buildItems switches on session.item.type.
        buildItems();

        // Reports the screen view as "game_desc_<id>".
        EventReporter.report("activity", "game_desc_" + game);
    }

    /**
     * Refreshing on every resume makes progress made in a launched game show when the user
     * returns.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        refreshView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * Types 2 to 5 get their own holders. Type 1 only has a layout here, and every other type,
     * including the trailing 256 row, falls back to the base defaults.
     */
    public class ItemAdapter extends RecyclerAdapter
    {
        public ItemAdapter(Context context, ArrayList items)
        {
            super(context, items);
        }

        @Override
        public RecyclerAdapter.ViewHolder createViewHolder(View itemView, int type)
        {
            switch (type)
            {
                case 5:
                {
                    return new LevelViewHolder(itemView);
                }

                case 3:
                {
                    return new CarouselViewHolder(itemView);
                }

                case 2:
                {
                    return new TitleViewHolder(itemView);
                }

                case 4:
                {
                    return new OptionsViewHolder(itemView);
                }
            }

            return createDefaultViewHolder(itemView, type);
        }

        @Override
        public int getItemLayout(int type)
        {
            switch (type)
            {
                case 1:
                {
                    return R.layout.item_launcher;
                }

                case 3:
                {
                    return R.layout.item_describe_carousel;
                }

                case 2:
                {
                    return R.layout.item_describe_two_title;
                }

                case 4:
                {
                    return R.layout.item_describe_options;
                }

                case 5:
                {
                    return R.layout.item_describe_author;
                }
            }
            return getDefaultItemLayout(type);
        }
    }

    /**
     * Holder for the top row: an image and text pager with a clickable indicator, a start button
     * shown only when the game has an arena, and a passed/total label for progress games.
     */
    public class CarouselViewHolder extends RecyclerAdapter.ViewHolder
    {
        public View divider;
        public FixedViewPager pager;
        public PagerIndicatorView indicator;
        public SquareRelativeLayout cardLayout;

        public TextView progressText;
        public ColorTextView startButton;

        public CarouselViewHolder(@NonNull View itemView)
        {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);
            // The divider is dropped when the host line is hidden.
            if (divider != null && isHostLineHidden())
                divider.setVisibility(View.GONE);

            pager = itemView.findViewById(R.id.pager);
            indicator = itemView.findViewById(R.id.indicator);
            cardLayout = itemView.findViewById(R.id.card_layout);
            startButton = itemView.findViewById(R.id.game_start);

            startButton.painter.setColor(0xFF016896);
            startButton.painter.setRadius(ViewUtils.dp(6.0f));

            progressText = itemView.findViewById(R.id.progress_text);
            progressText.setTextColor(0xFF0075A9);
            styleText(progressText);

            cardLayout.setRatio(1.0f);

            // The indicator count is taken once here, while the pager's count is read again from
            // the session on each notify.
            indicator.setCount(session.getCount());

            // Selecting a page, by swipe or from code, moves the indicator highlight so the two
            // stay in step.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int i, float v, int i1)
                {

                }

                @Override
                public void onPageScrollStateChanged(int i)
                {
                    Log.d("GameDescribeActivity", "onPageScrollStateChanged:" + i);
                }

                @Override
                public void onPageSelected(int i)
                {
                    indicator.select(i);
                    Log.d("GameDescribeActivity", "onPageSelected:" + i);
                }
            });

            indicator.setOnIndicatorClickListener(new PagerIndicatorView.OnIndicatorClickListener()
            {
                @Override
                public void onIndicatorClick(int i)
                {
                    // Tapping the current page's dot does nothing. Any other dot scrolls the pager
                    // there with animation, and the listener above then updates the indicator.
                    if (i == pager.getCurrentItem())
                        return;

                    pager.setCurrentItem(i, true);
                }
            });

            startButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Opens the arena description for this game and finishes the detail screen, so
                    // back does not return to it.
                    onClickFeedback();
                    ArenaDescribeActivity.start((Context) GameDescribeActivity.this, session.gameId);
                    finish();
                }
            });
        }

        /**
         * Pages are built on demand and indexed by position into session.images, and into
         * session.texts when that is present. Both arrays must therefore hold at least getCount()
         * entries.
         */
        public PagerAdapter pagerAdapter = new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                return session.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o)
            {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position)
            {
                View view = LayoutInflater.from(GameDescribeActivity.this).inflate(R.layout.item_describe_image_text, container, false);

                ImageView icon = view.findViewById(R.id.describe_image);
                TextView name = view.findViewById(R.id.describe_text);

                icon.setImageResource(session.images[position]);

                FontUtils.apply(new TextView[]{name});

                // Without texts every page shows an empty caption.
                if (session.texts != null)
                    name.setText(session.texts[position]);
                else
                    name.setText("");

                // The page is added to the container before it is returned, and destroyItem
                // removes that same view when the pager drops it.
                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
            {
                container.removeView((View) object);
            }
        };

        @Override
        public void bind(int position)
        {
            super.bind(position);

            ListItem item = items.get(position);

            // The pager adapter is attached only on the first bind; later binds just notify it so
            // changes in the session's pages show up.
            if (pager.getAdapter() == null)
                pager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

            if (ArenaRules.hasArena(session.gameId))
            {
                ViewUtils.setVisibility(startButton, View.VISIBLE);
            }
            else
            {
                ViewUtils.setVisibility(startButton, View.GONE);
            }

            final GameItem game = session.item;
            // Non-progress types hide the label. A type-3 item that is not a ProgressGame leaves
            // the label's visibility unchanged.
            if (game.type != 3)
            {
                progressText.setVisibility(View.GONE);
            }
            else
            {
                if (game instanceof ProgressGame)
                {
                    ProgressGame pg = (ProgressGame) game;
                    // For example, 3 passed out of 10 levels puts "3/10" into the text_progress
                    // format.
                    String text = String.format(getString(R.string.text_progress), pg.getPassedCount() + "/" + pg.getLevelCount());
                    progressText.setText(text);

                    ViewUtils.setVisibility(progressText, View.VISIBLE);
                }
            }
        }
    }

    public class TitleViewHolder extends RecyclerAdapter.ViewHolder
    {
        public TextView titleText;
        public ColorTextView tagView;

        public TitleViewHolder(@NonNull View itemView)
        {
            super(itemView);

            titleText = itemView.findViewById(R.id.describe_title);
            tagView = itemView.findViewById(R.id.describe_tag);
            tagView.painter.setRadius(1);

            itemView.setOnClickListener(getClickListener());
        }

        @Override
        public void bind(int position)
        {
            super.bind(position);
            ListItem item = items.get(position);

            titleText.setText(item.span);
        }

        @Override
        public void onItemClick()
        {
            super.onItemClick();
            ListItem item = items.get(boundPosition);
        }
    }

    /**
     * Holder for an options row: four buttons, where button i stands for level index offset + i.
     * Buttons past total are hidden, and locked levels get a different colour.
     */
    public class OptionsViewHolder extends RecyclerAdapter.ViewHolder
    {
        public ColorTextView[] options;

        public ColorTextView optionOne;
        public ColorTextView optionTwo;
        public ColorTextView optionThree;
        public ColorTextView optionFour;

        public OptionsViewHolder(@NonNull View itemView)
        {
            super(itemView);

            optionOne = itemView.findViewById(R.id.describe_option_one);
            optionTwo = itemView.findViewById(R.id.describe_option_two);
            optionThree = itemView.findViewById(R.id.describe_option_three);
            optionFour = itemView.findViewById(R.id.describe_option_four);

            // The array order fixes the index i used in bind and onOptionClick, so the first
            // button is always level offset + 0.
            options = new ColorTextView[]{optionOne, optionTwo, optionThree, optionFour};

            float corner = ViewUtils.dp(6.0f);
            int i = 0;
            while (i < options.length)
            {
                options[i].setTypeface(FontUtils.getTypeface());
                options[i].painter.setRadius(corner);
                // All four buttons share one handler; onOptionClick finds which one was tapped by
                // comparing view ids.
                options[i].setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        onOptionClick(view);
                    }
                });

                i++;
            }
        }

        /**
         * Maps the tapped button to level index offset + i and checks it against getUnlockedLevel.
         * For example, offset 4 and the third button give level 6: with an unlocked level of 5
         * that shows the sealed toast, and otherwise level 6 is selected before openGame runs.
         */
        public void onOptionClick(View target)
        {
            ListItem data = items.get(boundPosition);

            int level = session.item.getUnlockedLevel();
            for (int i = 0; i < 4; i++)
            {
                if (target.getId() == options[i].getId())
                {
                    final int clazz = data.offset + i;

                    // Taps on buttons past the last level are ignored; bind has already hidden
                    // those buttons.
                    if (clazz < data.total)
                    {
                        if (clazz > level)
                        {
                            Toaster.show(GameDescribeActivity.this, R.string.msg_class_sealing);
                        }
                        else
                        {
                            // Selecting before openGame means the choice is already set on the
                            // shared item when the game screen opens.
                            session.item.levels.select(clazz);
                            openGame();
                        }
                    }
                }
            }
        }

        @Override
        public void bind(int position)
        {
            super.bind(position);
            ListItem data = items.get(position);

            // Unlock state is read at bind time, so the refresh on resume recolours buttons after
            // progress changes.
            int level = session.item.getUnlockedLevel();
            for (int i = 0; i < 4; i++)
            {
                // With total 10 and offset 8, buttons 0 and 1 show, while buttons 2 and 3 become
                // INVISIBLE; unlike GONE, that keeps their space, so the row's layout does not
                // shift.
                if (data.offset + i < data.total)
                {
                    options[i].setVisibility(View.VISIBLE);

                    int color = 0xFFB7B7B7;
                    // This uses the same threshold as onOptionClick: indices up to and including
                    // the unlocked level get the second colour, and the rest keep the first.
                    if ((data.offset + i) <= level)
                        color = 0xFF0075A9;

                    options[i].painter.setColor(color);

                    options[i].setText(data.getLabel(i));
                }
                else
                {
                    options[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Holder for the type-5 summary row. It shows score and level for type-2 items, or summary and
     * progress for type-4 items.
     */
    public class LevelViewHolder extends RecyclerAdapter.ViewHolder
    {
        public TextView titleText;
        public TextView subtitleText;
        public TextView statusText;
        public RectView progressView;

        public LevelViewHolder(@NonNull View itemView)
        {
            super(itemView);

            titleText = itemView.findViewById(R.id.level_title);
            subtitleText = itemView.findViewById(R.id.level_subtitle);
            progressView = itemView.findViewById(R.id.level_progress);
            statusText = itemView.findViewById(R.id.status_text);

            FontUtils.apply(titleText, subtitleText, statusText);

            itemView.setOnClickListener(getClickListener());

            progressView.painter.setColor(0xFFFF7302);
            progressView.painter.setRadius(ViewUtils.dp(5.0f));

            // Type-4 items change the status text to the view-history string; clicking then opens
            // the levels list.
            if (session.item.type == 4)
                statusText.setText(R.string.view_history);
        }

        @Override
        public void onItemClick()
        {
            super.onItemClick();

            onClickFeedback();
            final int type = session.item.type;
            final int game = session.gameId;

            // Type 4 opens the list of levels; every other type opens the online score screen.
            if (type == 4)
                LevelsListActivity.start((Context) GameDescribeActivity.this, game);
            else
                OnLineScoreActivity.start((Context) GameDescribeActivity.this, game);
        }


        @Override
        public void bind(int position)
        {
            super.bind(position);

            final int type = session.item.type;
            String title = null;
            String subtitle = null;

            // Any other type leaves both strings null, which clears the two labels.
            switch (type)
            {
                case 2:
                {
                    ScoreHolder game = (ScoreHolder) session.getItem();
                    title = String.format(getString(R.string.text_score), game.getScore());
                    subtitle = String.format(getString(R.string.text_level), game.getLevel());

                    break;
                }

                case 4:
                {
                    ProgressGame game = (ProgressGame) session.getItem();

                    title = String.format(getString(R.string.text_value), game.getSummary());
                    subtitle = String.format(getString(R.string.text_progress), game.getProgress());

                    break;
                }
            }

            titleText.setText(title);
            subtitleText.setText(subtitle);
        }
    }

    /**
     * Row model: offset is the first level index of an options row, total is the level count, and
     * base is added to both to form button labels.
     */
    public class ListItem extends RecyclerAdapter.Item
    {
        public int span;
        public int offset;
        public int total;
        /**
         * Defaults to 1, so labels count from one unless setBase overrides it.
         */
        public int base = 1;

        public ListItem(int type)
        {
            super(type);
        }

        /**
         * For example, base 1, offset 4 and i 2 give "7".
         */
        public String getLabel(int i)
        {
            return String.valueOf(base + offset + i);
        }

        public ListItem setSpan(int span)
        {
            // the span is not stored
            return this;
        }

        /**
         * The setters return this so buildItems can chain them.
         */
        public ListItem setOffset(int offset)
        {
            this.offset = offset;
            return this;
        }

        public ListItem setTotal(int total)
        {
            this.total = total;
            return this;
        }

        public ListItem setBase(int base)
        {
            this.base = base;
            return this;
        }
    }
}
