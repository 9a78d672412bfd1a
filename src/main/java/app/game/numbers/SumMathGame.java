/*
 * Timed sum game whose board grows from round to round. Each restart steps through paired board
 * sizes (9, 16, 25, 36) and operand limits (20, 50, 80, 100), staying at the largest once reached.
 * The state built by createGameState2 is kept in boardConfig so later calls can retune it, and
 * deactivateState drops back to the first step.
 */
package app.game.numbers;

import app.game.LevelResultScene;
import app.game.setting.GameSetting;
import app.mathgame.CombineGame;

import view.anim.SlideAnimation;

public class SumMathGame extends SumGame {

    /**
     * Set by createGameState2; deactivateState and restartGame3 dereference it, so that call must
     * come first.
     */
    public CombineGame boardConfig;
    /**
     * sizeSteps[i] pairs with limitSteps[i]; both arrays must stay the same length.
     */
    public int[] sizeSteps = {9, 16, 25, 36};
    public int[] limitSteps = {20, 50, 80, 100};

    @Override
    public CombineGame createGameState2() {
        CombineGame state6 = super.createGameState2();
        state6.setTimed(true);
        state6.setTimeLimit(120000);
        boardConfig = state6;
        return state6;
    }

    @Override
    public GameSetting createGameState() {
        GameSetting state66 = super.createGameState();
        return state66;
    }

    @Override
    public void applySetting(GameSetting setting) {
        if(setting != null && setting.timed){
            setting.maxValue = limitSteps[0];
            setting.questionCount = sizeSteps[0];
            setting.operation = 1;
        }
        super.applySetting(setting);
    }

    @Override
    public void resumeAfterPause() {
        super.resumeAfterPause();
        state.shuffleOperands();
        createBoard();
        resetTiles();
        setupAnimations();
        SlideAnimation.createSlide().fromValue(-scene.width).playNow(stage);
    }

    @Override
    public void deactivateState() {
        // Set before the reset and rebuild so the new board uses the first step.
        boardConfig.maxOperand = limitSteps[0];
        boardConfig.count = sizeSteps[0];

        state.reset();
        createBoard();
        super.deactivateState();
    }

    @Override
    public void onResultAction(LevelResultScene.LevelInfo data) {
        super.onResultAction(data);
        data.mode = 1;
    }

    @Override
    public void resumeTimer() {
        super.resumeTimer();
    }


    @Override
    public void restartGame3() {
        // Example: count 16 is at index 1, so the next board has 25 slots with limit 80; count 36
        // stays at 36 and 100; a count missing from sizeSteps leaves idx 0 and moves to 16 and 50.
        int idx = 0;

        // advance to the next board size, staying at the largest one
        for (int i = 0; i < sizeSteps.length; i++) {
            if (sizeSteps[i] == boardConfig.count) {
                idx = i;
                break;
            }
        }
        if (idx < sizeSteps.length - 1) {
            idx++;
        }
        boardConfig.maxOperand = limitSteps[idx];

        boardConfig.count = sizeSteps[idx];
        super.restartGame3();
    }

    @Override
    public void onLevelComplete() {
        super.onLevelComplete();
    }
}
