package app.game.setting;

import app.control.Controller;

/**
 * Settings of the math games (ids 1 and 2, and the timed math games), chosen on MathGameOptions.
 */
public class GameSetting extends Controller {

    /**
     * Largest number in a problem.
     */
    public int maxValue = 10;
    /**
     * Operator (ProblemFactory operation), or the operand count for game 2.
     */
    public int operation = 1;
    /**
     * Number of questions, or the grid size for game 2.
     */
    public int questionCount = 10;
    public boolean timed;

    public void setMaxNumber(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setSignMode(int operation) {
        this.operation = operation;
    }

    public void setEquationCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Packs the three choices so records of different settings can be told apart.
     */
    @Override
    public int getLevelCode() {
        return (maxValue << 16) | ((operation & 0xff) << 8) | (questionCount & 0xff);
    }
}
