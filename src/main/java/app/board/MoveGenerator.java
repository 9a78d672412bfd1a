/*
 * Builds the neighbour swaps shown in a round and later carries them over to tiles. generateMove
 * picks an index not yet in pendingMoves, finds a grid neighbour and appends both. prepareSwaps
 * then copies each stored pair into movePair, applySwaps exchanges those two tiles, and the list
 * is emptied. movePair is scratch shared by these three methods.
 */
package app.board;

import java.util.ArrayList;

import app.gamescore.RandomUtil;
import app.game4.TileSet;
import app.memory.StageGame;

public class MoveGenerator extends StageGame {

    public final int[] directions = {
            0x00,
            0x01,
            0x02,
            0x03
    };
    public int[] movePair = new int[2];
    public ArrayList<Integer> pendingMoves = new ArrayList<>();

    @Override
    public void reset() {
        super.reset();
    }

    public void clearMoves() {
        pendingMoves.clear();
    }

    /** Swaps shown in a round: one more per level, at most one per pair of tiles. */
    public int getMoveCount() {
        // For example levelCode 2 with 16 tiles gives min(3, 8) = 3; a single tile gives min(...,
        // 0) = 0, raised to 1.
        return Math.max(1, Math.min(levelCode + 1, tileCount / 2));
    }

    /** Carries the round's shown swaps, kept in pendingMoves as pairs in order, over to the tiles. */
    public void prepareSwaps() {
        // Walks the list two entries at a time; a trailing odd entry is skipped and then cleared.
        for (int i = 0; i + 1 < pendingMoves.size(); i += 2) {
            movePair[0] = pendingMoves.get(i);
            movePair[1] = pendingMoves.get(i + 1);
            applySwaps();
        }
        clearMoves();
    }

    public void applySwaps() {
        final TileSet.Tile[] s = tiles;
        // With two entries in movePair the loop runs once, exchanging tiles[movePair[0]] and
        // tiles[movePair[1]].
        for (int i = 0; i < movePair.length; i += 2) {

            int iv = movePair[i];
            int iv2 = movePair[i + 1];

            TileSet.Tile tmp = s[iv];
            s[iv] = s[iv2];
            s[iv2] = tmp;
        }
    }

    public boolean containsMove(int pos) {
        final ArrayList<Integer> AT = pendingMoves;
        for (int i = 0, cnt = AT.size(); i < cnt; i++) {
            if (pos == AT.get(i)) {
                return true;
            }
        }
        return false;
    }

    public int pickEmptyIndex() {
        // Steps forward with wraparound until an index not in pendingMoves turns up: with 6 tiles,
        // start 5 and both 5 and 0 taken, it returns 1.
        int tmp = RandomUtil.nextIndex(tileCount);
        while (containsMove(tmp)) {

            tmp++;
            tmp %= tileCount;
        }
        return tmp;
    }

    public void generateMove() {
        int pos = pickEmptyIndex();
        movePair[0] = pos;

        int cc = getGroupSize();
        int rc = tileCount / cc;
        int x = pos / cc;
        int y = pos % cc;

        // try directions in turn, starting from a random one, until a neighbour exists
        int pick = directions[RandomUtil.nextIndex(directions.length)];
        do {
            if (pick == 0x00) {
                if (y > 0) {
                    movePair[1] = pos - 0x01;
                } else {
                    pick = (pick + 1) % directions.length;
                    continue;
                }
            } else if (0x01 == pick) {
                if (y < (cc - 1)) {
                    movePair[1] = pos + 0x01;
                } else {
                    pick = (pick + 1) % directions.length;
                    continue;
                }
            } else if (0x02 == pick) {
                if (x > 0) {
                    movePair[1] = pos - cc;
                } else {
                    pick = (pick + 1) % directions.length;
                    continue;
                }
            } else {
                if (x < (rc - 1)) {
                    movePair[1] = pos + cc;
                } else {
                    pick = (pick + 1) % directions.length;
                    continue;
                }
            }
            break;
        } while (true);

        pendingMoves.add(movePair[0]);
        pendingMoves.add(movePair[1]);
    }

}
