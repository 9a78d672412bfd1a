/*
 * Registers a fixed table of collage layouts for a total of 12. The constructor hands 12 to
 * CollageTemplate and then runs initPatterns, which maps each layout id to a list of split values.
 * Most lists add up to 12, for example 4 + 4 + 4 for id 10. addTo lays panels into a container for
 * the keys from getKeys, and self gives the key at position 0 of the inherited types collection.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Pattern12Table extends CollageTemplate {

    public Pattern12Table(Config config) {
        // initPatterns fills the table only after the CollageTemplate constructor has finished.
        super(12, config);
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

        // Ids 10 to 15 hold three values that start with 4, for example 4 + 1 + 7 = 12 for id 15.
        addCollageType(10, new int[]{4, 4, 4});
        addCollageType(11, new int[]{4, 2, 6});
        addCollageType(12, new int[]{4, 6, 2});
        addCollageType(13, new int[]{4, 3, 5});
        addCollageType(14, new int[]{4, 5, 3});
        addCollageType(15, new int[]{4, 1, 7});

        // Ids 17 to 21 start with 3, for example 3 + 4 + 5 for id 17.
        addCollageType(17, new int[]{3, 4, 5});
        addCollageType(18, new int[]{3, 5, 4});
        addCollageType(19, new int[]{3, 6, 3});
        addCollageType(20, new int[]{3, 3, 6});
        addCollageType(21, new int[]{3, 2, 7});

        // Ids 22 to 25 start with 2, for example 2 + 2 + 8 for id 23.
        addCollageType(22, new int[]{2, 5, 5});
        addCollageType(23, new int[]{2, 2, 8});
        addCollageType(24, new int[]{2, 3, 7});
        addCollageType(25, new int[]{2, 4, 6});

        // Ids 26 to 34 start with 5, 6 or 7.
        addCollageType(26, new int[]{5, 3, 4});
        addCollageType(27, new int[]{5, 4, 3});
        addCollageType(28, new int[]{5, 5, 2});
        addCollageType(29, new int[]{6, 3, 3});
        addCollageType(30, new int[]{6, 4, 2});
        addCollageType(31, new int[]{6, 2, 4});
        addCollageType(32, new int[]{7, 3, 2});
        addCollageType(33, new int[]{7, 2, 3});
        addCollageType(34, new int[]{7, 4, 1});

        // Ids 1 to 5 split the total into two values, for example 2 + 10 for id 2.
        addCollageType(1, new int[]{6, 6});
        addCollageType(2, new int[]{2, 10});
        addCollageType(3, new int[]{4, 8});
        addCollageType(4, new int[]{7, 5});
        addCollageType(5, new int[]{3, 9});

        // Ids 41 to 51 hold four values each. Ids 41 and 47 share {4, 4, 2, 2}, and ids 46 and 48
        // share {4, 2, 3, 3}.
        addCollageType(41, new int[]{4, 4, 2, 2});
        addCollageType(42, new int[]{4, 4, 1, 3});
        addCollageType(43, new int[]{4, 3, 2, 3});
        addCollageType(44, new int[]{4, 3, 3, 2});
        addCollageType(45, new int[]{4, 2, 2, 4});
        addCollageType(46, new int[]{4, 2, 3, 3});
        addCollageType(47, new int[]{4, 4, 2, 2});
        addCollageType(48, new int[]{4, 2, 3, 3});
        addCollageType(49, new int[]{4, 1, 4, 3});
        addCollageType(50, new int[]{4, 2, 4, 2});
        addCollageType(51, new int[]{4, 1, 3, 4});


        // Ids 60 to 69 hold five values each, for example 3 + 3 + 2 + 2 + 2 = 12 for id 61.
        addCollageType(60, new int[]{3, 4, 1, 2, 2});
        addCollageType(61, new int[]{3, 3, 2, 2, 2});
        addCollageType(62, new int[]{3, 3, 1, 2, 3});
        addCollageType(63, new int[]{3, 4, 2, 2, 1});
        addCollageType(64, new int[]{3, 2, 3, 2, 2});
        addCollageType(65, new int[]{3, 2, 2, 2, 3});
        addCollageType(66, new int[]{3, 2, 2, 2, 4});
        addCollageType(67, new int[]{3, 2, 1, 4, 2});
        addCollageType(68, new int[]{3, 2, 2, 3, 2});
        addCollageType(69, new int[]{3, 2, 1, 2, 4});


        // Ids 80 to 89 hold six values each. Id 86 splits 12 into six equal values of 2.
        addCollageType(80, new int[]{3, 2, 2, 1, 2, 2});
        addCollageType(81, new int[]{3, 2, 2, 2, 2, 1});
        addCollageType(82, new int[]{3, 2, 2, 2, 1, 2});
        addCollageType(83, new int[]{3, 2, 2, 3, 1, 1});
        addCollageType(84, new int[]{3, 2, 3, 1, 1, 2});
        addCollageType(85, new int[]{4, 1, 2, 1, 2, 2});
        addCollageType(86, new int[]{2, 2, 2, 2, 2, 2});
        addCollageType(87, new int[]{2, 2, 2, 3, 2, 1});
        addCollageType(88, new int[]{3, 2, 1, 3, 2, 1});
        addCollageType(89, new int[]{1, 2, 3, 3, 2, 1});

        // Id 90 keeps the whole total of 12 as one value.
        addCollageType(90, new int[]{12});
    }

}
