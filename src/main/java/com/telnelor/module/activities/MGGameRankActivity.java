/*
 * Shows a paged leaderboard for one game, either all-time or for a single day when a "daily_time"
 * extra is given. Pages of 16 entries are fetched on a background thread whenever the adapter's
 * load controller asks. Entries are deduplicated by id and merged into rankItems, which is kept
 * sorted by descending score. Separately, the player's local best or day score is sent to the
 * server to get their position, which is pinned at the top. rebuildList regenerates the visible
 * items from rankItems and that pinned entry whenever order or rank numbers may have changed.
 */
package com.telnelor.module.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import app.crypto.ResponseParser;
import app.game2.MusicController;
import app.game5.GameRecordDao;
import app.gamerank.RankItemRequest;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.net.User;
import app.net.UserHttpClient;
import app.recycler.item.LoadController;
import app.recycler.item.SplitLineItem;
import app.task.ThreadUtils;

import app.json.JsonMap;
import app.json.TypeToken;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.BodyIntValue;
import com.telnelor.module.games.jsondata.MGGameRankData;

import java.util.ArrayList;
import java.util.List;

public class MGGameRankActivity extends MGRecycleViewActivity {
    public static void launch(Context from, int gameId) {
        Intent intent = new Intent(from, MGGameRankActivity.class);
        intent.putExtra("game_id", gameId);
        from.startActivity(intent);
    }

