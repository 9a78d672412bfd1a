/*
 * Fills the table for size 4 with seven entries, and every array totals 4. self reads index 0 of
 * types, and addTo passes every key from getKeys to addPanels.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table4 extends CollageTemplate {

    public Table4(Config config) {
        super(4, config);
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        // Key 1 is the only entry added through addHorizonType rather than addCollageType; its
        // counts, 2 + 2, still total 4.
        addHorizonType(1, new int[]{2, 2});

        addCollageType(2, new int[]{1, 3});
        addCollageType(3, new int[]{3, 1});
        addCollageType(4, new int[]{1, 1, 2});
        addCollageType(5, new int[]{2, 1, 1});
        addCollageType(6, new int[]{1, 2, 1});

        // The single count under key 7 equals the size passed to super.
        addCollageType(7, new int[]{4});
    }

}
