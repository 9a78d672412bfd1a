package settings;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The option rows of a game's options page, in display order.
 */
public class OptionGroupList {

    public ArrayList<OptionGroup> groups = new ArrayList<>();

    public OptionGroupList add(OptionGroup group) {
        groups.add(group);
        return this;
    }

    public OptionGroupList addGroup(OptionGroup group) {
        return add(group);
    }

    public OptionGroupList addAll(OptionGroup... list) {
        for (OptionGroup group : list) {
            add(group);
        }
        return this;
    }
}
