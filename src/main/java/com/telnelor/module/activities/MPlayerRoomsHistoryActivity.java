/*
 * Lists the signed-in user's played game rooms one page at a time in a recycler list. The footer's
 * load-more callback calls loadNextPage, which fetches 16 records on a background thread for the
 * current pageIndex. Only results for the page that is still current are applied: pageIndex
 * advances, and appendRecords turns each record into a RoomHistoryItem row. Each row draws a cover
 * bitmap rendered from the game's own cell and cached per game, with title, score, time, rank,
 * reward and owner badge beside it.
 */
package com.telnelor.module.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.ui.fill.AnimUtil;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.json.JsonMap;
import app.json.TypeToken;
import app.layout.SizeHelper;
import app.net.User;
import app.net.UserHttpClient;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.recycler.item.FlexItem;
import app.recycler.item.LoadController;
import app.crypto.ResponseParser;
import app.task.ThreadUtils;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.GameRoomPlayerInfo;

import java.util.HashMap;
import java.util.List;

public class MPlayerRoomsHistoryActivity extends MGRecycleViewActivity {

    /**
     * Cover bitmaps keyed by GameInfo.gameId and filled lazily in applyStyle, so every row of
     * the same game reuses one rendered cover; nothing here ever clears the map.
     */
    public HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Zero-based number of the next page to request; loadItems resets it to 0, and only onSuccess
     * for the matching page increments it.
     */
    public int pageIndex;
    public LoadController loadController;
    /**
     * Loaded in onCreate only when a user is signed in; it is formatted with the room number and
     * then the score text.
     */
    public String historyFormat;
    /**
     * Formatted with the reward score already turned into a string.
     */
    public String rewardFormat;
    /**
     * Compared with each record's _room_user_id to decide whether the owner badge is shown.
     */
    public int userId;

    /**
     * One history row: the cover at the left, three text lines to its right, and the rank circle
     * and reward text against the right edge.
     */
    public class RoomHistoryItem extends FlexItem {
        public GameRoomPlayerInfo info;
        public GameInfo gameInfo;
        public ImageView2 coverImage;
        public TextElement titleText;
        public TextElement rewardText;
        public TextElement timeText;
        public TextElement scoreText;
        public TextElement rankLabel;
        public TextElement ownerBadge;
        public int padding;
        public int itemWidth;
        public int itemHeight;

        /**
         * The cover keeps a 5:4 ratio with integer division; at density 2 the height is 180 px and
         * the width is 180 * 5 / 4 = 225 px.
         */
        public RoomHistoryItem(GameRoomPlayerInfo gameRoomPlayerInfo, GameInfo gameInfo) {
            this.itemHeight = ViewUtils.dpToPxInt(90.0f);
            this.itemWidth = (this.itemHeight * 5) / 4;
            this.padding = ViewUtils.dpToPxInt(12.0f);
            this.info = gameRoomPlayerInfo;
            this.gameInfo = gameInfo;
        }

        @Override
        public void onNodeClicked() {
            super.onNodeClicked();
        }

