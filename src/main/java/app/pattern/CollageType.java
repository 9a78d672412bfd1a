/*
 * A layout's band cell counts with its key and orientation; getCellCount gives the total that
 * templates compare with their photo count.
 */
package app.pattern;

public class CollageType {
    public boolean horizontal;
    public int key;
    public int[] cells;

    public CollageType(boolean horizontal, int key, int[] cells) {
        this.horizontal = horizontal;
        this.key = key;
        this.cells = cells;
    }

    /**
     * True marks a band holding more than one photo, which buildCollage turns into a nested grid.
     */
    public boolean[] getCellFlags() {
        boolean[] flags = new boolean[cells.length];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = cells[i] > 1;
        }
        return flags;
    }

    public int getCellCount() {
        int cellCount = 0;
        for (int i = 0; i < cells.length; i++) {
            cellCount += cells[i];
        }
        return cellCount;
    }

}
