/*
 * Offers grid board sizes from 3 * 3 up to 10 * 9 as a single option row, restores the saved size
 * on start, and applies, saves and highlights each new choice. Each size travels as one packed int
 * that serves as the item value, the stored setting and the model input alike.
 */
package app.levels;

import settings.GridGameSettings;
import settings.OptionGroup;
import settings.OptionGroupList;
import settings.OptionItem;

import app.ui.node.LinearLayoutView;
import app.ui.event.EventDispatcher;
import app.ads.KeyValueStore;

import com.telnelor.module.games.R;

public class GridBoardGameOptions extends BaseGameOptions<GridGameSettings> {
    // each entry packs x in the high byte and y in the low byte
    public static final int[] boardSizes = new int[]{(3 << 8) | 3, (4 << 8) | 3, (4 << 8) | 4, (5 << 8) | 4, (5 << 8) | 5,
            (6 << 8) | 5, (6 << 8) | 6, (7 << 8) | 6, (7 << 8) | 7, (8 << 8) | 7, (8 << 8) | 8,
            (9 << 8) | 8, (9 << 8) | 9, (10 << 8) | 9};

    @Override
    public GridGameSettings createModel() {
        return new GridGameSettings();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Restores the saved packed size, falling back to 3 * 3. A stored value that is not in
        // boardSizes also snaps to 3 * 3 through nearestValue, and row 0 is then scrolled to that
        // entry's position.
        int index = loadBoard(boardSizes[0]);
        int value = nearestValue(boardSizes, index);
        selectOption(0, value);
        applyBoard(value);
        if (optionRows.size() > 0) {
            LinearLayoutView or = optionRows.get(0);
            int pos = indexOf(boardSizes, value);
            or.scrollToIndex(pos);
        }
    }

    public int loadBoard(int defValue) {
        // Integer.MAX_VALUE marks a missing entry, since no packed size comes anywhere near it.
        int value = KeyValueStore.getInt2(boardParamKey(), Integer.MAX_VALUE);
        if (Integer.MAX_VALUE == value) {
            value = defValue;
        }
        return value;
    }

    public void saveBoard(int paramValue) {
        KeyValueStore.putInt2(boardParamKey(), paramValue);
    }

    public void applyBoard(int id) {
        // Unpacks the size; for example, 1798 = (7<<8)|6 gives x 7 and y 6. Ids at or above 1284 =
        // (5<<8)|4, that is 5 * 4 and every later entry, are restricted, the same entries
        // addBoardItems marks.
        int x = (id >> 8) & 0xff;
        int y = id & 0xff;
        model.setBoardSize(x, y);
        model.setRestricted(id>=1284);
        EventDispatcher.postSend(69);
    }

    @Override
    public OptionGroupList createOptionGroup() {
        OptionGroupList group = new OptionGroupList();
        OptionGroup boards = new OptionGroup();
        boards.titleRes = R.string.mg_game_params_number_board;
        addBoardItems(boards);
        group.add(boards);
        return group;
    }

    @Override
    public void logSelection(OptionGroup option, OptionItem optionItem) {
        super.logSelection(option, optionItem);
        applyBoard(optionItem.value);
        saveBoard(optionItem.value);
        selectOption(0, optionItem.value);
    }

    public void addBoardItems(OptionGroup optionGroup) {
        for (int i = 0, length = boardSizes.length; i < length; i++) {
            OptionItem optItem = new OptionItem();
            int w = boardSizes[i];
            int x = (w >> 8) & 0xff;
            int y = w & 0xff;
            optItem.setValue(w);
            optItem.setMarked(w >= 1284);
            // The title shows x then y; for example, (4<<8)|3 reads "4 * 3".
            optItem.setTitle(x + " * " + y);
            optionGroup.append(optItem);
        }
    }

    public String boardParamKey() {
        // Returns null without params; otherwise the key is per game, for example
        // "mg_game_id_5_grid_board".
        if (params == null) {
            return null;
        }
        return "mg_game_id_" + params.gameId + "_grid_board";
    }
}
