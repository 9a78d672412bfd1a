/*
 * Builds three option rows for math games 1 and 2: the maximum number, an operator or count
 * choice, and a third numeric choice. It restores saved choices on start and stores each new pick
 * per game and group type. Each group's items come from a value array with a parallel boolean
 * array, and a true flag both marks the item and sets a bit in selectionBits when that item is
 * chosen. Bit 1 tracks the first group, bit 2 the second (game 1 only) and bit 4 the third, and
 * the model is restricted while any bit is set. Other game ids get no groups, and onInit does
 * nothing beyond the base setup.
 */
package app.levels;

import app.game.setting.GameSetting;
import settings.OptionGroup;
import settings.OptionGroupList;
import settings.OptionItem;

import app.mathgame.ProblemFactory;
import app.ui.event.EventDispatcher;
import app.ads.KeyValueStore;

import com.telnelor.module.games.R;

public class MathGameOptions extends BaseGameOptions<GameSetting> {
    /**
     * Value and flag arrays are read together by index in isEnabled and addNumberItems, so each
     * pair must have equal lengths.
     */
    public final int[] gridSizes = new int[]{6, 9, 12, 16, 25, 36};
    public final boolean[] gridSizeEnabled = new boolean[]{false, false, false, true, true, true};
    public final int[] maxNumbersAdvanced = new int[]{10, 20, 50, 100};
    public final boolean[] maxNumberEnabledAdvanced = new boolean[]{false, false, true, true};
    public final int[] maxNumbers = new int[]{10, 20, 50, 100};
    public final boolean[] maxNumberEnabled = new boolean[]{false, false, true, true};

    public final int[] signModes = ProblemFactory.ALL_OPS;
    public final int[] equationCounts = new int[]{1, 3};
    /**
     * Holds bits 1, 2 and 4, one per group; saveAndReport turns any nonzero value into a
     * restricted model.
     */
    public int selectionBits=0;

    @Override
    public GameSetting createModel() {
        return new GameSetting();
    }

    @Override
    public OptionGroupList createOptionGroup() {
        OptionGroupList group = new OptionGroupList();
        // Groups are added in type order 0, 1, 2, so each type equals its row index; selectOption
        // relies on this when it is called with a type constant.
        switch (params.gameId) {
            case 1:
                OptionGroup max = new OptionGroup();
                max.titleRes = R.string.mg_game_params_max_number;
                max.type=PARAM_SELECTED;
                addNumberItems(maxNumbers, maxNumberEnabled, max);

                OptionGroup sign = new OptionGroup();
                sign.titleRes = R.string.mg_game_params_sign_mode;
                sign.type=PARAM_SIGN_MODE;
                // Sign items are marked from ProblemFactory.SHOW_RESULT, which is read in parallel
                // with signModes.
                addSignItems(signModes, ProblemFactory.SHOW_RESULT, sign);

                OptionGroup count = new OptionGroup();
                count.titleRes = R.string.mg_game_params_equation_count;
                count.type=PARAM_EQUATION_COUNT;
                addNumberItems(maxNumbersAdvanced, maxNumberEnabledAdvanced, count);
                group.addAll(max, sign, count);
                break;
            case 2:
                max = new OptionGroup();
                max.titleRes = R.string.mg_game_params_max_number;

                max.type=PARAM_SELECTED;
                addNumberItems(maxNumbers, maxNumberEnabled, max);

                sign = new OptionGroup();
                sign.titleRes = R.string.mg_game_params_sign_mode;
                sign.type=PARAM_SIGN_MODE;
                // In game 2 the second group lists equationCounts, titled through operatorSymbol
                // and never marked.
                addSignItems(equationCounts, null, sign);

                count = new OptionGroup();
                count.titleRes = R.string.mg_game_params_equation_count;
                count.type=PARAM_EQUATION_COUNT;
                addNumberItems(gridSizes, gridSizeEnabled, count);
                group.addAll(max, sign, count);
                break;

        }
        return group;
    }

    private static final int PARAM_SELECTED = 0;
    private static final int PARAM_SIGN_MODE = 1;
    private static final int PARAM_EQUATION_COUNT = 2;

    public void saveParam(int logicType, int paramValue) {
        KeyValueStore.putInt2(paramKey(logicType), paramValue);
    }

