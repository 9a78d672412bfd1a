/*
 * Builds the PathLayer shapes and palette colors for the board package. Shapes come as a default
 * plus three numbered groups. shapeByIndex maps one flat slot number onto them, and shapeForLevel
 * widens the random slot range as the level number rises, so later groups show up only at higher
 * levels. Colors come from one fixed eight-entry palette, either one at a time avoiding given
 * values or as a shuffled batch.
 */
package game.board;

import java.util.ArrayList;

import app.game4.TileSet;

import game.shape.PathLayer;

import app.gamescore.RandomUtil;

public class ShapeFactory {
    /**
     * Eight distinct ARGB values; pickUnusedColor and shuffledColors both draw only from this
     * array.
     */
    public static final int[] colors = {-10185235, -11206753, -10496, -5298136, -38476, -13676721, -8163329, -13224394};

    public static PathLayer defaultShape() {
        return new PathLayer(2, 2, new int[]{0, 1});
    }

    public static PathLayer randomShape() {
        // Bound 5 covers cases 0 to 3 and the fallback shape.
        return shapeOfFirstGroup(RandomUtil.nextIndex(5));
    }

    public static PathLayer shapeOfFirstGroup(int i) {
        // 0, 1, 2 and 3 each have their own shape; any other value, including 4 or a negative one,
        // gets the 4 by 4 shape.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return i != 3 ? new PathLayer(4, 4, new int[]{4, 5, 6, 7}) : new PathLayer(3, 3, new int[]{0, 1, 2, 4});
                }
                return new PathLayer(3, 3, new int[]{2, 4, 5, 7});
            }
            return new PathLayer(3, 3, new int[]{3, 4, 5, 8}).setRotatable(false);
        }
        return new PathLayer(2, 2, new int[]{0, 1, 2, 3});
    }

    public static PathLayer shapeOfSecondGroup(int i) {
        // 9 and any other value get the 5 by 5 default, which shapeByIndex never requests because
        // its slots 8 to 16 map only to 0 to 8.
        switch (i) {
            case 0:
                return new PathLayer(3, 3, new int[]{1, 2, 3, 4, 5}).setRotatable(false);
            case 1:
                return new PathLayer(3, 3, new int[]{0, 2, 3, 4, 5});
            case 2:
                return new PathLayer(3, 3, new int[]{2, 3, 4, 5, 6});
            case 3:
                return new PathLayer(3, 3, new int[]{1, 3, 4, 5, 7});
            case 4:
                return new PathLayer(3, 3, new int[]{2, 3, 4, 5, 7}).setRotatable(false);
            case 5:
                return new PathLayer(3, 3, new int[]{2, 3, 4, 5, 8});
            case 6:
                return new PathLayer(3, 3, new int[]{1, 4, 6, 7, 8});
            case 7:
                return new PathLayer(4, 4, new int[]{3, 4, 5, 6, 7}).setRotatable(false);
            case 8:
                return new PathLayer(4, 4, new int[]{2, 4, 5, 6, 7}).setRotatable(false);
            default:
                return new PathLayer(5, 5, new int[]{10, 11, 12, 13, 14});
        }
    }

    public static PathLayer shapeOfThirdGroup(int i) {
        // Slots 17 to 36 reach cases 0 to 19; the 6 by 6 default needs slot 37 or above.
        switch (i) {
            case 0:
                return new PathLayer(3, 3, new int[]{2, 4, 5, 6, 7, 8});
            case 1:
                return new PathLayer(3, 3, new int[]{3, 4, 5, 6, 7, 8});
            case 2:
                return new PathLayer(3, 3, new int[]{1, 4, 5, 6, 7, 8}).setRotatable(false);
            case 3:
                return new PathLayer(3, 3, new int[]{2, 3, 5, 6, 7, 8}).setRotatable(false);
            case 4:
                return new PathLayer(3, 3, new int[]{0, 1, 4, 6, 7, 8}).setRotatable(false);
            case 5:
                return new PathLayer(3, 3, new int[]{1, 3, 4, 6, 7, 8}).setRotatable(false);
            case 6:
                return new PathLayer(3, 3, new int[]{1, 2, 3, 4, 5, 7});
            case 7:
                return new PathLayer(4, 4, new int[]{6, 7, 8, 9, 10, 11}).setRotatable(false);
            case 8:
                return new PathLayer(4, 4, new int[]{5, 7, 8, 9, 10, 11}).setRotatable(false);
            case 9:
                return new PathLayer(4, 4, new int[]{4, 7, 8, 9, 10, 11});
            case 10:
                return new PathLayer(4, 4, new int[]{5, 6, 8, 9, 10, 11});
            case 11:
                return new PathLayer(4, 4, new int[]{7, 8, 9, 10, 11, 12});
            case 12:
                return new PathLayer(4, 4, new int[]{7, 8, 9, 10, 11, 13}).setRotatable(false);
            case 13:
                return new PathLayer(4, 4, new int[]{7, 8, 9, 10, 11, 14}).setRotatable(false);
            case 14:
                return new PathLayer(4, 4, new int[]{7, 8, 9, 10, 11, 15});
            case 15:
                return new PathLayer(4, 4, new int[]{6, 8, 9, 10, 11, 13});
            case 16:
                return new PathLayer(4, 4, new int[]{6, 8, 9, 10, 11, 14});
            case 17:
                return new PathLayer(5, 5, new int[]{9, 10, 11, 12, 13, 14}).setRotatable(false);
            case 18:
                return new PathLayer(5, 5, new int[]{8, 10, 11, 12, 13, 14}).setRotatable(false);
            case 19:
                return new PathLayer(5, 5, new int[]{7, 10, 11, 12, 13, 14});
            default:
                return new PathLayer(6, 6, new int[]{12, 13, 14, 15, 16, 17});
        }
    }

    public static PathLayer shapeByIndex(int slot) {
        // Slot 0 is the default shape and a negative index gives a negative slot that falls
        // through to defaultShape(). Slots 1-2 and 3-7 both index the
        // first group, so its shapes 0 and 1 are reachable twice.
        // Example: index 5 gives shapeOfFirstGroup(2); slot 17 gives
        // shapeOfThirdGroup(0); slots 17 to 36 give third-group shapes 0 to 19.
        return slot >= 17 ? shapeOfThirdGroup(slot - 17) : slot >= 8 ? shapeOfSecondGroup(slot - 8) : slot >= 3 ? shapeOfFirstGroup(slot - 3) : slot >= 1 ? shapeOfFirstGroup(slot - 1) : defaultShape();
    }

    public static int pickUnusedColor(int[] usedColors) {
        int[] palette = colors;
        int index = RandomUtil.nextIndex(palette.length);
        int color = palette[index];
        // When usedColors has at least eight entries, the random pick is returned unchecked. With
        // fewer entries some palette color must be absent, so the loop below always ends.
        if (usedColors.length >= palette.length) {
            return color;
        }
        while (TileSet.containsValue(usedColors, color)) {
            // Steps forward with wraparound. Example: starting at index 7 with colors 7 and 0 in
            // use returns colors[1].
            index = (index + 1) % palette.length;
            color = palette[index];
        }
        return color;
    }

    public final static int[] shuffledColors(int count) {
        // A working copy lets each drawn color be removed, so the first eight results never
        // repeat.
        ArrayList arrayList = new ArrayList(colors.length);
        for (int color : colors) {
            arrayList.add(color);
        }
        int[] result = new int[count];
        for (int n = 0; n < count; n++) {
            int size = arrayList.size();
            // After eight results the list is empty and colors repeat at random; count 10 gives a
            // permutation of all eight followed by two random picks.
            if (size == 0) {
                result[n] = colors[RandomUtil.nextIndex(colors.length)];
            } else {
                result[n] = (Integer) arrayList.remove(RandomUtil.nextIndex(size));
            }
        }
        return result;
    }

    public static PathLayer shapeForLevel(int nRandom) {
        int vRandom;
        // If nextIndex(n) returns 0 to n-1, bound 8 keeps levels below 10 to slots 0 to 7, the
        // default and first group only. Bound 17 lets levels 10 to 19 reach the second group
        // through slot 16.
        if (nRandom < 10) {
            vRandom = 8;
        } else if (nRandom >= 20) {
            vRandom = 36;
        } else {
            vRandom = 17;
        }
        int nRandom2 = RandomUtil.nextIndex(vRandom);
        // Adding one from level 20 shifts the draw to 1-36, so raw index 0 can only come up below
        // level 20; draws of 17 to 36 reach the third group in shapeByIndex.
        if (nRandom >= 20) {
            nRandom2++;
        }
        return shapeByIndex(nRandom2);
    }
}
