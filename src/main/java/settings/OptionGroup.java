package settings;

import java.util.ArrayList;

/**
 * A titled row of option items on a game's options page.
 */
public class OptionGroup {

    public int titleRes;
    public String title;
    public int type;
    public ArrayList<OptionItem> items = new ArrayList<>();

    public OptionGroup setType(int type) {
        this.type = type;
        return this;
    }

    public OptionGroup addItem(OptionItem item) {
        items.add(item);
        return this;
    }

    public OptionGroup append(OptionItem item) {
        return addItem(item);
    }

    public OptionItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Finds the item with the given value, which option views keep as their state.
     */
    public OptionItem findItem(int value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).value == value) {
                return items.get(i);
            }
        }
        return null;
    }
}
