/*
 * Registers the layouts for seven photos. Each array lists how many photos sit in each band and
 * adds up to seven, and addCollageType stores each array as a horizontal and a vertical variant.
 * Previews and node trees come from the base class, and self and addTo here do the same as the
 * base versions.
 */
package app.pattern;

import app.ui.node.ContainerView;

public class CollageTemplate7 extends CollageTemplate {


    public CollageTemplate7(CollageTemplate.Config config) {
        // super must run first because addCollageType checks each sum against the photo count it
        // sets.
        super(7, config);
        registerTypes();
    }

    @Override
    public int self() {
        // This gives 10001, the horizontal form of key 1, since that is the smallest registered
        // key.
        return types.keyAt(0);
    }

    @Override
    public void addTo(ContainerView view) {
        int[] keys = getKeys();
        addPanels(view, keys);
    }

    /**
     * Keys group layouts by number of bands: 1 to 6 have two bands, 11 to 26 three, 41 to 51 four,
     * 60 to 69 five, 80 to 85 six, and 90 one.
     */
    public void registerTypes() {
        addCollageType(1, new int[]{3, 4});
        addCollageType(2, new int[]{4, 3});
        addCollageType(3, new int[]{2, 5});
        addCollageType(4, new int[]{5, 2});
        addCollageType(5, new int[]{1, 6});
        addCollageType(6, new int[]{6, 1});
        addCollageType(11, new int[]{2, 2, 3});
        addCollageType(12, new int[]{2, 3, 2});
        addCollageType(13, new int[]{2, 4, 1});
        addCollageType(14, new int[]{2, 1, 4});
        addCollageType(15, new int[]{1, 3, 3});
        addCollageType(16, new int[]{1, 4, 2});
        addCollageType(17, new int[]{1, 2, 4});
        addCollageType(18, new int[]{1, 5, 1});
        addCollageType(19, new int[]{1, 1, 5});
        addCollageType(20, new int[]{3, 1, 3});
        addCollageType(21, new int[]{3, 3, 1});
        addCollageType(22, new int[]{3, 2, 2});
        addCollageType(24, new int[]{4, 2, 1});
        addCollageType(25, new int[]{4, 1, 2});
        addCollageType(26, new int[]{5, 1, 1});
        // Keys 41 and 42 hold the same cells, so they give two separate previews with identical
        // lines.
        addCollageType(41, new int[]{1, 4, 1, 1});
        addCollageType(42, new int[]{1, 4, 1, 1});
        addCollageType(43, new int[]{1, 3, 1, 2});
        addCollageType(44, new int[]{1, 3, 2, 1});
        addCollageType(45, new int[]{1, 2, 1, 3});
        addCollageType(46, new int[]{1, 2, 3, 1});
        addCollageType(47, new int[]{1, 2, 2, 2});
        addCollageType(48, new int[]{1, 1, 3, 2});
        addCollageType(49, new int[]{1, 1, 2, 3});
        addCollageType(50, new int[]{1, 1, 4, 1});
        addCollageType(51, new int[]{1, 1, 1, 4});
        addCollageType(60, new int[]{1, 3, 1, 1, 1});
        addCollageType(61, new int[]{1, 2, 1, 1, 2});
        addCollageType(62, new int[]{1, 2, 1, 2, 1});
        addCollageType(63, new int[]{1, 2, 2, 1, 1});
        addCollageType(64, new int[]{1, 1, 3, 1, 1});
        addCollageType(65, new int[]{1, 1, 2, 1, 2});
        addCollageType(66, new int[]{1, 1, 2, 2, 1});
        addCollageType(67, new int[]{1, 1, 1, 3, 1});
        addCollageType(68, new int[]{1, 1, 1, 2, 2});
        addCollageType(69, new int[]{1, 1, 1, 1, 3});
        addCollageType(80, new int[]{1, 1, 1, 1, 1, 2});
        addCollageType(81, new int[]{1, 1, 1, 1, 2, 1});
        addCollageType(82, new int[]{1, 1, 1, 2, 1, 1});
        addCollageType(83, new int[]{1, 1, 2, 1, 1, 1});
        addCollageType(84, new int[]{1, 2, 1, 1, 1, 1});
        addCollageType(85, new int[]{2, 1, 1, 1, 1, 1});
        // This is a single band of seven cells. buildCollage splits one container into seven
        // cells, and the preview shows six dividers.
        addCollageType(90, new int[]{7});
    }

}
