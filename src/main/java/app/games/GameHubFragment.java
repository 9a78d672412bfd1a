/*
 * Hub screen listing the player's scores, room entries, a game grid, a played list and an account
 * item, separated by spacers. On each resume it rebuilds the list, and when the user is logged in
 * it also posts to the score endpoint on a background thread. A successful parse replaces the
 * cached scores and rebuilds again, while a logged-out user's scores are cleared. Item nodes read
 * scores through getScores, which never returns null.
 */
package app.games;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.ResponseParser;
import app.games.ui.GameGridNode;
import app.games.ui.MyScoresNode;
import app.games.ui.RoomsEntryNode;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.recycler.item.AccountItem;
import app.recycler.item.BaseItem;
import app.recycler.item.BoldTextItem;
import app.task.ThreadUtils;

import app.json.JsonMap;
import app.json.TypeToken;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayerScoresInfo;

public class GameHubFragment extends GameListFragment {
    @Override
    public void buildItems() {
        super.buildItems();
        newCenteredItem();
        addItem(new MyScoresNode(this));
        newCenteredItem();
        addItem(new RoomsEntryNode(this, 1, getString(R.string.mg_game_selector_entry_game_room)));
        BoldTextItem headerItem = new BoldTextItem();
        headerItem.setTextRes(R.string.mg_game_title_create_game_room);
        addItem(headerItem);
        addItem(new GameGridNode(this));
        newCenteredItem();
        addItem(new RoomsEntryNode(this, 2, getString(R.string.mg_game_title_played_list)));
        newCenteredItem();
        addItem(new AccountItem(getMBaseActivity()));
        // A 68dp spacer closes the list at the bottom.
        newCenteredItem().setHeightDp(68);
    }

    public MPlayerScoresInfo scores;

    /**
     * Lazily creates an empty score object, so nodes can render before any fetch finishes or while
     * logged out.
     */
    public MPlayerScoresInfo getScores() {
        if (scores == null) {
            scores = new MPlayerScoresInfo();
        }
        return scores;
    }

    public void fetchScores() {
        // Logged-out users skip the request entirely.
        if (!User.getInstance().isLoggedIn()) {
            return;
        }
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<MPlayerScoresInfo>() {
            @Override
            public MPlayerScoresInfo compute() {
                final String url2 = "https://203.0.113.10:9443/app/user/gameplayer/scores";
                JsonMap map2 = new JsonMap();
                JsonMap response = UserHttpClient.postJson(map2, url2);
                // A non-OK result yields null, which onSuccess ignores, leaving the previous
                // scores in place.
                if (!UserHttpClient.isResultOk(response)) {
                    return null;
                }
                MPlayerScoresInfo info = ResponseParser.getParsedData(response,
                        new TypeToken<MPlayerScoresInfo>() {
                        });
                return info;
            }

            @Override
            public void onSuccess(MPlayerScoresInfo result) {
                super.onSuccess(result);
                if (result != null) {
                    scores = result;
                    // Rebuilds so the score nodes pick up the new data.
                    refresh(GameHubFragment.this);
                }
            }
        });
    }

    public static void refresh(GameHubFragment hubFragment) {
        hubFragment.reloadItems();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLoggedIn = User.getInstance().isLoggedIn();
        if (isLoggedIn) {
            fetchScores();
        } else {
            // After logout getScores hands out a fresh empty object instead of the old player's
            // data.
            scores = null;
        }
        // Rebuilds at once with whatever scores are cached; a fetch that succeeds rebuilds again.
        reloadItems();
        Logger2.logDebug("=======onResume=======");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Coloring is skipped when no root view exists.
        if (rootView == null) {
            return;
        }
        rootView.setBackgroundColor(0xfff1f1fe);
    }


    @Override
    public void onItemClick(int i, BaseItem clItem) {
        super.onItemClick(i, clItem);
        Logger2.logDebug("onClickItem--ID:" + i);
    }
}
