/*
 * Builds the lookup table for size 17, registering each key's count array in the constructor
 * through fillTable. self and addTo then read that table back. self takes the key at index 0 of
 * types, and addTo gives addPanels the container and every key from getKeys. Here the four-count
 * keys 41 to 51 are registered first, followed by the three-count, five-count and six-count
 * groups.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Table17 extends CollageTemplate {

    public Table17(Config config) {
        super(17, config);
        // The table is filled after super returns and before the object is handed to any caller.
        fillTable();
    }

    @Override
    public int self() { return types.keyAt(0); }

    @Override
    public void addTo(ContainerView container) {
        addPanels(container, getKeys());
    }

    public void fillTable() {
        // Key 41 gives 4 + 6 + 3 + 4 = 17; keys 42 and 47 reuse the same counts.
        addCollageType(41, new int[]{4, 6, 3, 4});
        addCollageType(42, new int[]{4, 6, 3, 4});

        addCollageType(43, new int[]{4, 5, 3, 5});
        addCollageType(44, new int[]{4, 5, 4, 4});
        addCollageType(45, new int[]{4, 4, 3, 6});
        addCollageType(46, new int[]{4, 4, 4, 5});
        addCollageType(47, new int[]{4, 6, 3, 4});
        addCollageType(48, new int[]{4, 4, 4, 5});
        addCollageType(49, new int[]{4, 3, 5, 5});
        addCollageType(50, new int[]{4, 4, 5, 4});
        addCollageType(51, new int[]{4, 6, 4, 3});

        addCollageType(10, new int[]{4, 7, 6});
        addCollageType(11, new int[]{4, 5, 8});
        addCollageType(12, new int[]{4, 8, 5});
        addCollageType(13, new int[]{4, 6, 7});
        addCollageType(14, new int[]{4, 9, 4});
        addCollageType(15, new int[]{4, 10, 3});

        addCollageType(17, new int[]{3, 6, 8});
        addCollageType(18, new int[]{3, 9, 5});
        addCollageType(19, new int[]{3, 10, 4});
        addCollageType(20, new int[]{3, 5, 9});
        addCollageType(21, new int[]{3, 8, 6});
        // Key 1 sits inside the 3-led group; 3 + 7 + 7 = 17.
        addCollageType(1, new int[]{3, 7, 7});

        addCollageType(22, new int[]{8, 2, 7});
        addCollageType(23, new int[]{8, 6, 3});
        addCollageType(24, new int[]{8, 5, 4});
        addCollageType(25, new int[]{8, 4, 5});

        addCollageType(26, new int[]{5, 6, 6});
        addCollageType(27, new int[]{5, 5, 7});
        addCollageType(28, new int[]{5, 7, 5});

        addCollageType(29, new int[]{6, 6, 5});
        addCollageType(30, new int[]{6, 7, 6});
        addCollageType(31, new int[]{6, 5, 6});

        addCollageType(32, new int[]{7, 5, 5});
        addCollageType(33, new int[]{7, 4, 6});
        addCollageType(34, new int[]{7, 6, 4});


        // Five counts per entry; key 60 gives 3 + 5 + 3 + 3 + 3 = 17.
        addCollageType(60, new int[]{3, 5, 3, 3, 3});
        addCollageType(61, new int[]{3, 4, 4, 3, 3});
        addCollageType(62, new int[]{3, 4, 3, 3, 4});
        addCollageType(63, new int[]{3, 3, 4, 3, 2});
        addCollageType(64, new int[]{3, 3, 5, 3, 3});
        addCollageType(65, new int[]{3, 3, 4, 3, 4});
        addCollageType(66, new int[]{3, 3, 4, 3, 5});
        addCollageType(67, new int[]{3, 3, 3, 5, 3});
        addCollageType(68, new int[]{3, 3, 4, 4, 3});
        addCollageType(69, new int[]{3, 3, 3, 3, 5});

        // Key 80 gives 3 + 3 + 3 + 2 + 3 + 3 = 17.
        addCollageType(80, new int[]{3, 3, 3, 2, 3, 3});
        addCollageType(81, new int[]{3, 3, 3, 3, 3, 2});
        addCollageType(82, new int[]{3, 3, 3, 3, 2, 3});
        addCollageType(83, new int[]{3, 3, 3, 4, 2, 2});

        addCollageType(84, new int[]{3, 3, 4, 2, 2, 3});

        addCollageType(85, new int[]{4, 2, 3, 2, 3, 3});
        addCollageType(86, new int[]{2, 3, 3, 3, 3, 3});
        addCollageType(87, new int[]{2, 3, 3, 4, 3, 2});
        addCollageType(88, new int[]{3, 3, 2, 4, 3, 2});
        addCollageType(89, new int[]{1, 3, 4, 4, 3, 2});
    }

}
