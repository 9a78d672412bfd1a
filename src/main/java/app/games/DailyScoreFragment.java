/*
 * Daily score screen: a seven-day picker followed by one card per game for the selected day, with
 * spacers between cards. Day index 6 is today, and each lower index is one more day back; picking
 * a day stores the index and reloads the list. Each card builds its child views on first bind and
 * reuses them, refreshes colors, labels and a chart on every bind, and loads that day's best score
 * on an I/O thread. Card taps open the daily ranking, play taps launch the game, and pass-through
 * on those views is toggled by whether today is selected.
 */
package app.games;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.gamescore.DailyChannelList;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.game5.GameRecordDao;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.recycler.item.FlexItem;
import app.recycler.item.SplitLineItem;
import app.task.ThreadUtils;
import app.ui.fill.AnimUtil;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.module.activities.MGGameRankActivity;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;

import game.view.GameCell;

import java.util.ArrayList;
import java.util.Date;

public class DailyScoreFragment extends GameListFragment {
    /**
     * Uptime of the last list build; onResume reloads the list when more than 30 minutes have
     * passed since then.
     */
    public long lastResumeMillis;
    /**
     * Set by event 67 and consumed by onResume as a redraw without rebuilding.
     */
    public boolean needsRefresh;
    // selected day index, 6 is today
    public int dayCount = 6;

    @Override
    public void buildItems() {
        super.buildItems();
        // Stamped on every build, so any rebuild, including a day change, restarts the 30-minute
        // window.
        lastResumeMillis = SystemClock.uptimeMillis();
        addItem(new DayPickerItem());
        // Games for the chosen day index; each one gets a color-0 spacer of sectionPadding height
        // above its card.
        ArrayList<GameInfo> games = DailyChannelList.getChannelsForDay(dayCount);
        int i = 0;
        int l = games.size();
        while (i < l) {
            addItem(new SplitLineItem().setHeight(sectionPadding).setColor(0));
            addItem(new DailyScoreItem(games.get(i)));
            i++;
        }
    }

    public int sectionPadding = ViewUtils.dpToPxInt(12f);

    public long getDayStart(int dayCount) {
        // Moves now back by (6 - dayCount) whole days, e.g. dayCount 4 gives 172800000 ms earlier;
        // getDayStart passes false and getDayEnd passes true to the same boundary helper.
        long day = System.currentTimeMillis() - (6 - dayCount) * 86400000L;
        return DateTimeUtils.getDayBoundary(new Date(day), false);
    }

    public long getDayEnd(int dayCount) {
        long day = System.currentTimeMillis() - (6 - dayCount) * 86400000L;
        return DateTimeUtils.getDayBoundary(new Date(day), true);
    }

    public String getDayLabel(int dayCount) {
        long day = System.currentTimeMillis() - (6 - dayCount) * 86400000L;
        // Two-digit day of month with a leading zero removed, e.g. "05" becomes "5" while "15"
        // stays.
        String r = DateTimeUtils.formatMillis(day, "dd");
        if (r != null) {
            if (r.startsWith("0")) {
                r = r.substring(1);
            }
        }
        return r;
    }

    public long getRangeStart() {
        int offset = 6 - dayCount;
        // Unlike getDayStart, this keeps the current time of day and only shifts it back by the
        // offset, so with today selected it is simply now.
        long day = System.currentTimeMillis() - offset * 86400000L;
        return day;
    }

    public boolean isTodaySelected() {
        return dayCount == 6;
    }

    public static void refresh(DailyScoreFragment scoreFragment) {
        scoreFragment.reloadItems();
    }

    @Override
    public void onEvent(int id, Object obj) {
        super.onEvent(id, obj);
        // Event 67 only flags a redraw; the work waits for the next resume.
        if (id == 67) {
            needsRefresh = true;
        }
    }

