/*
 * Builds the lookup table for size 15 by registering, under integer keys, arrays of small counts
 * through the inherited addCollageType. The constructor fills it once, self reads the key at index
 * 0 of the inherited types, and addTo passes every key from getKeys to addPanels. Keys from 10 to
 * 34, plus 1, carry three counts; 41 to 51 carry four, 60 to 69 five and 80 to 89 six.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table15 extends CollageTemplate {

    public Table15(Config config) {
        super(15, config);
        // Runs after super returns, so the table is complete before the constructor finishes.
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        // Nothing filters the keys here; addPanels receives all of them together with the
        // container.
        addPanels(container, getKeys());
    }

    public void fillTable() {
        // Each array lists its counts in order; key 10 gives 4 + 5 + 6 = 15.
        addCollageType(10, new int[]{4, 5, 6});
        addCollageType(11, new int[]{4, 4, 7});
        addCollageType(12, new int[]{4, 7, 4});
        addCollageType(13, new int[]{4, 4, 7});
        addCollageType(14, new int[]{4, 6, 5});
        addCollageType(15, new int[]{4, 9, 2});

        addCollageType(17, new int[]{3, 5, 7});
        addCollageType(18, new int[]{3, 8, 4});
        addCollageType(19, new int[]{3, 9, 3});
        addCollageType(20, new int[]{3, 4, 8});
        addCollageType(21, new int[]{3, 7, 5});
        addCollageType(1, new int[]{3, 6, 6});

        addCollageType(22, new int[]{2, 7, 6});
        addCollageType(23, new int[]{2, 6, 7});
        addCollageType(24, new int[]{2, 5, 8});
        addCollageType(25, new int[]{2, 6, 7});

        addCollageType(26, new int[]{5, 5, 5});
        addCollageType(27, new int[]{5, 4, 6});
        addCollageType(28, new int[]{5, 6, 4});

        addCollageType(29, new int[]{6, 4, 5});
        addCollageType(30, new int[]{6, 5, 6});
        addCollageType(31, new int[]{6, 3, 6});

        addCollageType(32, new int[]{7, 4, 4});
        addCollageType(33, new int[]{7, 3, 5});
        addCollageType(34, new int[]{7, 5, 3});

        // Keys 41, 42 and 47 register the same array 4, 5, 3, 3, just as 11 and 13 share 4, 4, 7.
        addCollageType(41, new int[]{4, 5, 3, 3});
        addCollageType(42, new int[]{4, 5, 3, 3});

        addCollageType(43, new int[]{4, 4, 3, 4});
        addCollageType(44, new int[]{4, 4, 4, 3});
        addCollageType(45, new int[]{4, 3, 3, 5});
        addCollageType(46, new int[]{4, 3, 4, 4});
        addCollageType(47, new int[]{4, 5, 3, 3});
        addCollageType(48, new int[]{4, 3, 4, 4});
        addCollageType(49, new int[]{4, 2, 5, 4});
        addCollageType(50, new int[]{4, 3, 5, 3});
        addCollageType(51, new int[]{4, 5, 4, 2});

        addCollageType(60, new int[]{3, 4, 3, 2, 3});
        addCollageType(61, new int[]{3, 3, 4, 2, 3});
        addCollageType(62, new int[]{3, 3, 3, 2, 4});
        addCollageType(63, new int[]{3, 4, 4, 2, 2});
        addCollageType(64, new int[]{3, 2, 5, 2, 3});
        addCollageType(65, new int[]{3, 2, 4, 2, 4});
        addCollageType(66, new int[]{3, 2, 4, 2, 5});
        addCollageType(67, new int[]{3, 2, 3, 4, 3});
        addCollageType(68, new int[]{3, 2, 4, 3, 3});
        addCollageType(69, new int[]{3, 2, 3, 2, 5});

        // Six counts per entry; key 80 gives 3 + 2 + 2 + 2 + 3 + 3 = 15.
        addCollageType(80, new int[]{3, 2, 2, 2, 3, 3});
        addCollageType(81, new int[]{3, 2, 2, 3, 3, 2});
        addCollageType(82, new int[]{3, 2, 2, 3, 2, 3});
        addCollageType(83, new int[]{3, 2, 2, 4, 2, 2});

        addCollageType(84, new int[]{3, 2, 3, 2, 2, 3});

        addCollageType(85, new int[]{4, 1, 2, 2, 3, 3});
        addCollageType(86, new int[]{2, 2, 2, 3, 3, 3});
        addCollageType(87, new int[]{2, 2, 2, 4, 3, 2});
        addCollageType(88, new int[]{3, 2, 1, 4, 3, 2});
        addCollageType(89, new int[]{1, 2, 3, 4, 3, 2});
    }

}
