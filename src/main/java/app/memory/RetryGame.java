/*
 * Match game whose round is sized and scrambled from score, which here serves as the sequence
 * length; startRound rebuilds the arrays, and resetScore steps the length back before resetting.
 */
package app.memory;

import app.game4.MatchGame;
import app.log.Logger2;

public class RetryGame extends MatchGame {
    public int minLength = 3;

    public void startRound() {
        levelCode = levelFor(score);
        tileCount = getGridScale();
        columns = getGroupSize();
        slots = new int[tileCount];
        revealed = new int[tileCount];
        fillArray(revealed, 0);
        scramble(score);
    }

    public boolean isTargetChanged() {
        return levelFor(score) != levelCode;
    }

    @Override
    public void reset() {
        int length = score;
        super.reset();
        // The sequence keeps its length but is never shorter than minLength.
        score = Math.max(length, minLength);
        startRound();
    }

    @Override
    public boolean hasTimer() {
        return false;
    }

    @Override
    public void resetScore() {
        // Lowered by 3, then reset raises it to at least minLength: 5 becomes 2 and then 3.
        score = score - 3;
        Logger2.logDebug("=======retry=======" + score);
        reset();
    }
}
