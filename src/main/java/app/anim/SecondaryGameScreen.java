/*
 * A card-flip scene whose state is a ShuffleBoard kept in model. resetCards waits 250, then
 * rotates the grid by model.shuffleOffset. After the rotation's own time it clears the rotation
 * and calls finishRound, which shuffles the tiles and then runs the parent resetCards rather than
 * this override.
 */
package app.anim;

import app.board.ShuffleBoard;
import app.game6.CardFlipScene;
import app.memory.RetryGame;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import view.anim.RotateAnimation;

public class SecondaryGameScreen extends CardFlipScene {

    public ShuffleBoard model;

    @Override
    public RetryGame createGameState2() {
        model = new ShuffleBoard();
        return model;
    }

    public void finishRound() {
        model.shuffleTiles();
        super.resetCards();
    }

    @Override
    public void resetCards() {
        int offset = model.shuffleOffset;
        // Half turns take longer: an offset of 180 or -180 gives 800, and any other offset, such
        // as 90, gives 450.
        int time = offset == 180 || offset == -180 ? 800 : 450;

        TimedTask rotateTask = new TimedTask(250) {
            @Override
            public void onComplete() {
                RotateAnimation.createRotate().setStartAngle(0).setRotationDelta(model.shuffleOffset).duration(time).playNow(grid);
            }
        };

        TimedTask finishTask = new TimedTask(time) {
            @Override
            public void onComplete() {
                super.onComplete();
                grid.setAnimation(null);
                finishRound();
            }
        };

        SequenceTask chain = new SequenceTask();
        chain.addChildren(rotateTask, finishTask);

        addActionBatch(chain);
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public int getBackColor() {
        return -5132573;
    }

    @Override
    public int getFrontColor() {
        return -10593323;
    }
}