    public static void launchDaily(Context from, int gameId, long time) {
        Intent intent = new Intent(from, MGGameRankActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("daily_time", time);
        from.startActivity(intent);
    }

    /**
     * Ids already added, so an entry repeated across pages is skipped. Entries with id 0 are never
     * tracked and are always added.
     */
    public SparseIntArray seenIds = new SparseIntArray();
    /**
     * Ranked entries sorted by score, highest first; items is rebuilt from this list.
     */
    public ArrayList<RankItemRequest> rankItems = new ArrayList<>();
    public GameInfo game;
    public LoadController refreshHelper;
    /**
     * Set by insertRankItem when an entry had to go before the tail, which leaves later rank
     * numbers stale until rebuildList runs.
     */
    public boolean needsRelayout = false;
    /**
     * Server rank for the player: _value is the zero-based position and _value_2 is the local
     * score that was sent.
     */
    public BodyIntValue myRankValue;
    public long dailyTime;
    public String scoreFormat;

    @Override
    public SplitLineItem addHeaderItem() {
        SplitLineItem lineItem = new SplitLineItem().setHeightDp(12).setColor(Color.TRANSPARENT);
        items.add(lineItem);
        return lineItem;
    }


    /**
     * Clears and refills items: an optional pinned own-rank row, then every ranked entry with a
     * spacer after each. Rank numbers are recomputed here so that ties share the number of the
     * first tied entry; for example, scores 90, 90, 80 become ranks 1, 1, 3.
     */
    public void rebuildList() {
        items.clear();
        ensurePlaceholder();
        final int size = rankItems.size();
        int myRankId = -1;
        int offset = -1;
        if (myRankValue != null && User.getInstance().isLoggedIn()) {
            //add my rank
            MGGameRankData data = new MGGameRankData();
            data._user_id = User.getInstance().userId;
            data._score = myRankValue._value_2;
            // The server position is zero-based, so 0 shows as rank 1.
            data.rank_index = myRankValue._value + 1;
            data._nick_name = String.format(getString(R.string.mg_format_game_my_rank_title), User.getInstance().getNickName());
            data._sdk_logourl = User.getInstance().getAvatarUrlSized();
            data.game_id = game.gameId;
            data.formatAfterScore = String.format(scoreFormat, String.valueOf(data._score));
            RankItemRequest item = new RankItemRequest(data).setSelected(true);
            items.add(item);

            //增加space 区分
            SplitLineItem space = new SplitLineItem().setHeightDp(12).setColor(Color.TRANSPARENT);
            items.add(space);
            myRankId = data._user_id;
            // The local score becomes the threshold for hiding the player's own list rows below.
            offset = data._score;
        }

        //add rank items
        for (int i = 0; i < size; i++) {
            RankItemRequest item = rankItems.get(i);
            MGGameRankData data = item.rankData;
            if (i > 0 && data._score == rankItems.get(i - 1).rankData._score) {
                data.rank_index = rankItems.get(i - 1).rankData.rank_index;
            } else {
                data.rank_index = i + 1;
            }
            // Drops the player's own list rows whose score does not exceed the pinned one, so the
            // same result is not shown twice. With no pinned rank, myRankId is -1 and nothing is
            // dropped.
            if (data._user_id == myRankId && data._score <= offset) {
                continue;
            }
            items.add(item);
            //增加space 区分
            SplitLineItem space = new SplitLineItem().setHeightDp(12).setColor(Color.TRANSPARENT);
            items.add(space);
        }
    }

    /**
     * Handles one fetched page. Each new entry is inserted into rankItems and also appended to
     * items with a spacer. If an insert went out of order, or an own rank is pinned, the whole
     * list is rebuilt so order and numbers stay consistent.
     */
    public void appendRankItems(List<MGGameRankData> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        ensurePlaceholder();
        // Reset for each page, so only inserts from this page decide whether to rebuild.
        needsRelayout = false;
        //Add rank items
        final int rankSize = datas.size();
        for (int j = 0; j < rankSize; j++) {
            MGGameRankData data = datas.get(j);
            if (data._id != 0) {
                if (seenIds.get(data._id, 0) != 0) {
                    continue;
                }
                seenIds.put(data._id, data._id);
            }
            data.game_id = game.gameId;
            data.formatAfterScore = String.format(scoreFormat, String.valueOf(data._score));
            RankItemRequest item = new RankItemRequest(data);
            insertRankItem(item);
            items.add(item);
            //增加space 区分
            addHeaderItem();
        }
        if (needsRelayout || myRankValue != null) {
            rebuildList();
        }
        notifyDataChanged();
    }

    /**
     * A null result or a position of -1 means there is no rank, and the list is left as it is.
     */
    public void setMyRank(BodyIntValue originalValue) {
        if (originalValue == null || originalValue._value == -1) {
            return;
        }
        myRankValue = originalValue;
        rebuildList();
        notifyDataChanged();
    }

    //插入一个排名item
    public void insertRankItem(RankItemRequest rankItem) {
        // In the common case the new score is not above the tail, so the entry is appended with
        // the next rank, or with the tail's rank on a tie. A higher score is placed after the last
        // entry that beats it, found by scanning from the end. With scores 100, 80 and a new 90,
        // the scan stops at 100 and inserts at index 1; if nothing beats it, index stays 0 and the
        // entry goes first.
        final int size = rankItems.size();
        rankItem.rankData.rank_index = size + 1;
        if (size <= 0) {
            //第一个rank
            rankItems.add(rankItem);
            return;
        }
        //上一个数据
        RankItemRequest lastItem = rankItems.get(size - 1);
        //最后一个排名比原数据大。则需要重新排
        MGGameRankData rankData = rankItem.rankData;
        MGGameRankData lastRankData = lastItem.rankData;
        if (rankData._score > lastRankData._score) {
            needsRelayout = true;
            int index = 0;
            for (int i = size - 1; i >= 0; i--) {
                if (rankData._score < rankItems.get(i).rankData._score) {
                    index = i + 1;
                    break;
                }
            }
            rankItems.add(index, rankItem);
        } else {
            if (rankData._score == lastRankData._score) {
                rankData.rank_index = lastRankData.rank_index;
            }
            rankItems.add(rankItem);
        }
    }

    /**
     * Fetches the next page of 16 in the background. headerPadding is the page counter: page 0
     * asks for offset 0, and page 2 asks for offset 32.
     */
    public void loadRankPage() {
        if (game == null) {
            onItemsLoaded(null);
            return;
        }
        final int page = headerPadding;
        final int gameId = game.gameId;
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<List<MGGameRankData>>() {
            @Override
            public List<MGGameRankData> compute() {
                JsonMap map = new JsonMap();
                final int listSize = 16;
                map.put("page_index", page * listSize);
                map.put("page_size", listSize);
                map.put("_game_id", gameId);
                map.put("_daily_time", dailyTime);
                //获取rank数据 在线程池中获取数据
                JsonMap json = UserHttpClient.postJson(map, "https://203.0.113.1:9443/app/user/game/rank");

                if (ResponseParser.isSuccess(json)) {
                    List<MGGameRankData> array = ResponseParser.getParsedData(json, new TypeToken<List<MGGameRankData>>() {
                    });
                    return array;
                } else {
                    setDeliverResult(false);
                    return null;
                }
            }

            @Override
            public void onFail(Object errorObj) {
                // Results for a page that is no longer current are ignored, so a late reply cannot
                // be applied twice or out of order.
                if (page != headerPadding) {
                    return;
                }
                // A failed current page pauses further loading and redraws the list.
                refreshHelper.pause();
                refreshList();
            }

            @Override
            public void onSuccess(List<MGGameRankData> result) {
                if (page != headerPadding) {
                    return;
                }
                // The counter advances before items are handed on, so the next load request asks
                // for the following page.
                headerPadding++;
                onItemsLoaded(result);
                appendRankItems(result);
            }
        });
    }

