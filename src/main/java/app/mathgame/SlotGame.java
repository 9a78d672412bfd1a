/*
 * Places count distinct random values in distinct cells of a spanA by spanB grid, each with a
 * random tile color, and tracks which ones are solved. indexOfNextTarget and isLowestPending
 * single out the smallest unsolved value. nextLevel raises difficulty by growing the slot count,
 * which widens the value range and grid, and regenerate rebuilds the slots each time. reset
 * returns to a 3 by 3 grid with initialCount slots.
 */
package app.mathgame;

import app.game4.GameSession;
import app.game4.TileSet;
import app.gamescore.RandomUtil;

import java.util.ArrayList;

public class SlotGame extends GameSession {

    public int minValue = 1;
    public int range;
    public int spanA = 3;
    public int spanB = 3;
    public int initialCount = 3;
    public int count = 3;
    /**
     * Number of nextLevel calls needed before count grows; stepCounter counts toward it.
     */
    public int stepsPerLevel = 2;
    public int stepCounter = 0;

    public ArrayList<Slot> slots = new ArrayList<Slot>();

    public static class Slot {
        public int value;
        public int position;
        public boolean solved = false;
        public int color;
    }

    @Override
    public void reset() {
        super.reset();
        spanB = 3;
        spanA = 3;
        stepCounter = 0;
        count = initialCount;
        stepsPerLevel = 2;
        regenerate();
    }

    public boolean hasSlotNumber(int num) {
        int len = slots.size();
        for (int i = 0 ; i < len ; i++) {
            if (num == slots.get(i).position) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because duplicates are dropped silently, regenerate keeps drawing until it holds count
     * distinct values.
     */
    public void addSlot(int val) {
        int len = slots.size();
        for (int i = 0 ; i < len ; i++) {
            if (val == slots.get(i).value) {
                return; // don't add duplicates
            }
        }

        int[] colors = TileSet.colors;
        Slot slot = new Slot();
        slot.value = val;
        slot.color = colors[RandomUtil.nextIndex(colors.length)];
        // The position starts at a random cell and probes forward with wrap-around to the next
        // free one: on a 3 by 3 grid with cells 4 and 5 taken, a draw of 4 settles on 6. A free
        // cell exists as long as count stays below the cell count, as with under 5 slots on 9
        // cells, 5 to 7 on 16 and 8 to 12 on 25.
        val = spanA * spanB;
        val = RandomUtil.nextIndex(val);
        while (hasSlotNumber(val)) {
            val = ++val % (spanA * spanB);
        }
        slot.position = val;
        slots.add(slot);
    }

    public int slotValue(int i) {
        return slots.get(i).value;
    }

    public void markSolved(int i) {
        slots.get(i).solved = true;
    }

    public boolean allSolved() {
        int count = slots.size();
        for (int i = 0 ; i < count ; i++) {
            if (!slots.get(i).solved) {
                return false;
            }
        }
        return true;
    }

    public boolean isLowestPending(int i) {
        int val = slots.get(i).value;
        int count = slots.size();
        for (int j = 0 ; j < count ; j++) {
            Slot slot =  slots.get(j);
            // The slot never blocks itself, since its value is not below its own; with distinct
            // values only one unsolved slot passes.
            if (!slot.solved && slot.value < val) {
                return false;
            }
        }
        return true;
    }

    public int indexOfNextTarget() {
        int nextIndex = -1;
        int count = slots.size();
        for (int i = 0 ; i < count ; i++) {
            Slot slot = slots.get(i);
            if (!slot.solved) {
                // Values are unique, so ties cannot arise; -1 is returned once every slot is
                // solved.
                if (nextIndex == -1 || slot.value < slots.get(nextIndex).value) {
                    nextIndex  = i;
                }
            }
        }
        return nextIndex;
    }

    public void regenerate() {
        // More slots draw from a wider range: 20 below 5 slots, 50 up to 7, 100 from 8.
        range = count < 5 ? 20 : (count < 8 ? 50 : 100);
        // set the number of rows and columns; below 5 slots the grid keeps its size
        if (count >= 8) {
            // The grid never shrinks here; only reset returns it to 3 by 3.
            spanA = spanB = 5;
        } else if (count >= 5) {
            spanA = spanB = 4;
        }
        slots.clear();
        while (slots.size() < count) {
            addSlot(minValue + RandomUtil.nextIndex(range - minValue));
        }
    }

    public void nextLevel() {
        stepCounter = stepCounter + 1;
        // From reset, two calls raise count to 4 and the requirement to 4 steps, and four more
        // raise count to 5 with 6 steps needed.
        if (stepCounter >= stepsPerLevel) {
            count = count + 1;
            stepsPerLevel = stepsPerLevel + 2;
            stepCounter = 0;
            if (count >= 12) {
                count = 12; // cap the slot count
            }
        }
        // Slots are rebuilt on every call, even when the level does not change.
        regenerate();
    }
}
