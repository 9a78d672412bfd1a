/*
 * A retry game whose round start picks a random offset from ArrayUtils.ROTATIONS; shuffleTiles
 * passes slots, columns and that offset to ArrayUtils.rotateGrid, writing into a fresh buffer.
 */
package app.board;

import app.gamescore.RandomUtil;
import app.memory.RetryGame;
import app.util.ArrayUtils;

public class ShuffleBoard extends RetryGame {

    public int shuffleOffset = 0;
    public int[] shuffleBuffer = null;

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public boolean isRevealed(int pos) {
        return super.isRevealed(pos);
    }

    @Override
    public void startRound() {
        super.startRound();
        int cnt = ArrayUtils.ROTATIONS.length;
        shuffleOffset = ArrayUtils.ROTATIONS[RandomUtil.nextIndex(cnt)];
    }

    public void shuffleTiles() {
        shuffleBuffer = new int[slots.length];
        ArrayUtils.rotateGrid(slots, shuffleBuffer, columns, shuffleOffset);

        // Swapping references leaves slots holding the new grid and shuffleBuffer the previous
        // array.
        int[] tmp = slots;
        slots = shuffleBuffer;
        shuffleBuffer = tmp;
    }

    @Override
    public void reset() {
        super.reset();
    }

}
