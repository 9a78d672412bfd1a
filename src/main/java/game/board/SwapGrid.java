/*
 * Fills a grid with tiles, each with an icon index removed from pool and a random colour. It then
 * puts the tile from emptyIndex at a second position, lastIndex, so two positions hold the same
 * tile. trySwap accepts one tap on each of those positions, and isSolved holds once both have been
 * tapped. advance counts rounds, grows the grid, then reshuffles.
 */
package game.board;

import app.game4.GameSession;
import app.game4.TileSet;
import app.gamescore.RandomUtil;

import app.control.Controller;

import java.util.ArrayList;

public class SwapGrid extends GameSession<Controller> {
    public int cols;
    public int rows;
    public boolean wide=false;
    public Tile[] tiles;
    public int pendingA,pendingB;
    public int stepLimit, stepCount;
    public int emptyIndex, lastIndex;
    public float timeA, timeB;
    public ArrayList<Integer> pool = new ArrayList<>();

    @Override
    public void reset() {
        super.reset();
        stepCount = 0;
        stepLimit = 2;
        if (wide) {
            rows = 3;
        } else {
            rows = 2;
        }
        cols = 3;
        shuffleTiles();
    }

    public void shuffleTiles() {
        TileSet.fillIcons(pool);
        int size = cols * rows;
        tiles = new Tile[size];
        for (int i=0;i<size;i++) {
            tiles[i] = new Tile();
            //order
            tiles[i].index = pool.remove(RandomUtil.nextIndex(pool.size()));
            //color
            tiles[i].value = TileSet.colors[RandomUtil.nextIndex(TileSet.colors.length)];
        }
        emptyIndex = RandomUtil.nextIndex(tiles.length);
        // Redraws until lastIndex differs from emptyIndex, which needs at least two tiles.
        while (true) {
            lastIndex = RandomUtil.nextIndex(tiles.length);
            if (lastIndex != emptyIndex) break;
        }
        tiles[lastIndex] = tiles[emptyIndex];
        pendingA = -1;
        pendingB = -1;
        timeA = RandomUtil.nextFloat();
        timeB = RandomUtil.nextFloat();
    }

    public int tileCount() {
        return rows*cols;
    }

    /**
     * After stepLimit rounds the grid gains a column when rows >= cols and a row otherwise, each
     * capped at 6, and the limit rises by 2. So 3x2 becomes 3x3 after 2 rounds, then gets a fourth
     * column after 4 more.
     */
    public void advance() {
        stepCount++;
        if (stepCount>=stepLimit) {
            stepCount = 0;
            stepLimit += 2;
            if (rows==cols||rows>=cols) {
                cols++;
            } else {
                rows++;
            }
            if (rows>6) rows = 6;
            if (cols>6) cols = 6;
        }
        shuffleTiles();
    }

    public boolean isTerminal(int index) {
        return index==emptyIndex||index==lastIndex;
    }

    public boolean isSolved() {
        return pendingA==emptyIndex&&pendingB==lastIndex;
    }

    public boolean trySwap(int index) {
        if (index==emptyIndex&&pendingA!=emptyIndex) {
            pendingA = index;
            return true;
        }
        if (index==lastIndex&&pendingB!=lastIndex) {
            pendingB = index;
            return true;
        }
        return false;
    }

    public static class Tile {
        public int index; //value
        public int value;
    }
}
