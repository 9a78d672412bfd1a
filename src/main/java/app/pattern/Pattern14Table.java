/*
 * Registers a fixed table of collage layouts for a total of 14. The constructor hands 14 to
 * CollageTemplate and then runs initPatterns, which maps each layout id to a list of three to six
 * split values. Most lists add up to 14, for example 4 + 4 + 6 for id 10. addTo lays panels into a
 * container for the keys from getKeys, and self gives the key at position 0 of the inherited types
 * collection.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Pattern14Table extends CollageTemplate {

    public Pattern14Table(Config config) {
        // initPatterns fills the table only after the CollageTemplate constructor has finished.
        super(14, config);
        initPatterns();
    }

    @Override
    public int self() {
        // Reads the key at position 0 of the inherited types collection.
        return types.keyAt(0);
    }

    @Override
    public void addTo(ContainerView view) {
        // getKeys supplies the keys that addPanels lays out in the container.
        int[] keys = getKeys();
        addPanels(view, keys);
    }

    // collage type ids and their split values
    public void initPatterns() {

        // Ids 10 to 15 hold three values that start with 4, and ids 11 and 13 are both {4, 3, 7}.
        addCollageType(10, new int[]{4, 4, 6});
        addCollageType(11, new int[]{4, 3, 7});
        addCollageType(12, new int[]{4, 6, 4});
        addCollageType(13, new int[]{4, 3, 7});
        addCollageType(14, new int[]{4, 5, 5});
        addCollageType(15, new int[]{4, 8, 2});

        // Ids 17 to 21 start with 3, for example 3 + 8 + 3 = 14 for id 19.
        addCollageType(17, new int[]{3, 4, 7});
        addCollageType(18, new int[]{3, 7, 4});
        addCollageType(19, new int[]{3, 8, 3});
        addCollageType(20, new int[]{3, 3, 8});
        addCollageType(21, new int[]{3, 6, 5});

        // Ids 22 to 25 start with 2.
        addCollageType(22, new int[]{2, 6, 6});
        addCollageType(23, new int[]{2, 7, 5});
        addCollageType(24, new int[]{2, 4, 8});
        addCollageType(25, new int[]{2, 5, 7});

        // Ids 26 to 34 start with 5, 6 or 7.
        addCollageType(26, new int[]{5, 5, 4});
        addCollageType(27, new int[]{5, 4, 5});
        addCollageType(28, new int[]{5, 6, 3});
        addCollageType(29, new int[]{6, 3, 5});
        addCollageType(30, new int[]{6, 4, 6});
        addCollageType(31, new int[]{6, 5, 3});
        addCollageType(32, new int[]{7, 4, 3});
        addCollageType(33, new int[]{7, 2, 5});
        addCollageType(34, new int[]{7, 3, 4});

        // Ids 41 to 51 hold four values each. Ids 41, 42 and 47 carry {4, 4, 3, 3}, and ids 46 and
        // 48 share {4, 2, 4, 4}.
        addCollageType(41, new int[]{4, 4, 3, 3});
        addCollageType(42, new int[]{4, 4, 3, 3});
        addCollageType(43, new int[]{4, 3, 3, 4});
        addCollageType(44, new int[]{4, 3, 4, 3});
        addCollageType(45, new int[]{4, 2, 3, 5});
        addCollageType(46, new int[]{4, 2, 4, 4});
        addCollageType(47, new int[]{4, 4, 3, 3});
        addCollageType(48, new int[]{4, 2, 4, 4});
        addCollageType(49, new int[]{4, 1, 5, 4});
        addCollageType(50, new int[]{4, 2, 5, 3});
        addCollageType(51, new int[]{4, 4, 4, 2});

        // Ids 60 to 69 hold five values each, for example 3 + 3 + 2 + 2 + 4 = 14 for id 62.
        addCollageType(60, new int[]{3, 4, 2, 2, 3});
        addCollageType(61, new int[]{3, 3, 3, 2, 3});
        addCollageType(62, new int[]{3, 3, 2, 2, 4});
        addCollageType(63, new int[]{3, 4, 3, 2, 2});
        addCollageType(64, new int[]{3, 2, 4, 2, 3});
        addCollageType(65, new int[]{3, 2, 3, 2, 4});
        addCollageType(66, new int[]{3, 2, 3, 2, 5});
        addCollageType(67, new int[]{3, 2, 2, 4, 3});
        addCollageType(68, new int[]{3, 2, 3, 3, 3});
        addCollageType(69, new int[]{3, 2, 2, 2, 5});


        // Ids 80 to 89 hold six values each, for example 1 + 2 + 3 + 3 + 3 + 2 = 14 for id 89.
        addCollageType(80, new int[]{3, 2, 2, 1, 3, 3});
        addCollageType(81, new int[]{3, 2, 2, 2, 3, 2});
        addCollageType(82, new int[]{3, 2, 2, 2, 2, 3});
        addCollageType(83, new int[]{3, 2, 2, 3, 2, 2});
        addCollageType(84, new int[]{3, 2, 3, 1, 2, 3});
        addCollageType(85, new int[]{4, 1, 2, 1, 3, 3});
        addCollageType(86, new int[]{2, 2, 2, 2, 3, 3});
        addCollageType(87, new int[]{2, 2, 2, 3, 3, 2});
        addCollageType(88, new int[]{3, 2, 1, 3, 3, 2});
        addCollageType(89, new int[]{1, 2, 3, 3, 3, 2});
    }

}
