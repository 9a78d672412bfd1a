/*
 * Asks the player to judge whether a generated arithmetic statement is correct. newProblem builds
 * a problem from the GameSetting's maxValue and operation and, on a random coin flip, alters one
 * of its numbers, keeping in solved whether the shown statement holds. done counts questions
 * advanced and score2 counts points from addScore; untimed games pause once questionCount
 * questions are done.
 */
package app.mathgame;

import app.game4.GameSession;
import app.gamescore.RandomUtil;
import app.game.setting.GameSetting;

public class CountGame extends GameSession {

    public GameSetting config;
    public int done = 0;
    public int score2 = 0;
    public boolean solved;

    public ProblemFactory.Problem problem;

    public CountGame(GameSetting cfg) {
        config = cfg;
    }

    public void newProblem() {
        solved = RandomUtil.nextBoolean();
        problem = ProblemFactory.makeProblem(config.maxValue, config.operation);
        // The altered problem is rechecked because a change can leave it true: 12 ÷ 3 = 4 with
        // first moved to 13 still evaluates to 4 under integer division.
        if (!solved) {
            problem.perturb(config.maxValue);
            solved = problem.isCorrect();
        }
    }

    public void addScore() { score2 = score2 + 1; }

    public void advance() { done = done + 1; }

    @Override
    public void reset() {
        super.reset();
        done = 0;
        score2 = 0;
    }

    @Override
    public int getScore() {
        // The untimed score is a whole percentage, e.g. 7 of 10 gives 70; questionCount must be
        // non-zero.
        return isTimed() ? score2 : (score2 * 100 / config.questionCount);
    }

    @Override
    public String getGameName() {
        // The shown question number is capped, so after the last of 10 questions it reads 10/10,
        // not 11/10.
        return isTimed() ? String.valueOf(score2)
            : ((done + 1 > config.questionCount ? config.questionCount : done + 1) + "/" + config.questionCount);
    }

    @Override
    public boolean isPaused() {
        if (paused) return true;
        if (timed) return false;
        return done >= config.questionCount;
    }

    @Override
    public void resetScore() {
        super.resetScore();
        score2 = 0;
    }
}
