/*
 * Fills the table for size 6 with keyed count arrays, and every array, checked entry by entry,
 * totals 6. The construction order is super, then fillTable. self reads index 0 of types, and
 * addTo passes all keys from getKeys to addPanels. The number of counts per array rises with the
 * key range, from two counts under keys 1 to 4 up to a single count of 6 under key 70.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table6 extends CollageTemplate {

    public Table6(Config config) {
        super(6, config);
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        // Two counts per entry under keys 1 to 4; key 1 splits 6 as 3 + 3.
        addCollageType(1, new int[]{3, 3});

        addCollageType(2, new int[]{2, 4});
        addCollageType(3, new int[]{4, 2});
        addCollageType(4, new int[]{1, 5});

        // Three counts per entry under keys 11 to 20; key 12 gives 2 + 1 + 3 = 6.
        addCollageType(11, new int[]{2, 2, 2});
        addCollageType(12, new int[]{2, 1, 3});
        addCollageType(13, new int[]{2, 3, 1});
        addCollageType(14, new int[]{1, 2, 3});
        addCollageType(15, new int[]{1, 3, 2});
        addCollageType(16, new int[]{1, 4, 1});
        addCollageType(17, new int[]{1, 1, 4});
        addCollageType(18, new int[]{3, 1, 2});
        addCollageType(19, new int[]{3, 2, 1});
        addCollageType(20, new int[]{4, 1, 1});

        // Four counts per entry under keys 41 to 50; key 41 gives 1 + 1 + 1 + 3 = 6.
        addCollageType(41, new int[]{1, 1, 1, 3});
        addCollageType(42, new int[]{1, 1, 3, 1});
        addCollageType(43, new int[]{1, 3, 1, 1});
        addCollageType(44, new int[]{1, 2, 2, 1});
        addCollageType(45, new int[]{1, 2, 1, 2});
        addCollageType(46, new int[]{1, 1, 2, 2});
        addCollageType(47, new int[]{2, 1, 1, 2});
        addCollageType(48, new int[]{2, 1, 2, 1});
        addCollageType(49, new int[]{2, 2, 1, 1});
        addCollageType(50, new int[]{3, 1, 1, 1});

        // Five counts per entry; the single 2 moves from the first position under key 60 to the
        // last position under key 64.
        addCollageType(60, new int[]{2, 1, 1, 1, 1});
        addCollageType(61, new int[]{1, 2, 1, 1, 1});
        addCollageType(62, new int[]{1, 1, 2, 1, 1});
        addCollageType(63, new int[]{1, 1, 1, 2, 1});
        addCollageType(64, new int[]{1, 1, 1, 1, 2});

        // One count equal to the whole size passed to super.
        addCollageType(70, new int[]{6});
    }

}