    /**
     * Runs only for a signed-in player. It reads the stored day score when a daily time is set,
     * otherwise the best score, and asks the server for the matching position.
     */
    public void loadMyRank() {
        if (game == null) {
            return;
        }
        if (!User.getInstance().isLoggedIn()) {
            return;
        }
        final int gameId = game.gameId;
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<BodyIntValue>() {
            @Override
            public BodyIntValue compute() {
                int score;
                if (dailyTime > 0) {
                    score = GameRecordDao.getDayScore(gameId, dailyTime);
                } else {
                    score = GameRecordDao.getBestScore(gameId);
                }
                // Without a positive local score there is nothing to rank, so no request is sent.
                if (score <= 0) {
                    return null;
                }
                JsonMap map = new JsonMap();
                map.put("_score", score);
                map.put("_game_id", gameId);
                map.put("_daily_time", dailyTime);
                //获取rank数据 在线程池中获取数据
                JsonMap json = UserHttpClient.postJson(map, "https://203.0.113.1:9443/app/user/game/myrank");

                if (ResponseParser.isSuccess(json)) {
                    BodyIntValue value = ResponseParser.getDataAs(json, BodyIntValue.class);
                    if (value != null) {
                        // The score that was sent is stored on the result so rebuildList can show
                        // it and compare against it.
                        value.setValue2(score);
                        return value;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(BodyIntValue result) {
                setMyRank(result);
            }
        });
    }

    @Override
    public int getAdPosition() {
        return 102;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme helper runs before super.onCreate and may receive null; the activity then
        // finishes.
        game = GameRegistry.getGameItem(getIntent().getIntExtra("game_id", 0));
        GameRegistry.ThemeHelper.applyActionBarTheme(this, game);
        super.onCreate(savedInstanceState);
        if (game == null) {
            finish();
            return;
        }
        // Defaults to 0 when absent, which selects the all-time title and the best-score lookup.
        dailyTime = getIntent().getLongExtra("daily_time", 0);
        setActionBarTitle(String.format(getString(dailyTime > 0 ? R.string.mg_format_game_title_daily_rank : R.string.mg_format_game_title_rank), game.tag));
        refreshHelper = new LoadController() {
            @Override
            public void load() {
                loadRankPage();
            }
        };
        adapter.setLoadMoreView(refreshHelper);
        rankItems.clear();
        scoreFormat = getString(R.string.mg_format_game_rank_score);
        // The own-rank request starts immediately, while pages arrive through the load controller;
        // setMyRank rebuilds the list whenever the own rank lands.
        loadMyRank();
        tintBanner(game);

        adapter.setFooterCount(72);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicController.scheduleMusicStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicController.scheduleMusicStart();
    }


}