        @Override
        public void applyStyle() {
            super.applyStyle();
            bindClickListener();
            // The key is the game's id, so any two GameInfo objects with equal gameId
            // share one cover.
            Bitmap bitmap = MPlayerRoomsHistoryActivity.this.bitmapCache.get(this.gameInfo.gameId);
            if (bitmap == null) {
                // Render the game's cell once and cache it as a bitmap per game
                RenderWidget createCell = this.gameInfo.createPage().createCell(this.gameInfo, 2);
                dispatchNode(createCell);
                // The cell is measured at the cover's exact size before toBitmap, so the cached
                // bitmap matches the fixed size the cover gets in onLayoutNode.
                createCell.setSize(this.itemWidth, this.itemHeight);
                createCell.notifyOwner();
                bitmap = createCell.toBitmap();
                MPlayerRoomsHistoryActivity.this.bitmapCache.put(this.gameInfo.gameId, bitmap);
            }
            this.coverImage = new ImageView2(bitmap);
            dispatchNode(this.coverImage);
            int textColor = GameRegistry.ThemeHelper.getGameColor(this.gameInfo);
            int color = GameRegistry.ThemeHelper.getGameColor(this.gameInfo);
            this.titleText = new TextElement(null, -13027015).alignStart();
            this.titleText.setTextValue(this.gameInfo.tag);
            this.titleText.setTextSizeDp(15.0f);
            this.rewardText = new TextElement(null, textColor).alignEnd().makeBold();
            this.rewardText.setTextSizeDp(15.0f);
            this.rewardText.getMargin().right += 10;
            // Reward text is filled only for a positive reward; with zero or less it is set to
            // pass-through and gets no text.
            if (this.info._reward_score > 0) {
                this.rewardText.setTextValue(
                        String.format(MPlayerRoomsHistoryActivity.this.rewardFormat, new Object[]{String.valueOf(this.info._reward_score)}));
                this.rewardText.setPassThrough(false);
            } else {
                this.rewardText.setPassThrough(true);
            }
            this.rankLabel = new TextElement(null, textColor).makeBold();
            this.rankLabel.setTextSizeDp(12.0f);
            AnimUtil.applyBackground(this.rankLabel, color).setType(4);
            int dp = ViewUtils.dpToPxInt(22.0f);
            this.rankLabel.setFixedSize(dp, dp);
            // The rank needs both a positive score and a rank of 0 or more; the rank is
            // zero-based, so _rank 0 displays "1".
            if (this.info._game_score > 0 && this.info._rank > -1) {
                this.rankLabel.setPassThrough(false);
                this.rankLabel.setTextValue(String.valueOf(this.info._rank + 1));
            } else {
                this.rankLabel.setPassThrough(true);
            }
            this.timeText = new TextElement(null, -13027015).alignStart();
            this.timeText.setTextValue(DateTimeUtils.formatMillis(this.info._time, "yyyy-MM-dd HH:mm:ss"));
            this.timeText.setTextSizeDp(13.0f);
            this.scoreText = new TextElement(null, -13027015).alignStart();
            // A score of zero or less shows "--" unless the game is over; with _game_score 0 and
            // isGameOver() true the row shows "0".
            String valueOf = (this.info._game_score > 0 || this.info.isGameOver()) ? String.valueOf(this.info._game_score)
                    : "--";
            this.scoreText.setTextValue(String.format(MPlayerRoomsHistoryActivity.this.historyFormat, new Object[]{
                    this.info._room_number,
                    valueOf
            }));
            this.scoreText.setTextSizeDp(13.0f);
            dispatchNode(this.titleText);
            dispatchNode(this.timeText);
            dispatchNode(this.scoreText);
            dispatchNode(this.rankLabel);
            dispatchNode(this.rewardText);
            this.ownerBadge = new TextElement(
                    MPlayerRoomsHistoryActivity.this.getString(R.string.mg_game_user_room_owner), -1);
            this.ownerBadge.setTextSizeDp(10.0f);
            this.ownerBadge.setFixedSize(ViewUtils.dpToPxInt(24.0f), ViewUtils.dpToPxInt(16.0f));
            AnimUtil.applyBackground(this.ownerBadge, 1073741824);
            // The badge is pass-through on every row whose room owner id differs from the
            // signed-in user's id.
            if (MPlayerRoomsHistoryActivity.this.userId == this.info._room_user_id) {
                this.ownerBadge.setPassThrough(false);
            } else {
                this.ownerBadge.setPassThrough(true);
            }
            dispatchNode(this.ownerBadge);
        }

        @Override
        public int getItemHeight(int i) {
            return this.itemHeight;
        }

        @Override
        public void onLayoutNode(SizeHelper size) {
            super.onLayoutNode(size);
            this.coverImage.setLeft(this.padding);
            this.coverImage.setFixedSize(this.itemWidth, this.itemHeight);
            // Pins the badge to the cover's bottom-right corner: x = padding + itemWidth - badge
            // width, y = itemHeight - badge height.
            this.ownerBadge.setPosition(
                    ((this.coverImage.left + this.itemWidth) - this.ownerBadge.width), this.itemHeight - this.ownerBadge.height);

            // Text starts one padding after the cover; at density 2 that is 24 + 24 + 225 = 273
            // px.
            int textAreaLeft = this.padding + this.padding + this.itemWidth;
            int textAreaWidth = size.width - textAreaLeft - this.padding;
            // Rows split by height fractions: the title takes the top 36%, score starts at 40% and
            // time at 70%, each 30% tall; a 180 px row gives about 64, 72 and 126.
            int titleHeight = size.heightPart(0.36f);
            this.titleText.setPosition(textAreaLeft, 0);
            this.titleText.setFixedSize(textAreaWidth, titleHeight);
            this.rewardText.setFixedSize(size.width - this.padding, titleHeight);
            this.scoreText.setPosition(textAreaLeft, size.heightPart(0.4f));
            int rowHeight = size.heightPart(0.3f);
            this.scoreText.setFixedSize(textAreaWidth, rowHeight);
            this.timeText.setPosition(textAreaLeft, size.heightPart(0.7f));
            this.timeText.setFixedSize(textAreaWidth, rowHeight);
            // The rank circle is right-aligned inside the padding and offset within the time row
            // by SizeHelper.halfDifferenceInt.
            this.rankLabel.setPosition(
                    (size.width - this.padding) - this.rankLabel.width,
                    this.timeText.top + SizeHelper.halfDifferenceInt(rowHeight, this.rankLabel.width));
        }
    }

