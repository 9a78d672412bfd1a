/*
 * Shows the multiplayer rooms as cards, newest first, under a search hint row. While the activity
 * is resumed and autoRefresh is true, it registers itself with GameRoomManager as the rooms-page
 * listener and starts polling. Each page received replaces rooms, and reload rebuilds the items
 * through loadItems. Each RoomCardItem shows a cover rendered from the game's page, the owner's
 * nickname, the room number, the time, a lock icon and an avatar that loads asynchronously.
 * Clicking a card opens the game room.
 */
package com.telnelor.module.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import app.games.ui.GameRoomManager;
import app.games.ui.LogoLoadListener;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;

import app.layout.SizeHelper;

import app.net.User;

import app.recycler.item.BaseItem;
import app.recycler.item.FlexItem;
import app.recycler.item.HintItem;

import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoomDisplay;
import com.telnelor.module.games.jsondata.MPlayersRoomPage;

import app.ui.fill.AnimUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MGPlayerRoomsActivity extends MGRecycleViewActivity implements GameRoomManager.RoomsPageListener {
    /**
     * Cover bitmaps keyed by gameId and shared by every card, so each game's page is rendered to a
     * bitmap at most once for this activity.
     */
    public HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Rooms from the latest page; loadItems sorts this list in place. Null or empty shows only the
     * hint row.
     */
    public ArrayList<MPlayersRoomDisplay> rooms;
    /**
     * Read in onCreate and filled by each card with the room number and then the game tag.
     */
    public String roomFormat;
    /**
     * When false, onResume and onPause neither bind the listener nor start or stop polling.
     */
    public boolean autoRefresh = true;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MGPlayerRoomsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldShowToolbar() {
        // Returning true makes the base onCreate call applyToolbarMargin, which pushes the list
        // below the toolbar set up here.
        setupToolbar(getString(R.string.mg_game_selector_game_room_list), true);
        return true;
    }

    @Override
    public void onItemClick(int position, BaseItem item) {
        super.onItemClick(position, item);
        if (position == 1) {
            MGPlayerRoomSearchActivity.launch2(this);
        }
    }

    @Override
    public void loadItems() {
        super.loadItems();
        {
            // Added even when there are no rooms, so the list is never empty.
            HintItem hintItem = (HintItem) new HintItem().setClickable(true).setId(1);
            hintItem.setHint(getString(R.string.mg_game_tip_search_room));
            addItem(hintItem);
        }

        ArrayList<MPlayersRoomDisplay> list = rooms;
        if (list != null && list.size() > 0) {
            // Orders by _time, descending. For example, times 300, 100, 200 become 300, 200, 100.
            // Direct comparison avoids the overflow that casting a long difference to int could
            // cause, and Collections.sort keeps equal times in their page order.
            Collections.sort(list, new Comparator<MPlayersRoomDisplay>() {
                @Override
                public int compare(MPlayersRoomDisplay o1, MPlayersRoomDisplay o2) {
                    long t1 = o1._time;
                    long t2 = o2._time;
                    if (t1 > t2) return -1;
                    else if (t1 < t2) return 1;
                    else return 0;
                }
            });

            int size = list.size();
            for (int i = 0; i < size; i++) {
                MPlayersRoomDisplay item = list.get(i);
                // Rooms whose game is not registered are skipped together with their spacer.
                GameInfo gameItem = GameRegistry.getGameItem(item._game_id);
                if (gameItem != null) {
                    addItem(new RoomCardItem(item, gameItem));
                    addSpacer();
                }
            }
            // The 60dp bottom gap is only added when at least one room came back.
            addSpacer().setHeightDp(60);
        }
    }

    @Override
    public void onRoomsPage(MPlayersRoomPage page) {
        // A null page keeps the current list instead of clearing it.
        if (page == null) {
            return;
        }

        // Replaces rather than merges, so rooms missing from the new page disappear after reload.
        rooms = page.mRoomsList;
        reload();
    }

    public class RoomCardItem extends FlexItem implements LogoLoadListener {
        public GameInfo game;
        public MPlayersRoomDisplay room;
        /**
         * The cover is 108dp high and 5/4 as wide, which is 135dp. At a density of 2, that gives
         * 216 by 270 px; the card row height equals the cover height.
         */
        public int cardWidth;
        public int cardHeight;
        public int padding;

        public ImageView2 coverView;
        public TextElement roomNumberView;
        public TextElement nickNameView;
        public TextElement timeView;
        public ImageView2 lockIcon;
        public ImageView2 avatarView;

        public RoomCardItem(MPlayersRoomDisplay room, GameInfo game) {
            this.room = room;
            this.game = game;

            cardHeight = ViewUtils.dpToPxInt(108);
            cardWidth = cardHeight * 5 / 4;
            padding = ViewUtils.dpToPxInt(12);
        }

        @Override
        public int getItemHeight(int width) {
            return cardHeight;
        }

        @Override
        public void onNodeClicked() {
            super.onNodeClicked();

            // The search screen closes itself before launching the game, so it is not left on the
            // back stack.
            if (MGPlayerRoomsActivity.this instanceof MGPlayerRoomSearchActivity) {
                finish();
            }

            // The room owner joins without a password
            String password = (room._user_id == User.getInstance().userId) ?
                    null : room._room_passwd;

            MGPlayerGameActivity.launchRoom(MGPlayerRoomsActivity.this, room._game_id,
                    room._room_uuid, password, room._room_number);
        }

        @Override
        public void onBind() {
            super.onBind();
            bindClickListener();

            // On a cache miss, the game's page is built, sized to the cover and turned into a
            // bitmap offscreen; later cards of the same game reuse that bitmap.
            Bitmap bitmap = bitmapCache.get(game.gameId);
            if (bitmap == null) {
                RenderWidget page = game.createPage().createCell(game, 2);
                dispatchNode(page);
                page.setSize(cardWidth, cardHeight);
                page.notifyOwner();
                bitmap = page.toBitmap();
                bitmapCache.put(game.gameId, bitmap);
            }
            coverView = new ImageView2(bitmap);
            dispatchNode(coverView);

            int themeColor = GameRegistry.ThemeHelper.getGameColor(game);
            int lightThemeColor = GameRegistry.ThemeHelper.getLightThemeColor(game.category);

            nickNameView = new TextElement(null, themeColor).alignStart().makeBold();
            nickNameView.setTextValue(room.nickName());
            nickNameView.setTextSizeDp(15);

            timeView = new TextElement(null, 0xFF393939).alignStart();
            timeView.setTextValue(DateTimeUtils.formatMillis(room._time, "yyyy-MM-dd HH:mm:ss"));
            timeView.setTextSizeDp(13);

            int size = ViewUtils.dpToPxInt(32);
            Bitmap lock = BitmapUtils.loadTintedResourceBitmap(R.drawable.c_ic_lock, size,size, themeColor);
            lockIcon = new ImageView2(lock);
            lockIcon.setFixedSize(size, size);

            roomNumberView = new TextElement(null, 0xFF393939).alignStart();
            // The argument order matters: the room number comes first and the game tag second,
            // matching roomFormat.
            roomNumberView.setTextValue(String.format(roomFormat, room._room_number, game.tag));

            if (DateTimeUtils.isBlank(room._room_passwd)) {
                lockIcon.setPassThrough(true);
            } else {
                lockIcon.setPassThrough(false);
            }
            roomNumberView.setTextSizeDp(13);

            dispatchNode(nickNameView);
            dispatchNode(timeView);
            dispatchNode(roomNumberView);
            dispatchNode(lockIcon);

            avatarView = new ImageView2(null);
            avatarView.renderType = 10;
            size = ViewUtils.dpToPxInt(42);
            avatarView.setFixedSize(size, size);
            avatarView.setMargin(ViewUtils.dpToPxInt(2));
            AnimUtil.applyBackground(avatarView, -1);
            // A cached logo is shown at once. Otherwise the default logo is shown and this card is
            // registered as the listener, and onLogoLoaded swaps in the real image later.
            Bitmap logo = GameRoomManager.logoCache.get(room._user_logo_url);
            if (logo == null) {
                avatarView.setBitmap(GameRoomManager.defaultLogo);
                GameRoomManager.loadLogo(MGPlayerRoomsActivity.this, room._user_logo_url, this);
            } else {
                avatarView.setBitmap(logo);
            }
            dispatchNode(avatarView);

            addNode(lightThemeColor, padding);
        }

        @Override
        public void onLayoutNode(SizeHelper helper) {
            super.onLayoutNode(helper);
            coverView.setLeft(padding);
            coverView.setFixedSize(cardWidth, cardHeight);

            // The text column starts after the left padding, the cover and a gap of one padding.
            // With 12dp padding and a 135dp cover, that is 159dp, and it stops 12dp from the right
            // edge.
            int left = padding + padding + cardWidth, right = padding;
            int width = helper.width - left - right;
            int height = helper.heightPart(0.36f);
            // Rows are split by height fraction: nickname 0–36%, room number 40–70%, time 70–100%.
            nickNameView.setPosition(left, 0);
            nickNameView.setFixedSize(width, height);

            roomNumberView.setPosition(left, helper.heightPart(0.4f));
            height = helper.heightPart(0.3f);
            roomNumberView.setFixedSize(width, height);

            timeView.setPosition(left, helper.heightPart(0.7f));
            timeView.setFixedSize(width, height);

            // The lock is pinned to the bottom-right corner and the avatar to the right edge, both
            // inset by padding.
            lockIcon.setPosition(helper.width - padding - lockIcon.width, helper.height - lockIcon.height);

            avatarView.setLeft(helper.width - padding - avatarView.width);
        }

        @Override
        public void onLogoLoaded(String url, Bitmap bitmap) {
            // Ignores loads for any other url, so a late result cannot put the wrong avatar on
            // this card.
            if (url == null || room == null || !url.equals(room._user_logo_url)) {
                return;
            }
            avatarView.setBitmap(bitmap);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView.setBackgroundColor(0xFFF1F1FE);
        // Set before any card binds: loadItems in the base onCreate only creates items, and cards
        // read roomFormat when bound during the list's layout.
        roomFormat = getString(R.string.mg_game_room_format_2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so the listener and polling stay active only while the screen is in
        // front.
        if (autoRefresh) {
            GameRoomManager.getInstance().unbindRoomsPageListener(this);
            GameRoomManager.getInstance().stopRoomUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoRefresh) {
            GameRoomManager.getInstance().setRoomsPageListener(this);
            GameRoomManager.getInstance().pollRoomPageUpdate();
        }
    }
}
