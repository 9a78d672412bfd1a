/*
 * Builds the lookup table for size 18 from keyed count arrays registered in the constructor, then
 * serves them through self and addTo. self reads index 0 of types, and addTo passes the container
 * and all keys from getKeys to addPanels. The registration order runs through the four-count and
 * five-count groups first, then three counts, then six. Keys 1 and 21 are not registered, and keys
 * 17 to 20 lead with 9.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table18 extends CollageTemplate {

    public Table18(Config config) {
        super(18, config);
        // Called after super, so addCollageType runs on an object whose base constructor has
        // finished.
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        // Key 41 gives 4 + 6 + 4 + 4 = 18.
        addCollageType(41, new int[]{4, 6, 4, 4});
        addCollageType(42, new int[]{4, 6, 4, 4});

        addCollageType(43, new int[]{4, 5, 4, 5});
        addCollageType(44, new int[]{4, 5, 5, 4});
        addCollageType(45, new int[]{4, 4, 4, 6});
        addCollageType(46, new int[]{4, 4, 5, 5});
        addCollageType(47, new int[]{4, 6, 4, 4});
        addCollageType(48, new int[]{4, 4, 5, 5});
        addCollageType(49, new int[]{4, 3, 6, 5});
        addCollageType(50, new int[]{4, 4, 6, 4});
        addCollageType(51, new int[]{4, 6, 5, 3});

        addCollageType(60, new int[]{3, 5, 3, 3, 4});
        addCollageType(61, new int[]{3, 4, 4, 3, 4});
        addCollageType(62, new int[]{3, 4, 3, 3, 5});
        addCollageType(63, new int[]{3, 3, 4, 3, 3});
        addCollageType(64, new int[]{3, 3, 5, 3, 4});
        addCollageType(65, new int[]{3, 3, 4, 3, 5});
        addCollageType(66, new int[]{3, 3, 4, 3, 6});
        addCollageType(67, new int[]{3, 3, 3, 5, 4});
        addCollageType(68, new int[]{3, 3, 4, 4, 4});
        addCollageType(69, new int[]{3, 3, 3, 3, 6});

        addCollageType(10, new int[]{4, 7, 7});
        addCollageType(11, new int[]{4, 5, 9});
        addCollageType(12, new int[]{4, 8, 6});
        addCollageType(13, new int[]{4, 6, 8});
        addCollageType(14, new int[]{4, 9, 5});
        addCollageType(15, new int[]{4, 10, 4});

        // These entries lead with 9; key 17 gives 9 + 4 + 5 = 18.
        addCollageType(17, new int[]{9, 4, 5});
        addCollageType(18, new int[]{9, 5, 4});
        addCollageType(19, new int[]{9, 6, 3});
        addCollageType(20, new int[]{9, 3, 6});

        addCollageType(22, new int[]{8, 3, 7});
        addCollageType(23, new int[]{8, 7, 3});
        addCollageType(24, new int[]{8, 6, 4});
        addCollageType(25, new int[]{8, 5, 5});

        addCollageType(26, new int[]{5, 7, 6});
        addCollageType(27, new int[]{5, 6, 7});
        addCollageType(28, new int[]{5, 8, 5});

        addCollageType(29, new int[]{6, 6, 6});
        addCollageType(30, new int[]{6, 5, 7});
        addCollageType(31, new int[]{6, 4, 8});

        addCollageType(32, new int[]{7, 6, 5});
        addCollageType(33, new int[]{7, 5, 6});
        addCollageType(34, new int[]{7, 7, 4});

        addCollageType(80, new int[]{3, 3, 3, 2, 3, 4});
        // Key 81 splits the 18 into six counts of 3.
        addCollageType(81, new int[]{3, 3, 3, 3, 3, 3});
        addCollageType(82, new int[]{3, 3, 3, 3, 2, 4});
        addCollageType(83, new int[]{3, 3, 3, 4, 2, 3});

        addCollageType(84, new int[]{3, 3, 4, 2, 2, 4});
        addCollageType(85, new int[]{4, 2, 3, 2, 3, 4});
        addCollageType(86, new int[]{2, 3, 3, 3, 3, 4});
        addCollageType(87, new int[]{2, 3, 3, 4, 3, 3});
        addCollageType(88, new int[]{3, 3, 2, 4, 3, 3});
        addCollageType(89, new int[]{1, 3, 4, 4, 3, 3});
    }

}
