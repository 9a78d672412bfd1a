/*
 * Generates random arithmetic problems as Problem objects holding two operands, an operator code
 * and an answer. Subtraction and division are made by building an addition or multiplication and
 * swapping its result into the first operand, so they come out exact. Problem can evaluate itself,
 * and perturb alters one of its numbers to make a statement that may be wrong.
 */
package app.mathgame;

import app.gamescore.RandomUtil;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

public class ProblemFactory {

    // ops: 1=plus 2=minus 3=times 4=divide 5=mix

    public static final int[] BASIC_OPS = {1,2,3,4};
    public static final int[] ALL_OPS = {1,2,3,4,5};
    public static final boolean[] SHOW_RESULT = {false,false,true, true,true};

    public static String operatorSymbol(int op) {
        switch(op) {
            case 1: return "+";
            case 2: return "-";
            case 3: return "\u00d7";
            case 4: return "\u00f7";
            // Mix has no single symbol, so its localized title string is used; unknown codes give
            // "?".
            case 5: return ViewUtils.getStringRes(R.string.mg_game_title_math_mix);
        }
        return "?";
    }

    public static String equalsSign() { return "="; }

    public static Problem makeAddSub(int maxVal, int op) {
        Problem prob = new Problem();
        prob.first = RandomUtil.nextStep(maxVal);
        // The second operand is drawn from what is left of maxVal after the first.
        prob.second = RandomUtil.nextStep(maxVal - prob.first);
        prob.answer = prob.first + prob.second;
        prob.operator = op;
        // Subtraction reuses the sum: 3 + 4 = 7 becomes 7 - 4 = 3.
        if (op == 2) {
            int tmp = prob.first;
            prob.first = prob.answer;
            prob.answer = tmp;
        }
        return prob;
    }

    public static Problem makeMulDiv(int maxVal, int op) {
        Problem prob = new Problem();
        // The first factor is drawn from half of maxVal, and the second is bounded by maxVal
        // divided by the first.
        prob.first = RandomUtil.nextStep(maxVal >> 1);
        prob.second = RandomUtil.nextStep(maxVal / prob.first);
        prob.answer = prob.first * prob.second;
        prob.operator = op;
        // Division reuses the product: 6 × 4 = 24 becomes 24 ÷ 4 = 6, so the quotient is exact.
        if (op == 4) {
            int tmp = prob.first;
            prob.first = prob.answer;
            prob.answer = tmp;
        }
        return prob;
    }

    public static Problem makeProblem(int maxVal, int op) {
        // Mix turns into one of the four basic operators before dispatch; any other unknown code
        // returns null.
        if (op == 5) {
            op = BASIC_OPS[RandomUtil.nextIndex(BASIC_OPS.length)];
        }
        if (op == 1 || op == 2) {
            return makeAddSub(maxVal, op);
        } else if (op == 3 || op == 4) {
            return makeMulDiv(maxVal, op);
        }
        return null;
    }

    public static class Problem {
        public int first;
        public int second;
        public int operator;
        public int answer;

        public int evaluate() {
            switch (operator) {
                case 1: return first + second;
                case 2: return first - second;
                case 3: return first * second;
                // Integer division truncates, which decides whether a perturbed division still
                // holds; unknown operators give 0.
                case 4: return first / second;
            }
            return 0;
        }

        public boolean isCorrect() {
            return evaluate() == answer;
        }

        public void perturb(int maxVal) {
            // delta is drawn with a nested nextStep bound, and slot selects which of answer, first
            // or second changes.
            int delta = RandomUtil.nextStep(RandomUtil.nextStep(maxVal >> 1));
            int slot = RandomUtil.nextIndex(3);
            if (slot == 2) {
                answer = adjust(answer, delta);
            } else if (slot == 1) {
                first = adjust(first, delta);
            } else {
                second = adjust(second, delta);
            }
        }

        public int adjust(int val, int delta) {
            // Subtracting only when val exceeds delta keeps the result above zero: val 5 with
            // delta 3 gives 2 or 8, while val 2 always gives 5.
            if (val > delta && RandomUtil.nextBoolean()) {
                return val - delta;
            }
            return val + delta;
        }
    }
}
