/*
 * Registers the layouts for eight photos. Every array adds up to eight and is stored through
 * addCollageType as a horizontal and a vertical variant. Previews, layout trees and the ordering
 * of keys all come from the base class, and the overrides of self and addTo repeat the base
 * behavior.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class CollageTemplate8 extends CollageTemplate {


    public CollageTemplate8(CollageTemplate.Config config) {
        // The photo count passed to super is what addCollageType checks each array against, so
        // registration has to come after it.
        super(8, config);
        registerTypes();
    }

    @Override
    public int self() {
        return types.keyAt(0);
    }

    @Override
    public void addTo(ContainerView view) {
        int[] keys = getKeys();
        addPanels(view, keys);
    }

    /**
     * Keys 1 to 5 hold two bands, 11 to 31 three, 41 to 51 four, 60 to 69 five, 80 to 85 six, and
     * 90 one.
     */
    public void registerTypes() {
        addCollageType(1, new int[]{4, 4});
        addCollageType(2, new int[]{5, 3});
        addCollageType(3, new int[]{3, 5});
        addCollageType(4, new int[]{6, 2});
        addCollageType(5, new int[]{2, 6});
        // In horizontal form this gives three bands: the first two are single image items, and the
        // third is a container split into six cells.
        addCollageType(11, new int[]{1, 1, 6});
        addCollageType(12, new int[]{1, 6, 1});
        addCollageType(13, new int[]{1, 2, 5});
        addCollageType(14, new int[]{1, 5, 2});
        addCollageType(15, new int[]{1, 3, 4});
        addCollageType(16, new int[]{1, 4, 3});
        addCollageType(17, new int[]{2, 1, 5});
        addCollageType(18, new int[]{2, 5, 1});
        addCollageType(19, new int[]{2, 2, 4});
        addCollageType(20, new int[]{2, 4, 2});
        addCollageType(21, new int[]{2, 3, 3});
        addCollageType(22, new int[]{3, 1, 4});
        addCollageType(23, new int[]{3, 4, 1});
        addCollageType(24, new int[]{3, 2, 3});
        addCollageType(25, new int[]{3, 3, 2});
        addCollageType(26, new int[]{4, 1, 3});
        addCollageType(27, new int[]{4, 3, 1});
        addCollageType(28, new int[]{4, 2, 2});
        addCollageType(29, new int[]{5, 1, 2});
        addCollageType(30, new int[]{5, 2, 1});
        addCollageType(31, new int[]{6, 1, 1});
        // Keys 41 and 42 share the cells {2,4,1,1}, so two identical previews appear.
        addCollageType(41, new int[]{2, 4, 1, 1});
        addCollageType(42, new int[]{2, 4, 1, 1});
        addCollageType(43, new int[]{2, 3, 1, 2});
        addCollageType(44, new int[]{2, 3, 2, 1});
        addCollageType(45, new int[]{2, 2, 1, 3});
        addCollageType(46, new int[]{2, 2, 3, 1});
        addCollageType(47, new int[]{2, 2, 2, 2});
        addCollageType(48, new int[]{2, 1, 3, 2});
        addCollageType(49, new int[]{2, 1, 2, 3});
        addCollageType(50, new int[]{2, 1, 4, 1});
        addCollageType(51, new int[]{2, 1, 1, 4});
        addCollageType(60, new int[]{2, 3, 1, 1, 1});
        addCollageType(61, new int[]{2, 2, 1, 1, 2});
        addCollageType(62, new int[]{2, 2, 1, 2, 1});
        addCollageType(63, new int[]{2, 2, 2, 1, 1});
        addCollageType(64, new int[]{2, 1, 3, 1, 1});
        addCollageType(65, new int[]{2, 1, 2, 1, 2});
        addCollageType(66, new int[]{2, 1, 2, 2, 1});
        addCollageType(67, new int[]{2, 1, 1, 3, 1});
        addCollageType(68, new int[]{2, 1, 1, 2, 2});
        addCollageType(69, new int[]{2, 1, 1, 1, 3});
        addCollageType(80, new int[]{2, 1, 1, 1, 1, 2});
        addCollageType(81, new int[]{2, 1, 1, 1, 2, 1});
        addCollageType(82, new int[]{2, 1, 1, 2, 1, 1});
        addCollageType(83, new int[]{2, 1, 2, 1, 1, 1});
        addCollageType(84, new int[]{2, 2, 1, 1, 1, 1});
        addCollageType(85, new int[]{3, 1, 1, 1, 1, 1});
        // A single band of eight: one container holding eight cells, drawn with seven dividers.
        addCollageType(90, new int[]{8});
    }

}
