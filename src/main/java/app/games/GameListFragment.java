/*
 * Base list fragment for the game screens: it fills the shared item list with spacers, bold
 * section headers and game-list rows, and backs that list with a game list adapter.
 */
package app.games;

import android.graphics.Bitmap;

import app.fragment.BaseListFragment;
import app.gamelist.GameListAdapter;
import app.gamerank.ListRequest;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.BoldTextItem;
import app.recycler.item.SplitLineItem;

import java.util.ArrayList;

public class GameListFragment extends BaseListFragment {
    @Override
    public SplitLineItem newItem() {
        SplitLineItem item = new SplitLineItem().setHeightDp(12);
        items.add(item);
        return item;
    }

    @Override
    public SplitLineItem newCenteredItem() {
        SplitLineItem item = new SplitLineItem().setHeightDp(12).setColor(0);
        items.add(item);
        return item;
    }

    /**
     * Each header is preceded by a 12dp spacer with color 0.
     */
    public void addHeader(int titleRes, int iconColor, Bitmap bitmap) {
        items.add(new SplitLineItem().setHeightDp(12).setColor(0));
        BoldTextItem headerItem = new BoldTextItem().setTextRes(titleRes).setColor(iconColor).setBold(true).setBitmap(bitmap);
        items.add(headerItem);
    }

    /**
     * The whole game list is wrapped in one ListRequest item.
     */
    public void addGameList(ArrayList<GameInfo> games) {
        items.add(new ListRequest(games));
    }

    /**
     * A category with no games adds nothing, not even the header spacer.
     */
    public void addGameSection(int titleRes, int themeId, int iconColor, Bitmap bitmap) {
        ArrayList<GameInfo> games = GameRegistry.getCategoryGames(themeId);
        if (games.size() > 0) {
            addHeader(titleRes, iconColor, bitmap);
            addGameList(games);
        }
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        GameListAdapter adapter = new GameListAdapter(getCLActivity(), items);
        return adapter;
    }
}
