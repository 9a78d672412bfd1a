/*
 * Shows per-game score cards for one game category over a 7- or 30-day window. onReset builds a
 * row container, shows a placeholder card and starts loadStats, which reads each game's records on
 * an IO thread and passes them to applyStats. applyStats checks the user's login, then builds one
 * GameResultCard per played game, with a DayData as its value provider. When there is no data or
 * access is refused, showState shows a single card for the category's first game in a numbered
 * state.
 */
package app.games.view;

import app.context.AppInfo;
import app.game.card.GameResultCard;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.gamescore.GameTypeScore;
import app.game5.GameRecord;
import app.game5.GameRecordDao;
import app.net.User;
import app.task.ThreadUtils;
import app.ui.node.LinearLayoutView;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeekStatsView extends RenderContainer {

    public int statsType;
    public int mode;
    public LinearLayoutView statsNode;


    public WeekStatsView(RenderEngineView view, int type, int mode) {
        super(view);
        this.statsType = type;
        this.mode = mode;
    }

    /**
     * Holds one game's records plus its chart ceiling. Cards query it by bar index through
     * dayLabel and valueAt.
     */
    public static class DayData {
        public GameInfo info;
        public ArrayList<GameRecord> entries;
        public int maxValue;
        public String[] weekDayNames;

        // mode 1 covers the last 7 days, otherwise every second day of the last 30
        public String dayLabel(int mode, int index) {
            int daysAgo;
            if (mode == 1) {
                daysAgo = 6 - index;
            } else {
                // In the other mode, index 0 gives 28 days ago, index 13 gives 2 and index 14
                // gives 0. Larger indices go negative and are clamped to today below.
                daysAgo = 30 - (index + 1) * 2;
            }
            if (daysAgo <= 0) {
                daysAgo = 0;
            }
            long millis = System.currentTimeMillis() - daysAgo * 86400000L;
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(millis));
            if (weekDayNames == null) {
                weekDayNames = AppInfo.getResources()
                        .getStringArray(R.array.mg_days_week);
            }
            // Weekday names are looked up by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to
            // entry 0. The index is also clamped into the array's range.
            if (mode == 1) {
                int weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (weekIndex < 0) {
                    weekIndex = 0;
                } else if (weekIndex >= weekDayNames.length) {
                    weekIndex = weekDayNames.length - 1;
                }
                return weekDayNames[weekIndex];
            } else {
                return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
            }
        }

        /**
         * Formats that day as yyyy-MM-dd, compares it with each record's date string and returns
         * the first match's score. No match yields 0.
         */
        public int valueForDaysAgo(int daysAgo) {
            if (daysAgo <= 0) {
                daysAgo = 0;
            }
            long millis = System.currentTimeMillis() - daysAgo * 86400000L;
            String date = DateTimeUtils.formatMillis(millis, "yyyy-MM-dd");
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                GameRecord e = entries.get(i);
                if (date.equals(e.date)) {
                    return e.score;
                }
            }
            return 0;
        }

        public int valueAt(int mode, int index) {
            if (mode == 1) {
                return valueForDaysAgo(6 - index);
            }
            // Here each bar covers two days and shows the higher score; for example, index 0 reads
            // 28 and 29 days ago.
            int daysAgo = 30 - (index + 1) * 2;
            int v1 = valueForDaysAgo(daysAgo);
            int v2 = valueForDaysAgo(daysAgo + 1);
            return Math.max(v1, v2);
        }

        public void computeMax() {
            // The ceiling starts at the game type's maximum score and is raised only by a record
            // score above it.
            int max = GameTypeScore.getMaxScore(info.gameId);
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                if (entries.get(i).score > max) {
                    max = entries.get(i).score;
                }
            }
            maxValue = max;
        }
    }

    @Override
    public int measureTotal(int index) {
        return ViewUtils.dpToPxInt(180f);
    }

    @Override
    public void onReset() {
        super.onReset();
        int horizontal = ViewUtils.dpToPxInt(12f);
        int vertical = ViewUtils.dpToPxInt(6f);
        service.getMargin().setHorizontal(horizontal).setVertical(vertical);
        // The gap between cards is fixed at 12dp, and roundSize returns 80% of the container width
        // whatever remainder is passed in.
        statsNode = new LinearLayoutView() {
            @Override
            public int scaleGap(int parentSize) {
                return ViewUtils.dpToPxInt(12f);
            }

            @Override
            public int roundSize(int remainder) {
                return (int) (width * 0.8f);
            }
        };
        statsNode.enableSpaceEvenly();
        service.addChild(statsNode);
        showState(3);
        loadStats();
    }

    public void loadStats() {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<DayData>>() {
            @Override
            public ArrayList<DayData> compute() {
                ArrayList<DayData> data = new ArrayList<>();
                ArrayList<GameInfo> games = GameRegistry.getCategoryGames(statsType);
                // Mode 2 looks back 30 days; any other mode looks back 7.
                long since = DateTimeUtils.getMillisDaysAgo(mode == 2 ? 30 : 7);
                int gameCount = games.size();
                for (int i = 0; i < gameCount; i++) {
                    GameInfo game = games.get(i);
                    ArrayList<GameRecord> records = GameRecordDao.queryRecordsSince(
                            game.gameId, since);
                    // Games with no records in the window are left out, so an empty list means no
                    // game in the category has records in that span.
                    if (records.size() != 0) {
                        DayData dd = new DayData();
                        dd.info = game;
                        dd.entries = records;
                        dd.computeMax();
                        data.add(dd);
                    }
                }
                return data;
            }

            @Override
            public void onSuccess(ArrayList<DayData> data) {
                if (data == null || data.size() == 0) {
                    showState(1);
                    return;
                }
                applyStats(data);
            }
        });
    }

    public void applyStats(ArrayList<DayData> data) {
        children.clear();
        statsNode.removeAllChildren();
        boolean hasCharacter = GameTypeScore.isRankedType(statsType);
        User user = User.getInstance();
        // Ranked category types need a VIP login and show state 2 without one. Other types need
        // any login and show state 4 without one. Cards are built only after this check passes.
        if (hasCharacter) {
            if (!user.isVipLoggedIn()) {
                showState(2);
                return;
            }
        } else {
            if (!user.isLoggedIn()) {
                showState(4);
                return;
            }
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            DayData dayData = data.get(i);
            GameResultCard card = new GameResultCard(service, statsNode, dayData.info)
                    .setQuestionCount(mode);
            card.setHighlighted(hasCharacter);
            card.setProvider(dayData);
            children.add(card);
        }
        refreshChildren();
        requestRefresh();
    }

    public void showState(int flag) {
        ArrayList<GameInfo> games = GameRegistry.getCategoryGames(statsType);
        // With no games in the category nothing changes, and the existing cards stay in place.
        if (games.size() == 0) {
            return;
        }
        children.clear();
        statsNode.removeAllChildren();
        GameResultCard card = new GameResultCard(service, statsNode, games.get(0))
                .setQuestionCount(mode);
        children.add(card);
        card.setMode(flag);
        // State 3 skips the refresh here. When this is called from onReset, reload runs
        // refreshChildren and notifyDataChanged right afterwards, so the card is still
        // initialised.
        if (flag == 3) {
            return;
        }
        refreshChildren();
        requestRefresh();
    }

}
