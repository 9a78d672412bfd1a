/*
 * Fills the table for size 3 with three entries, each totalling 3. self reads index 0 of types and
 * addTo passes getKeys to addPanels, just as in the larger tables.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table3 extends CollageTemplate {

    public Table3(Config config) {
        super(3, config);
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        addCollageType(2, new int[]{1, 2});
        addCollageType(3, new int[]{2, 1});
        addCollageType(4, new int[]{3});
    }

}
