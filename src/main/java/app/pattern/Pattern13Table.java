/*
 * Registers a fixed table of collage layouts for a total of 13. The constructor passes 13 to
 * CollageTemplate and then runs initPatterns, which maps each layout id to a list of split values.
 * Most lists add up to 13, for example 4 + 4 + 5 for id 10. addTo lays panels into a container for
 * the keys getKeys returns, and self reports the key at position 0 of the inherited types
 * collection.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Pattern13Table extends CollageTemplate {

    public Pattern13Table(Config config) {
        // The table is filled only once the CollageTemplate constructor has returned.
        super(13, config);
        initPatterns();
    }

    @Override
    public int self() {
        // Reads the key at position 0 of the inherited types collection.
        return types.keyAt(0);
    }

    @Override
    public void addTo(ContainerView view) {
        // addPanels places panels in the container for the keys from getKeys.
        int[] keys = getKeys();
        addPanels(view, keys);
    }

    // collage type ids and their split values
    public void initPatterns() {

        // Ids 10 to 15 hold three values that start with 4, for example 4 + 2 + 7 = 13 for id 13.
        addCollageType(10, new int[]{4, 4, 5});
        addCollageType(11, new int[]{4, 3, 6});
        addCollageType(12, new int[]{4, 6, 3});
        addCollageType(13, new int[]{4, 2, 7});
        addCollageType(14, new int[]{4, 5, 4});
        addCollageType(15, new int[]{4, 7, 2});

        // Ids 17 to 21 start with 3, for example 3 + 7 + 3 for id 19.
        addCollageType(17, new int[]{3, 4, 6});
        addCollageType(18, new int[]{3, 6, 4});
        addCollageType(19, new int[]{3, 7, 3});
        addCollageType(20, new int[]{3, 3, 7});
        addCollageType(21, new int[]{3, 5, 5});

        // Ids 22 to 25 start with 2.
        addCollageType(22, new int[]{2, 5, 6});
        addCollageType(23, new int[]{2, 6, 5});
        addCollageType(24, new int[]{2, 3, 8});
        addCollageType(25, new int[]{2, 4, 7});

        // Ids 26 to 34 start with 5, 6 or 7, for example 7 + 2 + 4 for id 33.
        addCollageType(26, new int[]{5, 5, 3});
        addCollageType(27, new int[]{5, 3, 5});
        addCollageType(28, new int[]{5, 4, 4});
        addCollageType(29, new int[]{6, 3, 4});
        addCollageType(30, new int[]{6, 4, 3});
        addCollageType(31, new int[]{6, 2, 5});
        addCollageType(32, new int[]{7, 3, 3});
        addCollageType(33, new int[]{7, 2, 4});
        addCollageType(34, new int[]{7, 4, 2});

        // Ids 1 to 5 split the total into two values, for example 4 + 9 for id 4.
        addCollageType(1, new int[]{6, 7});
        addCollageType(2, new int[]{5, 8});
        addCollageType(3, new int[]{7, 6});
        addCollageType(4, new int[]{4, 9});
        addCollageType(5, new int[]{8, 5});

        // Ids 41 to 51 hold four values each. Ids 41, 42 and 47 all carry {4, 4, 2, 3}, and ids 46
        // and 48 share {4, 2, 3, 4}.
        addCollageType(41, new int[]{4, 4, 2, 3});
        addCollageType(42, new int[]{4, 4, 2, 3});
        addCollageType(43, new int[]{4, 3, 2, 4});
        addCollageType(44, new int[]{4, 3, 3, 3});
        addCollageType(45, new int[]{4, 2, 2, 5});
        addCollageType(46, new int[]{4, 2, 3, 4});
        addCollageType(47, new int[]{4, 4, 2, 3});
        addCollageType(48, new int[]{4, 2, 3, 4});
        addCollageType(49, new int[]{4, 1, 4, 4});
        addCollageType(50, new int[]{4, 2, 4, 3});
        addCollageType(51, new int[]{4, 4, 3, 2});

        // Ids 60 to 69 hold five values each, for example 3 + 4 + 1 + 2 + 3 = 13 for id 60.
        addCollageType(60, new int[]{3, 4, 1, 2, 3});
        addCollageType(61, new int[]{3, 3, 2, 2, 3});
        addCollageType(62, new int[]{3, 3, 1, 2, 4});
        addCollageType(63, new int[]{3, 4, 2, 2, 2});
        addCollageType(64, new int[]{3, 2, 3, 2, 3});
        addCollageType(65, new int[]{3, 2, 2, 2, 4});
        addCollageType(66, new int[]{3, 2, 2, 2, 5});
        addCollageType(67, new int[]{3, 2, 1, 4, 3});
        addCollageType(68, new int[]{3, 2, 2, 3, 3});
        addCollageType(69, new int[]{3, 2, 1, 2, 5});


        // Ids 80 to 89 hold six values each, for example 3 + 2 + 2 + 2 + 2 + 2 = 13 for id 81.
        addCollageType(80, new int[]{3, 2, 2, 1, 2, 3});
        addCollageType(81, new int[]{3, 2, 2, 2, 2, 2});
        addCollageType(82, new int[]{3, 2, 2, 2, 1, 3});
        addCollageType(83, new int[]{3, 2, 2, 3, 1, 2});
        addCollageType(84, new int[]{3, 2, 3, 1, 1, 3});
        addCollageType(85, new int[]{4, 1, 2, 1, 2, 3});
        addCollageType(86, new int[]{2, 2, 2, 2, 2, 3});
        addCollageType(87, new int[]{2, 2, 2, 3, 2, 2});
        addCollageType(88, new int[]{3, 2, 1, 3, 2, 2});
        addCollageType(89, new int[]{1, 2, 3, 3, 2, 2});
    }

}
