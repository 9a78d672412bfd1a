/*
 * Registers a fixed table of collage layouts for a total of 10. The constructor passes 10 to
 * CollageTemplate and then adds each layout id with its list of split values. Every list here adds
 * up to 10. addTo lays panels into a container for the keys getKeys returns, and self reports the
 * key at position 0 of the inherited types collection.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class Pattern10Table extends CollageTemplate {

    public Pattern10Table(Config config) {
        // initPatterns runs only after the CollageTemplate constructor has returned, so the table
        // is still empty while that constructor runs.
        super(10, config);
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
        // Ids 10 to 33 hold three values each. For example, id 10 is 3 + 4 + 3 = 10. Several ids
        // share the same values: 10, 16 and 21 are all {3, 4, 3}.
        addCollageType(10, new int[]{3, 4, 3});
        addCollageType(11, new int[]{3, 1, 6});
        addCollageType(12, new int[]{3, 6, 1});
        addCollageType(13, new int[]{3, 2, 5});
        addCollageType(14, new int[]{3, 5, 2});
        addCollageType(15, new int[]{3, 3, 4});
        addCollageType(16, new int[]{3, 4, 3});
        addCollageType(17, new int[]{3, 2, 5});
        addCollageType(18, new int[]{3, 6, 1});
        addCollageType(19, new int[]{3, 3, 4});
        addCollageType(20, new int[]{3, 5, 2});
        addCollageType(21, new int[]{3, 4, 3});

        addCollageType(22, new int[]{4, 2, 4});
        addCollageType(23, new int[]{4, 5, 1});
        addCollageType(24, new int[]{4, 3, 3});
        addCollageType(25, new int[]{4, 4, 2});

        addCollageType(26, new int[]{5, 2, 3});
        addCollageType(27, new int[]{5, 3, 2});
        addCollageType(28, new int[]{5, 4, 1});

        addCollageType(29, new int[]{6, 2, 2});
        addCollageType(30, new int[]{6, 3, 1});
        addCollageType(31, new int[]{6, 1, 3});

        addCollageType(32, new int[]{7, 2, 1});
        addCollageType(33, new int[]{7, 1, 2});

        // Ids 1 to 5 split the total into two values, for example 6 + 4 for id 2.
        addCollageType(1, new int[]{5, 5});
        addCollageType(2, new int[]{6, 4});
        addCollageType(3, new int[]{4, 6});
        addCollageType(4, new int[]{7, 3});
        addCollageType(5, new int[]{3, 7});

        // Ids 41 to 51 hold four values each, and 41 and 42 are both {4, 4, 1, 1}.
        addCollageType(41, new int[]{4, 4, 1, 1});
        addCollageType(42, new int[]{4, 4, 1, 1});
        addCollageType(43, new int[]{4, 3, 1, 2});
        addCollageType(44, new int[]{4, 3, 2, 1});
        addCollageType(45, new int[]{4, 2, 1, 3});
        addCollageType(46, new int[]{4, 2, 3, 1});
        addCollageType(47, new int[]{4, 2, 2, 2});
        addCollageType(48, new int[]{4, 1, 3, 2});
        addCollageType(49, new int[]{4, 1, 2, 3});
        addCollageType(50, new int[]{4, 1, 4, 1});
        addCollageType(51, new int[]{4, 1, 1, 4});

        // Ids 60 to 69 hold five values each, for example 3 + 3 + 1 + 1 + 2 = 10 for id 61.
        addCollageType(60, new int[]{3, 4, 1, 1, 1});
        addCollageType(61, new int[]{3, 3, 1, 1, 2});
        addCollageType(62, new int[]{3, 3, 1, 2, 1});
        addCollageType(63, new int[]{3, 3, 2, 1, 1});
        addCollageType(64, new int[]{3, 2, 3, 1, 1});
        addCollageType(65, new int[]{3, 2, 2, 1, 2});
        addCollageType(66, new int[]{3, 2, 2, 2, 1});
        addCollageType(67, new int[]{3, 2, 1, 3, 1});
        addCollageType(68, new int[]{3, 2, 1, 2, 2});
        addCollageType(69, new int[]{3, 2, 1, 1, 3});

        // Ids 80 to 85 hold six values each, and 83 and 84 carry the same list.
        addCollageType(80, new int[]{3, 2, 1, 1, 1, 2});
        addCollageType(81, new int[]{3, 2, 1, 1, 2, 1});
        addCollageType(82, new int[]{3, 2, 1, 2, 1, 1});
        addCollageType(83, new int[]{3, 2, 2, 1, 1, 1});
        addCollageType(84, new int[]{3, 2, 2, 1, 1, 1});
        addCollageType(85, new int[]{4, 1, 2, 1, 1, 1});

        // Id 90 keeps the whole total of 10 as a single value.
        addCollageType(90, new int[]{10});
    }

}
