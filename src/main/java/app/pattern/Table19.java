/*
 * Builds the lookup table for size 19 by registering keyed count arrays during construction, then
 * reads them back through self and addTo. self returns the key at index 0 of types, and addTo
 * passes every key from getKeys, together with the container, to addPanels. The six-count entries
 * here use keys 80 to 88, and key 89 is not registered. Keys 17 to 20 lead with 9 and keys 22 to
 * 25 lead with 8.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table19 extends CollageTemplate {

    public Table19(Config config) {
        super(19, config);
        // The table is filled after super has stored nothing-dependent state, completing it before
        // the constructor returns.
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        // Key 41 gives 4 + 6 + 4 + 5 = 19.
        addCollageType(41, new int[]{4, 6, 4, 5});
        addCollageType(42, new int[]{4, 6, 4, 5});

        addCollageType(43, new int[]{4, 5, 4, 6});
        addCollageType(44, new int[]{4, 5, 5, 5});
        addCollageType(45, new int[]{4, 4, 4, 7});
        addCollageType(46, new int[]{4, 4, 5, 6});
        addCollageType(47, new int[]{4, 6, 4, 5});
        addCollageType(48, new int[]{4, 4, 5, 6});
        addCollageType(49, new int[]{4, 3, 6, 6});
        addCollageType(50, new int[]{4, 4, 6, 5});
        addCollageType(51, new int[]{4, 6, 5, 4});

        addCollageType(60, new int[]{3, 5, 3, 4, 4});
        addCollageType(61, new int[]{3, 4, 4, 4, 4});
        addCollageType(62, new int[]{3, 4, 3, 4, 5});
        addCollageType(63, new int[]{3, 3, 4, 4, 3});
        addCollageType(64, new int[]{3, 3, 5, 4, 4});
        addCollageType(65, new int[]{3, 3, 4, 4, 5});
        addCollageType(66, new int[]{3, 3, 4, 4, 6});
        addCollageType(67, new int[]{3, 3, 3, 6, 4});
        addCollageType(68, new int[]{3, 3, 4, 5, 4});
        addCollageType(69, new int[]{3, 3, 3, 4, 6});

        // Three-count entries begin here; key 10 gives 4 + 7 + 8 = 19.
        addCollageType(10, new int[]{4, 7, 8});
        addCollageType(11, new int[]{4, 5, 10});
        addCollageType(12, new int[]{4, 8, 7});
        addCollageType(13, new int[]{4, 6, 9});
        addCollageType(14, new int[]{4, 9, 6});
        addCollageType(15, new int[]{4, 10, 5});

        addCollageType(17, new int[]{9, 4, 6});
        addCollageType(18, new int[]{9, 5, 5});
        addCollageType(19, new int[]{9, 6, 4});
        addCollageType(20, new int[]{9, 3, 7});

        addCollageType(22, new int[]{8, 3, 8});
        addCollageType(23, new int[]{8, 7, 4});
        addCollageType(24, new int[]{8, 6, 5});
        addCollageType(25, new int[]{8, 5, 6});

        addCollageType(26, new int[]{5, 7, 7});
        addCollageType(27, new int[]{5, 6, 8});
        addCollageType(28, new int[]{5, 8, 6});

        addCollageType(29, new int[]{6, 7, 6});
        addCollageType(30, new int[]{6, 6, 7});
        addCollageType(31, new int[]{6, 5, 8});

        addCollageType(32, new int[]{7, 6, 6});
        addCollageType(33, new int[]{7, 5, 7});
        addCollageType(34, new int[]{7, 7, 5});

        // Key 80 gives 3 + 3 + 3 + 3 + 3 + 4 = 19.
        addCollageType(80, new int[]{3, 3, 3, 3, 3, 4});
        addCollageType(81, new int[]{3, 3, 3, 4, 3, 3});
        addCollageType(82, new int[]{3, 3, 3, 4, 2, 4});
        addCollageType(83, new int[]{3, 3, 3, 5, 2, 3});

        addCollageType(84, new int[]{3, 3, 4, 3, 2, 4});
        addCollageType(85, new int[]{4, 2, 3, 3, 3, 4});
        addCollageType(86, new int[]{2, 3, 3, 4, 3, 4});
        addCollageType(87, new int[]{2, 3, 3, 5, 3, 3});
        addCollageType(88, new int[]{3, 3, 2, 5, 3, 3});
    }

}