    public int loadSavedParam(int logicType, int defaultValue) {
        // Integer.MAX_VALUE stands for "nothing stored", in which case defaultValue is returned.
        int value = KeyValueStore.getInt2(paramKey(logicType), Integer.MAX_VALUE);
        if (Integer.MAX_VALUE == value) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * For example, game 1 with type 2 gives "mg_game_id_1_params_type_2"; without params the
     * result is null.
     */
    public String paramKey(int id) {
        if (params == null) {
            return null;
        }
        return "mg_game_id_" + params.gameId + "_params_type_" + id;
    }

    /**
     * Returns the flag at the first index whose value equals sign, or false when the value is
     * absent.
     */
    public boolean isEnabled(int sign, int[] signs, boolean[] signEnabled) {
        for (int i = 0; i < signs.length; i++) {
            if (sign == signs[i]) {
                return signEnabled[i];
            }
        }
        return false;
    }

    /**
     * Sets mask when the value's flag is true and clears it otherwise, leaving other bits
     * untouched. Example: 50 in maxNumbers is at index 2, whose flag is true, so bit 1 is set.
     */
    public void updateBit(int mask, int value, int[] values, boolean[] enabled) {
        boolean enable = isEnabled(value, values, enabled);
        if (enable) {
            selectionBits |= mask;
        } else {
            selectionBits &= ~mask;
        }
    }

    public void selectAndSave(int mask, int value, int[] values, boolean[] enabled) {
        updateBit(mask, value, values, enabled);
        saveAndReport();
    }

    public void saveAndReport() {
        // Any set bit restricts the model, after which an event is posted.
        model.setRestricted(selectionBits!=0);
        EventDispatcher.postSend(69);
    }

    @Override
    public void onInit() {
        // super.onInit builds the rows first, so the selectOption calls below have rows to
        // highlight.
        super.onInit();
        int index;
        int max;
        int signMode;
        int equationCount;
        if (params.gameId == 1 || params.gameId == 2) {
            // A saved value missing from its list falls back to the list's first entry through
            // nearestValue; for example, a stored 30 becomes 10.
            index = loadSavedParam(PARAM_SELECTED, maxNumbers[0]);
            max = nearestValue(maxNumbers, index);
            selectOption(PARAM_SELECTED, max);
            model.setMaxNumber(max);
            updateBit(1, max, maxNumbers, maxNumberEnabled);
            if (params.gameId == 1) {
                index = loadSavedParam(PARAM_SIGN_MODE, signModes[0]);
                signMode = nearestValue(signModes, index);
                index = loadSavedParam(PARAM_EQUATION_COUNT, maxNumbersAdvanced[0]);
                equationCount = nearestValue(maxNumbersAdvanced, index);
                updateBit(2,signMode, signModes, ProblemFactory.SHOW_RESULT);
                updateBit(4,equationCount, maxNumbersAdvanced, maxNumberEnabledAdvanced);
            } else {
                index = loadSavedParam(PARAM_SIGN_MODE, equationCounts[0]);
                signMode = nearestValue(equationCounts, index);
                index = loadSavedParam(PARAM_EQUATION_COUNT, gridSizes[0]);
                equationCount = nearestValue(gridSizes, index);
                // Game 2 never updates bit 2, so that bit stays at its initial 0.
                updateBit(4,equationCount, gridSizes, gridSizeEnabled);
            }
            selectOption(PARAM_SIGN_MODE, signMode);
            selectOption(PARAM_EQUATION_COUNT, equationCount);
            model.setSignMode(signMode);
            model.setEquationCount(equationCount);
            // Reports once, after all bits are recomputed, rather than once per group.
            saveAndReport();
        }
    }

    @Override
    public void logSelection(OptionGroup option, OptionItem optionItem) {
        // Each branch updates the model, moves the highlight and persists the value, then
        // recomputes that group's bit and reports.
        switch (option.type) {
            case PARAM_SELECTED:
                model.setMaxNumber(optionItem.value);
                selectOption(PARAM_SELECTED, optionItem.value);
                // 保存选中的值
                saveParam(PARAM_SELECTED, optionItem.value);
                selectAndSave(1,optionItem.value, maxNumbers, maxNumberEnabled);
                break;
            case PARAM_SIGN_MODE:
                model.setSignMode(optionItem.value);
                selectOption(PARAM_SIGN_MODE, optionItem.value);
                // 保存选中的值
                saveParam(PARAM_SIGN_MODE, optionItem.value);
                // In game 2 the sign group has no flags, so its bit and the restriction are left
                // as they were and no event is posted.
                if (params.gameId == 1) {
                    selectAndSave(2,optionItem.value, signModes, ProblemFactory.SHOW_RESULT);
                }
                break;
            case PARAM_EQUATION_COUNT:
                model.setEquationCount(optionItem.value);
                selectOption(PARAM_EQUATION_COUNT, optionItem.value);
                // 保存选中的值
                saveParam(PARAM_EQUATION_COUNT, optionItem.value);
                if (params.gameId == 1) {
                    selectAndSave(4,optionItem.value, maxNumbersAdvanced, maxNumberEnabledAdvanced);
                } else {
                    selectAndSave(4,optionItem.value, gridSizes, gridSizeEnabled);
                }
                break;
        }
    }


    /**
     * A null enables leaves every item unmarked; otherwise enables is read at the same index as
     * data.
     */
    public void addNumberItems(int[] data, boolean[] enables, OptionGroup optionGroup) {
        for (int i = 0; i < data.length; i++) {
            OptionItem optItem = new OptionItem().setTitle(String.valueOf(data[i])).setValue(data[i]);
            if (enables != null) {
                optItem.marked=enables[i];
            }
            optionGroup.addItem(optItem);
        }
    }

    public void addSignItems(int[] data, boolean[] enables, OptionGroup optionGroup) {
        for (int i = 0; i < data.length; i++) {
            // The title comes from operatorSymbol rather than the number, while the item value
            // stays the raw int.
            String title = ProblemFactory.operatorSymbol(data[i]);
            OptionItem optItem = new OptionItem().setTitle(title).setValue(data[i]);
            if (enables != null) {
                optItem.marked = enables[i];
            }
            optionGroup.addItem(optItem);
        }
    }
}
