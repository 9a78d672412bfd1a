/*
 * Extends the game session with a tile grid. tiles holds the placed Tile objects, while slots and
 * revealed are parallel 0/1 arrays that mark target cells and the cells that have been uncovered.
 * Callers allocate all three arrays; placeTile and findFreeSlot index them by tileCount. levelCode
 * picks the grid size and group size from two switches, nextLevel moves it along levelOrder, and
 * timeForLevel derives a time limit from the grid size. setup builds tiles with shuffled icons,
 * queues them in pending and places them in random empty cells. A round is solved when revealed
 * matches slots at every index.
 */
package app.game4;

import app.control.Controller;

import java.util.ArrayList;

import app.gamescore.RandomUtil;

public class MatchGame<GP extends Controller> extends GameSession<GP> {


    public int[] slots, revealed;
    public TileSet.Tile[] tiles;
    public int columns, tileCount;
    /**
     * nextLevel steps through this sequence; codes 1 and 2 are swapped relative to numeric order,
     * and code 20 does not appear.
     */
    public int[] levelOrder = {-1, 0, 2, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    public int levelCode = 1;
    public ArrayList<TileSet.Tile> pending = new ArrayList<>();

    public int timeForLevel(int level) {

        // The division is done on integers before scaling: levelCode 12 gives 64 / 3 = 21, so
        // 21000, and levelCode 1 gives 9 / 3 = 3, so 3000, the floor. A level of 0 throws
        // ArithmeticException.
        return Math.max(3000, getGridScale() / level * 1000);
    }

    /**
     * Maps a total to a level code by thresholds. When isSpecial is true, codes 3, 5, 7, 9, 11 and
     * 13 are skipped, so total 6 yields 3 normally but 4 when special. At 37 or more, a
     * non-special game returns total / 9.
     */
    public int levelFor(int total) {
        boolean odd = isSpecial();
        if (total < 5) {
            return 1;
        }
        if (total < 7 && !odd) {
            return 3;
        }
        if (total < 9) {
            return 4;
        }
        if (total < 11 && !odd) {
            return 5;
        }
        if (total < 13) {
            return 6;
        }
        if (total < 16 && !odd) {
            return 7;
        }
        if (total < 19) {
            return 8;
        }
        if (total < 22 && !odd) {
            return 9;
        }
        if (total < 25) {
            return 10;
        }
        if (total < 29 && !odd) {
            return 11;
        }
        if (total < 33) {
            return 12;
        }
        if (total < 37 && !odd) {
            return 13;
        }
        if (odd) {
            return 14;
        }
        return total / 9;
    }

    public void setSlot(int index) {
        // Sets the first 0 at or after index to 1, wrapping around; if every slot is already 1,
        // nothing changes.
        replaceFrom(slots, index, 0, 1);
    }

    public void reveal(int index) {
        revealed[index] = 1;
    }

    /**
     * A draw that lands on a set slot moves on to the next unset one, so this sets min(amount,
     * unset slots) slots.
     */
    public void scramble(int amount) {
        int total = slots.length;
        while (amount-- > 0) {
            setSlot(RandomUtil.nextIndex(total));
        }
    }

    public int getGridScale() {
        // Cell count per level: levelCode 14 gives 81, 20 gives 12, and any unlisted code gives
        // 100.
        switch (levelCode) {
            case -1:


                return 4;

            case 0:


                return 6;

            case 1:
                return 9;

            case 2:
                return 8;

            case 3:
                return 12;

            case 4:
                return 16;

            case 5:
                return 20;

            case 6:
                return 25;

            case 7:
                return 30;

            case 8:
                return 36;

            case 9:
                return 42;

            case 10:
                return 49;

            case 11:
                return 56;

            case 12:
                return 64;

            case 13:
                return 72;

            case 14:
                return 81;
            case 20:
                return 12;
            default:
                return 100;
        }
    }

    public int getGroupSize() {
        // Unlike getGridScale, level 14 has no case here and falls through to the default 9.
        switch (levelCode) {
            case -1:


                return 2;

            case 0:


                return 2;

            case 1:
                return 3;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 4;

            case 6:
                return 5;

            case 7:
                return 5;

            case 8:
                return 6;

            case 9:
                return 6;

            case 10:
                return 7;

            case 11:
                return 7;

            case 12:
                return 8;

            case 13:
                return 8;
            case 20:
                return 4;
            default:
                return 9;
        }
    }

    public int getRatio() {
        // Integer division, so 14 tiles in 4 columns give 3; a columns value of 0 throws
        // ArithmeticException.
        return tileCount / columns;
    }


    public TileSet.Tile getTile(int index) {
        return tiles[index];
    }

    public int countRevealed() {
        if (revealed == null) {
            return 0;
        }
        int total = 0;
        for (int value : revealed) {
            if (value == 1) {
                total++;
            }
        }

        return total;
    }

    /**
     * Compares index by index over slots.length, so revealed must be at least that long; solved
     * means every target cell is revealed and no other cell is.
     */
    public boolean isSolved() {
        if (slots == null || revealed == null) {
            return false;
        }
        for (int index = 0, length = slots.length; index < length; index++) {
            if (slots[index] != revealed[index]) {
                return false;
            }
        }
        return true;
    }

    public boolean allRevealed() {
        for (int value : revealed) {
            if (value != 1) {
                return false;
            }
        }
        return true;
    }

    public boolean isSlotSet(int index) {
        return slots[index] == 1;
    }

    /**
     * Subclasses can override this; returning true changes the thresholds in levelFor.
     */
    public boolean isSpecial() {
        return false;
    }

    public boolean isRevealed(int index) {
        return revealed[index] == 1;
    }

    /**
     * If levelCode is not in levelOrder (20, for example), index stays 0 and the level becomes 0;
     * at the last entry, 14, the level stays the same.
     */
    public void nextLevel() {

        int index = 0;
        for (int i = 0; i < levelOrder.length; i++) {

            if (levelOrder[i] == levelCode) {

                index = i;
                break;
            }
        }
        if (index == levelOrder.length - 1) {

            return;
        }
        index++;
        levelCode = levelOrder[index];
    }


    // Puts the tile into the first empty cell, scanning circularly from a random start.
    public void placeTile(TileSet.Tile tile) {
        // tiles must hold tileCount entries, with null marking a free cell; if no cell is null
        // after a full lap, the tile is not placed.
        int index = RandomUtil.nextIndex(this.tileCount);
        int remaining = this.tileCount;
        while (--remaining >= 0) {
            if (tiles[index] == null) {
                tiles[index] = tile;
                return;
            }
            index++;
            index %= this.tileCount;
        }
    }

    /**
     * Each tile goes into two cells as the same object, so both cells share its icon, color and
     * bitmap.
     */
    public void flushPending() {
        while (pending.size() > 0) {
            TileSet.Tile tile = pending.remove(pending.size() - 1);
            placeTile(tile);
            placeTile(tile);
        }
    }

    public void setupDefault() {
        setup(tileCount, 0);
    }

    // mode 0 places each tile once, mode 1 places each tile twice.
    public void setup(int amount, int mode) {

        pending.clear();
        // Icon ids are distinct while amount is below the icon count; see TileSet.shuffledIcons.
        int[] indices = TileSet.shuffledIcons(amount);
        for (int count = 0; count < amount; count++) {
            TileSet.Tile tile = new TileSet.Tile();
            tile.icon = indices[count];
            tile.color = TileSet.randomColor();
            pending.add(tile);
        }
        // A mode other than 0 or 1 leaves the tiles queued in pending. Placement fills only null
        // cells, so tiles must be cleared first for a fresh layout.
        switch (mode) {
            case 0:
                while (pending.size() > 0) {
                    TileSet.Tile tile = pending.remove(pending.size() - 1);
                    placeTile(tile);
                }
                break;
            case 1:

                flushPending();
                break;
        }
    }

    public int findFreeSlot() {
        // Scans circularly from a random start for an unrevealed cell. If every cell is revealed,
        // it stops after a full lap and returns the start index, which is itself revealed, so the
        // result needs an isRevealed check.
        int index = RandomUtil.nextIndex(tileCount);
        int remaining = tileCount;


        while (revealed[index] == 1) {
            if (--remaining < 0) {
                break;
            }
            index++;
            index %= tileCount;
        }
        return index;
    }

    // Replaces the first entry equal to target, scanning circularly from start.
    public static void replaceFrom(int[] values, int start, int target, int replacement) {
        // start must lie in 0..length-1; each position is checked at most once, and an empty array
        // is left unchanged.
        int remaining = values.length;
        while (remaining-- > 0) {
            if (values[start] == target) {
                values[start] = replacement;
                return;
            }
            start++;
            start %= values.length;
        }
    }

    public static void fillArray(int[] array, int value) {
        if (array == null) {
            return;
        }
        int len = array.length;
        for (int index = 0; index < len; index++) {
            array[index] = value;
        }
    }

    public int getRowCount() {
        // Rounds up to whole rows of four: 10 tiles give 3 rows.
        int value = this.tileCount / 4;
        if (this.tileCount % 4 != 0) {
            value++;
        }
        return value;
    }


    @Override
    public int getScore() {
        return score;
    }


    public int getDefaultTimeLimit() {
        // Uses level 3 against the current grid: with levelCode 14, 81 / 3 = 27, so 27000.
        return this.timeForLevel(3);
    }

}
