/*
 * Static helpers for int and boolean arrays that hold a square grid in row-major order. toIndex
 * maps a cell to its slot, and rotateGrid builds a rotated copy through it; the rest count, fill,
 * search, copy, wrap, clamp and shuffle. shuffle and shufflePrefix share the static random
 * generator, so seeding or replacing it changes every later shuffle.
 */
package app.util;

import java.util.Random;

public class ArrayUtils {
    public static Random random = new Random();

    public static int countTrue(boolean[] results) {
        int numTrue = 0;
        for (boolean re : results) {
            if (re) {
                ++numTrue;
            }
        }
        return numTrue;
    }

    public static int[] copyArray(int[] mGridArray) {
        int[] newArray = new int[mGridArray.length];
        for (int i = 0; i < mGridArray.length; i++)
            newArray[i] = mGridArray[i];
        return newArray;

    }

    /**
     * Searches the half-open range from start up to but not including end; an empty or inverted
     * range returns false without reading the array.
     */
    public static boolean containsInRange(int[] array, int target, int start, int end) {
        int i = start;
        while (true) {
            if (i >= end) {
                return false;
            }

            if (array[i] == target) {
                break;
            }
            i++;
        }
        return true;
    }

    /**
     * Row-major layout: row 2, col 3 in a 4-wide grid gives 2*4+3 = 11.
     */
    public static int toIndex(int row, int col, int gridSize) {
        return row * gridSize + col;
    }

    public static void fillInt(int[] arr, int v) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = v;
        }
    }

    public static void fillBool(boolean[] arr, boolean v) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = v;
        }
    }

    public static boolean allTrue(boolean[] arr) {
        for (boolean b : arr) {

            if (!b) {
                return false;
            }
        }
        return true;
    }

    public static void shuffle(int[] arr) {

        shufflePrefix(arr, arr.length);
    }

    /**
     * Swaps each of the first size slots with a slot drawn from the same prefix, leaving elements
     * at size and beyond in place; size 0 does nothing.
     */
    public static void shufflePrefix(int[] arr, int size) {
        for (int i = 0; i < size; i++) {
            int n1 = ArrayUtils.random.nextInt(size);
            if (i == n1) {
                continue;
            }
            int temp = arr[i];
            arr[i] = arr[n1];
            arr[n1] = temp;
        }
    }

    /**
     * Wraps a one-step overshoot of the half-open range: with start 0 and end 5, -1 becomes 4 and
     * 5 becomes 0, while values inside pass through unchanged.
     */
    public static int wrapIndex(int i, int start, int end) {
        if (i < start) {
        return end - 1;
        } else if (i >= end) {
            return start;
        };
        return i;
    }

    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value >= max) {
            return max;
        }
        return value;
    }

    public static final int[] ROTATIONS = {90, 180, -90, 180};


    /**
     * Fills every dst cell by reading the src cell that lands there after the turn; src and dst
     * must be distinct square arrays of gridSize*gridSize. With gridSize 3, dst cell 1 (row 0, col
     * 1) reads toIndex(1, 0) = 3 for 90 and toIndex(2, 1) = 7 for 180.
     */
    public static void rotateGrid(int[] src, int[] dst, int gridSize, int angle) {
        final int maxPos = gridSize - 1;

        int r;
        int c;
        int from = 0;
        int to = src.length;
        for (int i = from; i < to; i++) {
            r = i / gridSize;
            c = i % gridSize;
            int srcIndex;
            switch (angle) {
                case -180:
                case 180:
                    srcIndex = toIndex(maxPos - r, maxPos - c, gridSize);
                    break;
                case 90:
                    srcIndex = toIndex(maxPos - c, r, gridSize);
                    break;
                case -90:
                    srcIndex = toIndex(c, maxPos - r, gridSize);
                    break;
                // Any angle other than 90, -90, 180 or -180 copies src[0] into every cell.
                default:
                    srcIndex = 0;
                    break;
            }
            dst[i] = src[srcIndex];

        }

    }
}
