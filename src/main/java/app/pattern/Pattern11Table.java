/*
 * Registers a fixed table of collage layouts for a total of 11. The constructor hands 11 to
 * CollageTemplate and then fills the table through initPatterns. Each entry maps a layout id to a
 * list of split values, and most lists add up to 11. addTo asks getKeys for keys and passes them
 * to addPanels, and self returns the key at position 0 of the inherited types collection.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Pattern11Table extends CollageTemplate {

    public Pattern11Table(Config config) {
        // The table is filled only after the CollageTemplate constructor has returned.
        super(11, config);
        initPatterns();
    }

    @Override
    public int self() {
        // Reads the key at position 0 of the inherited types collection.
        return types.keyAt(0);
    }

    @Override
    public void addTo(ContainerView view) {
        // addPanels places panels in the container for the keys getKeys returns.
        int[] keys = getKeys();
        addPanels(view, keys);
    }

    // collage type ids and their split values
    public void initPatterns() {

        // Ids 10 to 15 hold three values that start with 4, for example 4 + 4 + 3 = 11 for id 10.
        addCollageType(10, new int[]{4, 4, 3});
        addCollageType(11, new int[]{4, 1, 6});
        addCollageType(12, new int[]{4, 6, 1});
        addCollageType(13, new int[]{4, 2, 5});
        addCollageType(14, new int[]{4, 5, 2});
        addCollageType(15, new int[]{4, 3, 4});

        // Ids 17 to 21 start with 3, for example 3 + 6 + 2 for id 18.
        addCollageType(17, new int[]{3, 3, 5});
        addCollageType(18, new int[]{3, 6, 2});
        addCollageType(19, new int[]{3, 4, 4});
        addCollageType(20, new int[]{3, 5, 3});
        addCollageType(21, new int[]{3, 2, 6});

        // Ids 22 to 25 start with 2.
        addCollageType(22, new int[]{2, 5, 4});
        addCollageType(23, new int[]{2, 2, 7});
        addCollageType(24, new int[]{2, 3, 6});
        addCollageType(25, new int[]{2, 4, 5});

        // Ids 26 to 34 start with 5, 6 or 7.
        addCollageType(26, new int[]{5, 2, 4});
        addCollageType(27, new int[]{5, 3, 3});
        addCollageType(28, new int[]{5, 4, 2});
        addCollageType(29, new int[]{6, 3, 2});
        addCollageType(30, new int[]{6, 4, 1});
        addCollageType(31, new int[]{6, 2, 3});
        addCollageType(32, new int[]{7, 3, 1});
        addCollageType(33, new int[]{7, 2, 2});
        addCollageType(34, new int[]{7, 1, 3});

        // Ids 1 to 5 split the total into two values, for example 3 + 8 for id 5.
        addCollageType(1, new int[]{5, 6});
        addCollageType(2, new int[]{6, 5});
        addCollageType(3, new int[]{4, 7});
        addCollageType(4, new int[]{7, 4});
        addCollageType(5, new int[]{3, 8});

        // Ids 41 to 51 hold four values each. Ids 45 and 47 share {4, 2, 2, 3}, and ids 48 and 49
        // share {4, 1, 3, 3}.
        addCollageType(41, new int[]{4, 4, 2, 1});
        addCollageType(42, new int[]{4, 4, 1, 2});
        addCollageType(43, new int[]{4, 3, 1, 3});
        addCollageType(44, new int[]{4, 3, 2, 2});
        addCollageType(45, new int[]{4, 2, 2, 3});
        addCollageType(46, new int[]{4, 2, 3, 2});
        addCollageType(47, new int[]{4, 2, 2, 3});
        addCollageType(48, new int[]{4, 1, 3, 3});
        addCollageType(49, new int[]{4, 1, 3, 3});
        addCollageType(50, new int[]{4, 2, 4, 1});
        addCollageType(51, new int[]{4, 1, 2, 4});


        // Ids 60 to 69 hold five values each, and 61 and 62 are both {3, 3, 1, 2, 2}.
        addCollageType(60, new int[]{3, 4, 1, 1, 2});
        addCollageType(61, new int[]{3, 3, 1, 2, 2});
        addCollageType(62, new int[]{3, 3, 1, 2, 2});
        addCollageType(63, new int[]{3, 3, 2, 2, 1});
        addCollageType(64, new int[]{3, 2, 3, 2, 1});
        addCollageType(65, new int[]{3, 2, 2, 2, 2});
        addCollageType(66, new int[]{3, 2, 2, 2, 3});
        addCollageType(67, new int[]{3, 2, 1, 4, 1});
        addCollageType(68, new int[]{3, 2, 1, 3, 2});
        addCollageType(69, new int[]{3, 2, 1, 2, 3});


        // Ids 80 to 87 hold six values each. Ids 82 and 83 carry the same list, and id 86 is the
        // only one here that starts with 1.
        addCollageType(80, new int[]{3, 2, 2, 1, 1, 2});
        addCollageType(81, new int[]{3, 2, 2, 1, 2, 1});
        addCollageType(82, new int[]{3, 2, 2, 2, 1, 1});
        addCollageType(83, new int[]{3, 2, 2, 2, 1, 1});
        addCollageType(84, new int[]{3, 2, 2, 1, 1, 2});
        addCollageType(85, new int[]{4, 1, 2, 1, 1, 2});
        addCollageType(86, new int[]{1, 2, 2, 2, 2, 2});
        addCollageType(87, new int[]{2, 2, 2, 2, 2, 1});

        // Id 90 keeps the whole total of 11 as one value.
        addCollageType(90, new int[]{11});
    }

}
