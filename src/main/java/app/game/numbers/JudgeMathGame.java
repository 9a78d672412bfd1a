/*
 * Sum-training variant: timed settings get maximum value 100 and operation 5, and result data is
 * tagged mode 1.
 */
package app.game.numbers;

import app.game.LevelResultScene;
import app.game.setting.GameSetting;

public class JudgeMathGame extends SumTrainingGameA {
    @Override
    public void applySetting(GameSetting setting) {
        if(setting != null && setting.timed){
            setting.maxValue = 100;
            setting.operation = 5;
        }
        super.applySetting(setting);
    }

    @Override
    public void onResultAction(LevelResultScene.LevelInfo data) {
        super.onResultAction(data);
        // Set after super, which writes 0.
        data.mode = 1;
    }
}
