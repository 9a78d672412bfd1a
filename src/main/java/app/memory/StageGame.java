/*
 * Match game where the player must pick a target tile: advanceSelection sets target to
 * findFreeSlot's index and shifts currentCard into previousCard, and tryPick reveals only that
 * index. nextStage adds tileCount to score, moves up a level and rebuilds through reset2, and
 * getScore adds revealed tiles.
 */
package app.memory;

import app.game4.MatchGame;
import app.game4.TileSet.Tile;

public class StageGame extends MatchGame {
    public int target = 0;
    public Tile currentCard, previousCard;

    public void reset2() {
        tileCount = getGridScale();
        columns = getGroupSize();
        revealed = new int[tileCount];
        tiles = new Tile[tileCount];
        fillArray(revealed, 0);
        setupDefault();
        // Cleared first so that the first selection leaves previousCard null.
        previousCard = currentCard = null;
        advanceSelection();
    }

    public boolean tryPick(int index) {
        if (target == index) {
            reveal(index);
            return true;
        }
        return false;
    }

    public void nextStage() {
        score += tileCount;
        nextLevel();
        reset2();
    }

    public void advanceSelection() {
        int index = findFreeSlot();
        target = index;
        previousCard = currentCard;
        currentCard = tiles[index];
    }

    @Override
    public void reset() {
        super.reset();
        levelCode = -1;
        reset2();
    }

    @Override
    public int getScore() {
        return score + countRevealed();
    }

    @Override
    public boolean hasTimer() {
        return false;
    }
}
