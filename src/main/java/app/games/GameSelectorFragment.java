/*
 * Game picker screen that lists recently played games first, then six fixed category sections and
 * a bottom spacer. Recent plays are read on an I/O thread and sorted newest first. They go into
 * the static cachedGames when no fragment is given; otherwise the fragment copies them and
 * reloads. On its first build a fragment seeds its list from that cache and starts its own fetch.
 * Events 71 and 72 mark a redraw or a refetch that runs on the next resume.
 */
package app.games;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.game5.RecentGame;
import app.game5.RecentGameDao;
import app.gamerank.ListRequest;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.log.Logger2;
import app.recycler.item.BaseItem;
import app.recycler.item.SplitLineItem;
import app.task.ThreadUtils;

import com.telnelor.module.games.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameSelectorFragment extends GameListFragment {
    /**
     * Shared across instances; filled by reloadGames and read only on a fragment's first build.
     */
    public static ArrayList<RecentGame> cachedGames = new ArrayList<>();
    public boolean needsReload = false;
    public boolean pendingReload = false;

    /**
     * Warms the static cache with no fragment attached.
     */
    public static void reloadGames() {
        fetchGames(null);
    }

    public static void fetchGames(GameSelectorFragment fragment) {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<RecentGame>>() {
            @Override
            public ArrayList<RecentGame> compute() {
                ArrayList<RecentGame> games = RecentGameDao.getRecentGames();
                if (games != null) {
                    // newest first
                    Collections.sort(games, new Comparator<RecentGame>() {
                        @Override
                        public int compare(RecentGame first, RecentGame second) {
                            if (first.time > second.time) {
                                return -1;
                            }
                            if (first.time < second.time) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                }
                return games;
            }

            @Override
            public void onSuccess(ArrayList<RecentGame> ranks) {
                // A null read leaves both the cache and the fragment's list untouched.
                if (ranks == null) {
                    return;
                }
                if (fragment == null) {
                    // Replaces the cache contents with the latest results.
                    cachedGames.clear();
                    cachedGames.addAll(ranks);
                } else {
                    fragment.setGames(ranks);
                }
            }
        });
    }

    public ArrayList<RecentGame> games = new ArrayList<>();

    /**
     * Copies the results into the fragment's own list, then reloads all items.
     */
    public void setGames(ArrayList<RecentGame> ranks) {
        games.clear();
        games.addAll(ranks);
        reloadItems();
    }

    public boolean firstLoad = true;

    /**
     * Falls back to the cache only on the first build with an empty list; later builds with no
     * recent games add no section.
     */
    public void addRecentGames() {
        if (games.size() == 0) {
            if (firstLoad) {
                games.addAll(cachedGames);
            }
            if (games.size() == 0) {
                return;
            }
        }
        int l = games.size();
        ArrayList<GameInfo> gamesList = new ArrayList<>();
        for (int i = 0; i < l; i++) {
            // Game ids the registry does not know are dropped; if none remain, the header is
            // skipped too.
            GameInfo gameItem = GameRegistry.getGameItem(games.get(i).gameId);
            if (gameItem != null) {
                gamesList.add(gameItem);
            }
        }
        if (gamesList.size() == 0) {
            return;
        }
        final int iconSize = 24;
        int iconColor = Color.BLACK;
        Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(100, iconSize, iconColor);
        addHeader(R.string.mg_game_recent_play_games, iconColor, bitmap);
        ListRequest p = new ListRequest(gamesList, 1003, 2);
        items.add(p);
    }

    @Override
    public void buildItems() {
        super.buildItems();

        addRecentGames();
        int themeId;
        int iconColor;

        {
            // Sections appear in block order, theme ids 3, 5, 7, 4, 6, 1, and each is skipped when
            // its category is empty.
            themeId = 3;
            iconColor = GameRegistry.ThemeHelper.getThemeColorRes(themeId);
            Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(themeId, 24, iconColor);
            addGameSection(R.string.mg_game_training_memory, themeId, iconColor, bitmap);
        }
        {
            themeId = 5;
            iconColor = GameRegistry.ThemeHelper.getThemeColorRes(themeId);
            Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(themeId, 24, iconColor);
            addGameSection(R.string.mg_game_attention, themeId, iconColor, bitmap);
        }
        {
            themeId = 7;
            iconColor = GameRegistry.ThemeHelper.getThemeColorRes(themeId);
            Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(themeId, 24, iconColor);
            addGameSection(R.string.mg_game_puzzles, themeId, iconColor, bitmap);
        }
        {
            themeId = 4;
            iconColor = GameRegistry.ThemeHelper.getThemeColorRes(themeId);
            Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(themeId, 24, iconColor);
            addGameSection(R.string.mg_game_spatial_reasoning, themeId, iconColor, bitmap);
        }
        {
            themeId = 6;
            iconColor = GameRegistry.ThemeHelper.getThemeColorRes(themeId);
            Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(themeId, 24, iconColor);
            addGameSection(R.string.mg_game_visual_coordination, themeId, iconColor, bitmap);
        }
        {
            themeId = 1;
            iconColor = GameRegistry.ThemeHelper.getThemeColorRes(themeId);
            Bitmap bitmap = GameRegistry.ThemeHelper.loadIconSized(themeId, 24, iconColor);
            addGameSection(R.string.mg_game_math_games, themeId, iconColor, bitmap);
        }
        SplitLineItem splitLineItem = new SplitLineItem().setHeightDp(60).setColor(0);
        items.add(splitLineItem);
        // firstLoad is cleared before fetching, so later builds neither refetch here nor reread
        // the cache.
        if (firstLoad) {
            firstLoad = false;
            fetchGames(this);
        }
    }

    @Override
    public void onEvent(int id, Object obj) {
        super.onEvent(id, obj);
        // Event 71 only needs a redraw of the existing items, while 72 needs recent games read
        // again; both wait for onResume.
        if (id == 71) {
            needsReload = true;
        } else if (id == 72) {
            pendingReload = true;//need to refetch
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            notifyDataChanged();
        }
        if (pendingReload) {
            pendingReload = false;
            fetchGames(this);
        }
    }

    @Override
    public void onItemClick(int i, BaseItem clItem) {
        super.onItemClick(i, clItem);
        Logger2.logDebug("MGTraining - onClickItem:::" + i + ":::" + clItem);
    }
}
