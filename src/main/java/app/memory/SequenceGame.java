/*
 * Pair-finding match game: recordPick collects up to two picks, and checkPair reveals them when
 * their icons match. nextRound adds the board size to score and moves levelCode to the next entry
 * of steps. reset3 rebuilds the board for the current level, and getScore adds the revealed tiles
 * to that total.
 */
package app.memory;

import app.game4.MatchGame;
import app.game4.TileSet.Tile;
import app.gamescore.RandomUtil;

public class SequenceGame extends MatchGame {
    public int[] steps = new int[]{0, 2, 3, 4, 5, 7, 8, 9, 11, 12, 13};
    public int firstPick, secondPick;

    @Override
    public void nextLevel() {
        // A levelCode not in steps leaves pos at 0, so the next level becomes 2; the last entry,
        // 13, stays put. Level 4 sits at index 3 and moves to 5.
        int pos = 0;
        for (int i = 0; i < steps.length; i++) {
            if (steps[i] == levelCode) {
                pos = i;
                break;
            }
        }
        if (pos == steps.length - 1) {
            return;
        }
        levelCode = steps[pos + 1];
    }

    public void recordPick(int index) {
        // A third pick is ignored until the picks are cleared.
        if (firstPick == -1) {
            firstPick = index;
            return;
        }
        if (secondPick == -1) {
            secondPick = index;
        }
    }

    public void markPairMatched(int i) {
        Tile tile = tiles[i];
        for (int m = 0; m < tileCount; m++) {
            if (tile.icon == tiles[m].icon) {
                revealed[m] = 1;
            }
        }
    }

    public void reset3() {
        firstPick = -1;
        secondPick = -1;
        tileCount = getGridScale();
        columns = getGroupSize();
        revealed = new int[tileCount];
        tiles = new Tile[tileCount];
        fillArray(revealed, 0);
        pending.clear();
        setup(tileCount >> 1, 1);
    }

    @Override
    public void reset() {
        super.reset();
        levelCode = 0;
        reset3();
    }

    public boolean hasTwoPicks() {
        return firstPick != -1 && secondPick != -1;
    }

    public boolean checkPair() {
        // Picks are cleared only on a match; a mismatch leaves both set.
        if (firstPick != -1 && secondPick != -1) {
            if (tiles[firstPick].icon == tiles[secondPick].icon) {
                revealed[firstPick] = 1;
                revealed[secondPick] = 1;

                firstPick = secondPick = -1;
                return true;
            }
        }
        return false;
    }

    public void nextRound() {
        score += tileCount;
        nextLevel();

        reset3();
    }

    @Override
    public int getScore() {
        return score + countRevealed();
    }

    public void shuffleCards() {
        fillArray(revealed, 0);
        // Three passes each pick a random unrevealed tile, probing forward to find one, and reveal
        // every tile sharing its icon, so an unrevealed tile must remain each time. The last pass
        // hides its picked tile again.
        for (int i = 2; i >= 0; i--) {
            int j = RandomUtil.nextIndex(tileCount);
            while (revealed[j] == 1) {
                j = (j + 1) % tileCount;
            }

            markPairMatched(j);
            if (i == 0) {
                revealed[j] = 0;
            }
        }
    }

    @Override
    public boolean hasTimer() {
        return false;
    }
}
