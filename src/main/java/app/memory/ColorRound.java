/*
 * Holds a color-memory round: score is the sequence length, sequence holds that many random
 * values, and cursor walks through them as the player answers. resetRound refills the sequence and
 * picks a new color offset, extendRound lengthens it by one, and isComplete reports when cursor
 * reaches the length.
 */
package app.memory;

import app.control.Controller;
import app.game4.GameSession;
import app.gamescore.RandomUtil;
import app.gamescore.StringTable;

import java.util.ArrayList;

public class ColorRound extends GameSession<Controller> {
    /**
     * Nine packed ARGB colors; getColor and colorIndexAt rotate through them by offset.
     */
    public int[] lightColors = new int[]{
            -408555,
            -1154205,
            -253221,
            -12480880,
            -7634612,
            -11044645,
            -7114533,
            -12108661,
            -7652766
    };
    public int[] colors = new int[9];
    public int cursor, offset, initialRounds = 2;

    public ArrayList<Integer> sequence = new ArrayList<>();

    public int colorIndexAt(int i) {
        return (offset + i) % lightColors.length;
    }

    public int currentValue() {
        // Returns 0 once every value has been answered.
        if (cursor >= sequence.size()) {
            return 0;
        }
        return sequence.get(cursor);
    }

    public void advance() {
        cursor++;
    }

    public boolean isComplete() {
        return cursor == score;
    }

    public boolean matchesCurrent(int value) {
        return cursor < sequence.size() && value == sequence.get(cursor);
    }

    public void extendRound() {
        score++;
        resetRound();
    }

    public void shuffleInto(int[] src, int[] output) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < src.length; i++) {
            list.add(src[i]);
        }

        // Each removal writes into the slot equal to the remaining list size, so output fills from
        // its end: nine values go to indices 8 down to 0. output must be at least as long as src.
        while (list.size() > 0) {
            int n = RandomUtil.nextIndex(list.size());
            n = list.remove(n);
            output[list.size()] = n;
        }
    }

    public void resetRound() {
        cursor = 0;
        shuffleInto(lightColors, colors);
        // The offset range comes from StringTable.PRELOAD_NAMES, not from lightColors; colorIndexAt
        // wraps it.
        offset = RandomUtil.nextIndex(StringTable.PRELOAD_NAMES.length);
        sequence.clear();
        for (int i = 0; i < score; i++) {
            sequence.add(RandomUtil.nextIndex(9));
        }
    }

    @Override
    public void reset() {
        super.reset();
        // A round always has at least initialRounds values.
        score = Math.max(score, initialRounds);
        resetRound();
    }

    @Override
    public String getScoreText() {
        return cursor + " / " + score;
    }

    public int getColor(int i) {
        return lightColors[(offset + i) % lightColors.length];
    }
}
