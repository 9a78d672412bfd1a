/*
 * Fills the table for size 5 with keys 1 to 6, and each array totals 5; for example, key 3 gives 2
 * + 1 + 2. self reads index 0 of types, and addTo passes the container and getKeys to addPanels.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table5 extends CollageTemplate {

    public Table5(Config config) {
        super(5, config);
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        addCollageType(1, new int[]{2, 3});
        addCollageType(2, new int[]{3, 2});
        addCollageType(3, new int[]{2, 1, 2});
        addCollageType(4, new int[]{1, 1, 3});
        addCollageType(5, new int[]{3, 1, 1});
        addCollageType(6, new int[]{1, 2, 2});
    }

}
