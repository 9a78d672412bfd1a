/*
 * Builds a list of board items, six of which are tracked in items2 and stamped with the selected
 * id. Event 70 carrying an Integer switches the selection and restamps the tracked items in place,
 * and event 67 defers a redraw to the next resume.
 */
package app.games;

import app.gamerank.BoardRequest;

import java.util.ArrayList;

public class SettingsFragment extends GameListFragment {
    public int selectedId = 1;

    public void addBoardItem(BoardRequest item) {
        item.setSecond(selectedId);
        super.addItem(item);
        items2.add(item);
    }

    public ArrayList<BoardRequest> items2 = new ArrayList<>();

    @Override
    public void buildItems() {
        super.buildItems();
        // Cleared first so a rebuild does not keep tracked items from the previous build.
        items2.clear();
        // This first item goes through plain addItem, so it is not tracked and never gets the
        // selected id.
        addItem(new BoardRequest());
        addBoardItem(new BoardRequest().setKind(2));
        addBoardItem(new BoardRequest().setKind(3).setFirst(3));
        addBoardItem(new BoardRequest().setKind(3).setFirst(4));
        addBoardItem(new BoardRequest().setKind(3).setFirst(5));
        addBoardItem(new BoardRequest().setKind(3).setFirst(6));
        addBoardItem(new BoardRequest().setKind(3).setFirst(2));
    }

    public void updateItems() {
        for (BoardRequest item : items2) {
            item.setSecond(selectedId);
        }
        notifyDataChanged();
    }

    public boolean needsRefresh;

    @Override
    public void onEvent(int id, Object obj) {
        super.onEvent(id, obj);
        if (id == 67) {
            needsRefresh = true;
        } else if (id == 70 && obj instanceof Integer) {
            int tab = (Integer) obj;
            // Selecting the same tab again is ignored, which avoids a needless redraw.
            if (selectedId == tab) {
                return;
            }
            selectedId = tab;
            updateItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            notifyDataChanged();
        }
    }
}
