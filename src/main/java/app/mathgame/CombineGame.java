/*
 * Runs a number-combining puzzle. A row of random operands is drawn, and each round builds a sum
 * target, or a product target when opMode is 3, from one to three still-available operands; the
 * player selects operands until compute() matches it. Two flag arrays hold the state: available
 * marks operands not yet consumed by a correct answer, and chosen marks the current selection,
 * which newRound also uses while drawing the target. The score is the number of consumed operands
 * in timed mode, otherwise the percentage of rounds without a miss.
 */
package app.mathgame;

import app.game4.GameSession;
import app.gamescore.RandomUtil;

public class CombineGame extends GameSession {

    public int maxOperand;
    public int count;
    public int rounds = 0;
    public int misses = 0;
    public int[] operands;
    public boolean[] available;
    public boolean[] chosen;
    public int target;
    public int opMode;
    public boolean missed = false;
    public int solvedCount = 0;

    public CombineGame(int maxOperandVal, int operandCount, int mode) {
        maxOperand = maxOperandVal;
        count = operandCount;
        opMode = mode;
    }

    public void shuffleOperands() {
        rounds = 0;
        misses = 0;
        missed = false;
        operands = new int[count];
        available = new boolean[count];
        chosen = new boolean[count];
        // Starting from Integer.MAX_VALUE means the first draw is never treated as a repeat.
        int val = Integer.MAX_VALUE;
        for (int i = 0 ; i < count ; i++) {
            int v = RandomUtil.nextIndex(maxOperand);
            // A zero or a repeat of the immediately preceding operand is redrawn once as
            // nextIndex(maxOperand - 1) + 1, and that redraw is used without a further check.
            if (v == 0 || v == val) {
                v = RandomUtil.nextIndex(maxOperand - 1) + 1;
            }
            val = v;
            operands[i] = val;
            available[i] = true;
        }
    }

    public int countChosen() {
        int n = 0;
        for (int i = 0 ; i < count ; i++) {
            if (chosen[i]) {
                n = n + 1;
            }
        }
        return n;
    }

    public boolean hasAvailable() {
        for (int i = 0 ; i < count ; i++) {
            if (available[i]) return true;
        }
        return false;
    }

    public int countAvailable() {
        int n = 0;
        for (int i = 0 ; i < count ; i++) {
            if (available[i]) n = n + 1;
        }
        return n;
    }

    public boolean isAvailable(int i) {
        return available[i];
    }

    public int compute() {
        boolean empty = true;
        int val = opMode == 3 ? 1 : 0;
        for (int i = 0 ; i < count ; i++) {
            if (chosen[i]) {
                val = opMode == 3 ? val * operands[i] : val + operands[i];
                empty = false;
            }
        }
        // With nothing chosen the result is 0 rather than the product's starting 1; chosen 2, 3
        // and 4 give 24 in mode 3 and 9 otherwise.
        return empty ? 0 : val;
    }

    public boolean isTargetReached() {
        return compute() == target;
    }

    public boolean canStillReach() {
        // An empty selection computes to 0, so it counts as still reachable for any non-negative
        // target.
        return compute() <= target;
    }

    public void newRound() {
        rounds = rounds + 1;
        missed = false;
        // The count is taken before any picks, since each pick marks its operand chosen, which
        // also stops one index being used twice in a target; at least one operand must be
        // available and unchosen, as pickRandomAvailable returns -1 otherwise.
        int avCount = countAvailable();
        // pick a random available operand
        int a = operands[pickRandomAvailable()];
        // Unused terms start at 1 for products and 0 for sums, so they leave the target unchanged.
        int b = opMode == 3 ? 1 : 0;
        int c = opMode == 3 ? 1 : 0;

        // Exactly three available operands give a three-term target, two or more than three give
        // two terms, and one gives one; mode 3 with a = 2 and b = 5 gives 10.
        if (avCount == 3) {
            b = operands[pickRandomAvailable()];
            c = operands[pickRandomAvailable()];
        } else if (avCount >= 2) {
            b = operands[pickRandomAvailable()];
        }
        target = opMode == 3 ? a * b * c : a + b + c;
        // The picks only built the target, so the selection is cleared for the player.
        releaseAll();
    }

    public int pickRandomAvailable() {
        // The scan wraps around from a random start, e.g. count 5 and start 3 check 3, 4, 0, 1, 2,
        // and the found index is marked chosen.
        int start = RandomUtil.nextIndex(count);
        for (int i = 0 ; i < count ; i++) {
            int idx = (start + i) % count;
            if (available[idx] && !chosen[idx]) {
                chosen[idx] = true;
                return idx;
            }
        }
        return -1;
    }

    public boolean claimOperand(int idx) {
        // A second claim of the same index fails; availability is not checked here.
        if (chosen[idx]) {
            return false;
        }
        chosen[idx] = true;
        return true;
    }

    public void releaseOperand(int idx) {
        if (chosen[idx]) {
            chosen[idx] = false;
        }
    }

    public void releaseAll() {
        for (int i = 0 ; i < count ; i++) {
            if (chosen[i]) {
                chosen[i] = false;
            }
        }
    }

    public void resolveCorrect() {
        for (int i = 0 ; i < count ; i++) {
            if (chosen[i]) {
                // Consumed operands drop out of later targets and raise the used count in
                // getGameName; in timed mode each one adds to solvedCount.
                available[i] = false;
                if (isTimed()) {
                    solvedCount = solvedCount + 1;
                }
            }
        }
    }

    public void markMissed() {
        // The missed flag, cleared by newRound, limits misses to one per round.
        if (!missed) {
            missed = true;
            misses = misses + 1;
        }
    }

    @Override
    public void reset() {
        super.reset();
        shuffleOperands();
    }

    public int sqrtCeil() {
        // Returns the smallest side of at least 3 whose square holds count cells: count 9 gives 3,
        // count 10 gives 4.
        int root = 3;
        while (root * root < count) {
            root++;
        }
        return root;
    }

    @Override
    public int getScore() {
        if (isTimed()) {
            return solvedCount;
        }
        int roundCount = rounds;
        // Before any round the score reads 100.
        if (roundCount <= 0) {
            return 100;
        }
        // Rounded half up: 3 rounds with 1 miss give 200 / 3 + 0.5, truncated to 67.
        return (int)((roundCount - misses) * 100f / roundCount + .5f);
    }

    @Override
    public String getScoreText() {
        return getScore() + "%";
    }

    @Override
    public String getGameName() {
        // Untimed games show consumed operands over the total, e.g. "4/9".
        return isTimed()?String.valueOf(solvedCount):((count - countAvailable())+"/"+count);
    }

    @Override
    public void resetScore() {
        super.resetScore();
        solvedCount = 0;
    }
}