    @Override
    public boolean shouldShowToolbar() {
        // Sets the toolbar title with a back control, then reports that the toolbar is shown.
        setupToolbar(getString(R.string.mg_game_title_played_list), true);
        return true;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public void loadItems() {
        super.loadItems();
        // Reset after the base reload so the next request starts again at page 0, and any
        // in-flight response for an older page is dropped.
        this.pageIndex = 0;
    }

    /**
     * A null or empty list changes nothing and does not notify; null records and records whose
     * _game_id has no registered game are skipped.
     */
    public void appendRecords(List<GameRoomPlayerInfo> list) {
        if (list != null && list.size() != 0) {
            ensurePlaceholder();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                GameRoomPlayerInfo gameRoomPlayerInfo = list.get(i);
                if (gameRoomPlayerInfo != null) {
                    GameInfo gameItem = GameRegistry.getGameItem(gameRoomPlayerInfo._game_id);
                    if (gameItem != null) {
                        this.items.add(new RoomHistoryItem(gameRoomPlayerInfo, gameItem));
                        // Called once per row actually added, not per input record.
                        addHeaderItem();
                    }
                }
            }
            // A single change notification after the whole batch.
            notifyDataChanged();
        }
    }

    public void loadNextPage() {
        // Signed out: no request is made and the loading state is left as it is.
        if (!User.getInstance().isLoggedIn()) {
            return;
        }
        // Captured so the callbacks can tell whether the list was reset or advanced while this
        // request ran.
        final int page = this.pageIndex;
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<List<GameRoomPlayerInfo>>() {
            @Override
            public void onFail(Object obj) {
                // A failure for a page that is no longer current is ignored.
                if (page == MPlayerRoomsHistoryActivity.this.pageIndex) {
                    MPlayerRoomsHistoryActivity.this.refreshList();
                }
            }

            @Override
            public List<GameRoomPlayerInfo> compute() {
                JsonMap jsonMap = new JsonMap();
                // page_index is a record offset, not a page number: page 2 sends 2 * 16 = 32.
                jsonMap.put("page_index", Integer.valueOf(page * 16));
                jsonMap.put("page_size", Integer.valueOf(16));
                JsonMap postJson = UserHttpClient.postJson(jsonMap,
                        "https://203.0.113.10:9443/app/user/gameroom/historylist");
                if (ResponseParser.isSuccess(postJson)) {
                    return ResponseParser.getParsedData(postJson,
                            new TypeToken<List<GameRoomPlayerInfo>>() {
                            });
                }
                // On an unsuccessful response, calls setDeliverResult(false) and returns null
                // instead of parsed data.
                setDeliverResult(false);
                return null;
            }

            @Override
            public void onSuccess(List<GameRoomPlayerInfo> list) {
                // Results for a stale page are dropped entirely, including the pageIndex
                // increment.
                if (page == MPlayerRoomsHistoryActivity.this.pageIndex) {
                    MPlayerRoomsHistoryActivity mPlayerRoomHistoryActivity = MPlayerRoomsHistoryActivity.this;
                    mPlayerRoomHistoryActivity.pageIndex = mPlayerRoomHistoryActivity.pageIndex + 1;
                    MPlayerRoomsHistoryActivity.this.finishLoading();
                    MPlayerRoomsHistoryActivity.this.appendRecords(list);
                    // A null list or one with fewer than 16 records also calls refreshList after
                    // the rows are added.
                    if (list == null || list.size() < 16) {
                        MPlayerRoomsHistoryActivity.this.refreshList();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Footer loads go through loadNextPage, which checks sign-in again itself.
        this.loadController = new LoadController() {
            @Override
            public void load() {
                Log.d("MPayOrdersActivity", "==============onLoadFooterData============");
                MPlayerRoomsHistoryActivity.this.loadNextPage();
            }
        };
        // Registered before the sign-in check, so it is also in place on the path that finishes
        // the activity.
        this.adapter.setLoadMoreView(this.loadController);
        if (!User.getInstance().isLoggedIn()) {
            showShortToast(R.string.m_tip_user_login);
            finish();
            return;
        }
        this.historyFormat = getString(R.string.mg_game_room_history_format);
        this.rewardFormat = getString(R.string.mg_game_user_reward_score_format);
        this.userId = User.getInstance().userId;
    }
}
