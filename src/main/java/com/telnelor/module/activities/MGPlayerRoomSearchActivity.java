/*
 * Searches for one multiplayer room by its number, reusing the room list screen's card and list
 * machinery. loadItems builds only a search input plus, once a query has found a room whose game
 * is registered, a spacer and a single room card. A non-blank query goes through searchRoom to
 * GameRoomManager, whose callback stores the result in searchedRoom and calls reload to rebuild
 * the list. autoRefresh is cleared so the inherited resume and pause hooks never start room
 * polling here.
 */
package com.telnelor.module.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.Nullable;

import app.util.DateTimeUtils;

import app.games.ui.GameRoomManager;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;

import app.log.Logger2;

import app.recycler.item.BaseViewHolder;
import app.recycler.item.SearchItem;
import app.recycler.item.SearchPanelHolder;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.module.games.jsondata.MPlayersRoomDisplay;

public class MGPlayerRoomSearchActivity extends MGPlayerRoomsActivity {
    /**
     * Last found room, written by searchCallback and read by loadItems; null shows just the search
     * input.
     */
    public MPlayersRoom searchedRoom;

    public static void launch2(Context context) {
        Intent intent = new Intent(context, MGPlayerRoomSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void loadItems() {
        // super.loadItems is not called, so the parent's hint row and room list never appear; the
        // search input is always row 0.
        addItem(new SearchInputHandler().setHint(getString(R.string.mg_game_tip_search_room)));

        if (searchedRoom != null) {
            MPlayersRoomDisplay display = MPlayersRoomDisplay.convert(searchedRoom);
            GameInfo gameItem = GameRegistry.getGameItem(display._game_id);
            // A room whose game id has no registered GameInfo cannot be drawn as a card, so only
            // the search input is shown.
            if (gameItem != null) {
                addSpacer();
                addItem(new RoomCardItem(display, gameItem));
            }
        }
    }

    public class SearchInputHandler extends SearchItem {
        // Number keyboard for the room number; SearchItem has no such hook yet, so nothing calls it.
        public void setupSearchView(BaseViewHolder holder) {
            SearchPanelHolder self = (SearchPanelHolder) holder.self();
            self.searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void onSearch(String key) {
            Logger2.logDebug("========onSearch===" + key);
            // Blank input never reaches the network and only shows a toast.
            if (DateTimeUtils.isBlank(key)) {
                showShortToast(R.string.mg_game_tip_room_empty);
            } else {
                searchRoom(key);
            }
        }
    }

    public GameRoomManager.GamePathCallback searchCallback = new GameRoomManager.GamePathCallback() {
        @Override
        public void onPathResult(boolean success, MPlayersRoom room, String roomId) {
            // A failed query leaves the previous result and list as they are; a successful query
            // that finds no room clears searchedRoom and names the queried id in a toast.
            if (!success) return;

            searchedRoom = room;
            if (room == null) {
                String error = String.format(getString(R.string.mg_game_tip_no_query_room_format), roomId);
                showNonEmptyToast(error);
            }
            reload();
        }
    };

    public void searchRoom(String roomId) {
        onSetup();
        GameRoomManager.getInstance().queryGamePath(this, searchCallback, roomId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared after super.onCreate but before onResume runs, so the inherited onResume and
        // onPause skip binding the rooms-page listener and polling; the list changes only through
        // searches.
        autoRefresh = false;
    }
}