    public String noBestScoreText;
    public String bestScoreText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Format strings are cached once here; loadScore fills them with String.format.
        noBestScoreText = getString(R.string.mg_format_game_daily_no_best_score);
        bestScoreText = getString(R.string.mg_format_game_daily_best_score);
    }

    @Override
    public void onResume() {
        super.onResume();
        long diff = SystemClock.uptimeMillis() - lastResumeMillis;
        // abs also catches a negative difference; 1000*60*30 is 30 minutes in ms, after which the
        // items are reloaded so day labels and ranges are recomputed from the current time.
        if (Math.abs(diff) > 1000 * 60 * 30) {
            reloadItems();
        }
        if (needsRefresh) {
            needsRefresh = false;
            notifyDataChanged();
        }
    }

    /**
     * One game card. A click is routed by the tapped view's state: 1 launches the game and 2 opens
     * the daily ranking.
     */
    public class DailyScoreItem extends FlexItem {
        public GameInfo game;
        public ContainerView container;
        public TextElement titleText;
        public TextElement rankText;
        public TextElement countText;
        public ImageView2 arrowButton;
        public ImageView2 playButton;
        public GameCell chartView;
        public int padding;
        public RenderWidget barView;

        public DailyScoreItem(GameInfo game) {
            this.game = game;
            padding = ViewUtils.dpToPxInt(12f);
        }

        @Override
        public void onBind() {
            super.onBind();
            if (chartView != null) {
                chartView.notifyOwner();
            }
            if (container == null) {
                // State 2 routes a tap anywhere on the card to the ranking branch of handleClick.
                container = (ContainerView) new ContainerView().setState(2);
                container.getMargin().setAll(padding);
                container.setGestureListener(clickListener);
            } else {
                container.notifyOwner();
            }
            if (barView == null) {
                barView = new RenderWidget();
                AnimUtil.applyBackground(barView, 0);
                container.addChild(barView);
            }
            // The bar color is reapplied on every bind from the game's category.
            barView.getBackgroundDrawable().setColor(GameRegistry.ThemeHelper.getLightThemeColor(game.category));

            try {
                // A fresh page instance is created by reflection on each bind to build the chart
                // cell; reflection failures are printed and leave chartView as it was.
                chartView = game.pageClass.newInstance().createCell(game, 2);
                container.addChild(chartView);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
            int surfaceColor = GameRegistry.ThemeHelper.getGameColor(game);
            if (titleText == null) {
                titleText = new TextElement(null).makeBold().alignStart();
                titleText.setTextSizeDp(17);
                container.addChild(titleText);
            }
            if (rankText == null) {
                rankText = new TextElement(null).alignStart();
                rankText.setTextSizeDp(13);
                container.addChild(rankText);
            }
            if (countText == null) {
                countText = new TextElement(null).alignStart();
                countText.setTextSizeDp(14);
                container.addChild(countText);
            }
            countText.setColor(0xff393939);

            if (playButton == null) {
                // State 1 routes a play tap to the launch branch of handleClick.
                playButton = (ImageView2) new ImageView2(null).setState(1).setShrinkOnPress(true);
                container.addChild(playButton);
                playButton.setGestureListener(clickListener);
            }
            // The play icon is 56dp, tinted with the game color; s is then reused at 24dp for the
            // arrow bitmap.
            int s = ViewUtils.dpToPxInt(56f);
            Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_play, s, s, surfaceColor);
            playButton.setBitmap(bitmap);
            playButton.setFixedSize(s, s);
            if (arrowButton == null) {
                arrowButton = new ImageView2(null);
                container.addChild(arrowButton);
            }
            s = ViewUtils.dpToPxInt(24f);
            bitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_ic_mc_s_arrow, s, s, surfaceColor);
            arrowButton.setBitmap(bitmap);

            titleText.setTextValue(game.tag);
            titleText.setColor(surfaceColor);
            rankText.setTextValue(ViewUtils.getStringRes(isTodaySelected() ? R.string.mg_game_score_rank_daily : R.string.mg_game_score_rank));
            // Starts the async score load; the count text is filled in when it completes.
            loadScore(game.gameId, dayCount);
            rankText.setColor(0xff393939);

            // The play, rank and arrow views take touches normally only for today; past days
            // switch them to pass-through.
            if (isTodaySelected()) {
                playButton.setPassThrough(false);
                rankText.setPassThrough(false);
                arrowButton.setPassThrough(false);
            } else {
                playButton.setPassThrough(true);
                rankText.setPassThrough(true);
                arrowButton.setPassThrough(true);
            }
            setContent(container);
        }

        @Override
        public int getItemHeight(int wSpec) {
            // Fixed 108dp card height, whatever the width.
            return ViewUtils.dpToPxInt(108);
        }

        @Override
        public void onLayout(SizeHelper sizeHelper) {
            super.onLayout(sizeHelper);
            // The inner box drops the horizontal padding on both sides. The chart is a square as
            // tall as the box at the left, and the text columns start at height + padding.
            sizeHelper = sizeCache.obtain(sizeHelper.width - padding * 2, sizeHelper.height);
            if (chartView != null) {
                chartView.setFixedSize(sizeHelper.height, sizeHelper.height);
            }

            int s = ViewUtils.dpToPxInt(32f);
            if (arrowButton != null) {
                // The arrow fills the bottom-right 32dp square, e.g. an inner width of 300 and
                // height of 108 place it at (268, 76).
                arrowButton.setPosition(sizeHelper.width - s, sizeHelper.height - s);
                arrowButton.setFixedSize(s, s);
            }

            if (rankText != null) {
                int left, top = sizeHelper.height;
                left = top + padding;
                // Rank text takes the last 32dp row, from its left edge to the inner width.
                rankText.setPosition(left, top - s);
                rankText.setFixedSize(sizeHelper.width - rankText.left, s);
            }

            if (countText != null) {
                int left, top;
                left = sizeHelper.height + padding;
                top = ViewUtils.dpToPxInt(48f);
                countText.setPosition(left, top);
                countText.setFixedSize(sizeHelper.width - countText.left, s);
            }

            if (playButton != null) {
                // playButton.width comes from the 56dp fixed size set in onBind, so layout relies
                // on bind having run first.
                int left = sizeHelper.width - playButton.width - padding;
                int top = padding;
                playButton.setPosition(left, top);
            }

            if (titleText != null) {
                int h = ViewUtils.dpToPxInt(42f);
                titleText.setPosition(padding + sizeHelper.height, 0);
                titleText.setFixedSize(sizeHelper.width - titleText.left, h);
            }
        }

        /**
         * Clicks without a game are ignored. The ranking opens only when today is selected and
         * requireLogin returns true, with getRangeStart, which is now, as the range start.
         */
        public void handleClick(int result) {
            if (game == null) {
                return;
            }
            switch (result) {
                case 1:
                    MGGameActivity.launchById(getCLActivity(), game.gameId);
                    break;
                case 2:
                    if (!isTodaySelected()) {
                        return;
                    }
                    if (getMBaseActivity().requireLogin()) {
                        MGGameRankActivity.launchDaily(getCLActivity(), game.gameId, getRangeStart());
                    }
                    break;
            }
        }


        /**
         * Day bounds are computed on the calling thread before the task runs. onSuccess drops the
         * result if this card now shows a different game, so a late load cannot overwrite a
         * rebound card.
         */
        public void loadScore(int gameId, int dayOffset) {
            long endMil = getDayEnd(dayOffset);
            long startMil = getDayStart(dayOffset);
            ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Integer>() {
                @Override
                public Integer compute() {
                    return GameRecordDao.getScoreInRange(gameId, endMil, startMil);
                }

                @Override
                public void onSuccess(Integer result) {
                    if (result == null) {
                        // A null result counts as 0, which displays as "--".
                        result = 0;
                    }
                    if (game == null || countText == null || game.gameId != gameId) {
                        return;
                    }
                    String value = result > 0 ? String.valueOf(result) : "--";
                    Logger2.logDebug("=========value::" + value);
                    // Picks the format string by whether today is selected and substitutes either
                    // the score or "--".
                    String msg = isTodaySelected() ? String.format(bestScoreText, value) : String.format(noBestScoreText, value);
                    countText.updateText(msg);
                }
            });
        }

        public ActionDispatcher clickListener = new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget view) {
                handleClick(view.state);
            }
        };
    }

    /**
     * Row of seven day buttons whose state is the day index; tapping one selects it and reloads
     * the fragment's list.
     */
    public class DayPickerItem extends FlexItem {
        public GridLayout dayPicker;

        @Override
        public void onBind() {
            super.onBind();
            if (dayPicker == null) {
                // Seven columns, with a row step of 6% of the given size.
                dayPicker = new GridLayout(7) {

                    @Override
                    public float scaledRowStep(float size) {
                        return size * 0.06f;
                    }
                };
                addDayButtons();
            } else {
                dayPicker.notifyOwner();
            }
            updateSelection();
            setContent(dayPicker);
        }

        @Override
        public int getItemHeight(int wSpec) {
            return ViewUtils.dpToPxInt(64);
        }

        public void onDaySelected(RenderWidget childView) {
            Logger2.logDebug("daily click:" + childView);
            dayCount = childView.state;
            // The tapped button's state becomes dayCount, which drives both the highlight and the
            // reloaded game ranges.
            dayPicker.selectChild(dayCount);
            DailyScoreFragment.refresh(DailyScoreFragment.this);
        }

        public void addDayButtons() {
            for (int i = 0; i < 7; i++) {
                TextElement itemView = new TextElement(null, 0xff393939);
                AnimUtil.applyBackground(itemView, -1);
                // The second background call sets the normal fill and the selected color used for
                // the chosen day.
                AnimUtil.applyBackground(itemView, 0xfffaf0e6).setSelectedColor(0xffea3d54);
                // State i is the day index that onDaySelected copies into dayCount.
                itemView.setState(i).setGestureListener(clickListener);
                itemView.setTextSizeDp(17);
                dayPicker.addChild(itemView);
            }
        }

        public void updateSelection() {
            int l = dayPicker.getChildCount();
            for (int i = 0; i < l; i++) {
                TextElement view = (TextElement) dayPicker.getChild(i);
                // Labels are recomputed from the current time on every bind.
                view.updateText(getDayLabel(i));
                // The selected day is marked checked: hide() sets the checked state bit.
                if (i == dayCount) {
                    view.hide();
                } else {
                    view.show();
                }
            }
        }

        public ActionDispatcher clickListener = new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget view) {
                DayPickerItem.this.onDaySelected(view);
            }
        };
    }
}
