/*
 * Runs a memory-game round in which the tiles trade places before the player picks. computeDelay
 * queues a 300 ms pause, then one 1200 ms timed task for each move that moveSequence reports. Each
 * of those tasks refreshes the bitmaps, then calls linkNodes to animate the next generated pairs
 * and apply them to the model. createGameState2 must run before computeDelay, linkNodes or
 * onRoundReady, since all three use the moveSequence it creates. onRoundReady then picks the
 * target card again and settles the board.
 */
package app.anim;

import app.board.MoveGenerator;
import app.game.GameHeaderBar;
import app.game6.MemoryGameActivity;
import app.memory.StageGame;
import app.timeline.SequenceTask;
import app.timeline.TimedTask;
import app.ui.node.RenderWidget;
import game.view.GameCell;
import view.anim.ParallelAnimation;
import view.anim.PositionAnimation;
import view.anim.ScaleAnimation;
import view.anim.SequenceAnimation;

public class RippleScene extends MemoryGameActivity {

    @Override
    public int getTipColor() {
        return 0xffc6e2ff;
    }

    @Override
    public void onCellCreated(GameCell onCellCreated) {
        onCellCreated.setViewFactory(new RippleSceneFactory());
    }

    /**
     * Factory that the cell is given in onCellCreated so that it builds a RippleScene.
     */
    public static class RippleSceneFactory extends GameInitializer {
        @Override
        public MemoryGameActivity createScene() {
            return new RippleScene();
        }
    }

    /**
     * Game state shared by the timed tasks, linkNodes and onRoundReady; it is null until
     * createGameState2 runs.
     */
    public MoveGenerator moveSequence;

    @Override
    public StageGame createGameState2() {
        moveSequence = new MoveGenerator();
        return moveSequence;
    }

    @Override
    public int computeDelay(SequenceTask taskList, int moveCount) {
        taskList.addChildren(new TimedTask(300));
        // The count is read after the clear, so it is whatever the move sequence reports at that
        // moment.
        moveSequence.clearMoves();
        int count = moveSequence.getMoveCount();
        for (int i = 0; i < count; i++) {
            // Each task fires after its own 1200 ms, so one swap step plays per task, in sequence.
            taskList.addChildren(new TimedTask(1200) {
                @Override
                public void onComplete() {
                    // Refresh the bitmaps before the swap animation starts, so the animation moves
                    // the current images.
                    advanceFrame(RippleScene.this);
                    linkNodes(1200);
                }
            });
        }
        // The value returned is one swap step's length, not the total of the queued tasks.
        return 1200;
    }

    public static void advanceFrame(RippleScene ripple) {
        ripple.refreshBitmaps();
    }

    @Override
    public void onRoundReady() {
        super.onRoundReady();
        refreshBitmaps();
        // The swaps moved the tiles, so the card to find is picked again from where they are now.
        moveSequence.advanceSelection();
        refreshCardPositions();
        // Drops the swap animations still held by the board's children, so the cards show at their
        // refreshed positions.
        board.clearChildAnimations();
    }

    @Override
    public void applyStyle(GameHeaderBar.HeaderStyle headerStyle) {
        super.applyStyle(headerStyle);
    }

    // Swaps each generated pair of cells: shrink, move to the other cell's place, grow back.
    public void linkNodes(int duration) {
        // Clear the previous step's animations first; otherwise new animations would stack on the
        // old offsets.
        board.clearChildAnimations();
        moveSequence.generateMove();
        // Cell indices come in pairs: entries 2k and 2k+1 are the two board children that trade
        // places.
        final int[] cells = moveSequence.movePair;
        for (int index = 0; index < cells.length; index += 2) {
            RenderWidget left = board.getChild(cells[index]);
            RenderWidget right = board.getChild(cells[index + 1]);
            // Offset that carries the right cell onto the left cell's spot; the left cell gets the
            // negated offset.
            int dx = left.left - right.left;
            int dy = left.top - right.top;
            float factor = 0.2f;
            // With a duration of 1200 this gives margin 240 and middle 720: shrink, then move,
            // then grow back.
            int margin = (int) (duration * factor);
            SequenceAnimation rightMove = new SequenceAnimation();
            ScaleAnimation scaleDown = new ScaleAnimation().useAccelerate();
            scaleDown.setRange(1, 0.5f).setDuration(margin);

            int middle = duration - margin - margin;
            PositionAnimation middleMove = PositionAnimation.createPosition().setX(0, dx).setY(0, dy);
            // Holds the half size while the cell moves, so the cell does not spring back to full
            // scale mid-move.
            ScaleAnimation middleStay = new ScaleAnimation().setRange(0.5f, 0.5f);

            ScaleAnimation scaleUp = new ScaleAnimation().useDecelerate();
            scaleUp.setRange(0.5f, 1f);
            rightMove.add(scaleDown);
            ParallelAnimation middlePhase = new ParallelAnimation();
            middlePhase.add(middleMove);
            middlePhase.add(middleStay);

            middlePhase.setDuration(middle);
            rightMove.add(middlePhase);

            ParallelAnimation finalGroup = new ParallelAnimation();
            // Pins the position at the full offset while scaling up, so the cell does not snap
            // back to its old place.
            finalGroup.add(PositionAnimation.createPosition().setX(dx, dx).setY(dy, dy));
            finalGroup.add(scaleUp);

            // The duration is set on the group, not on scaleUp itself.
            finalGroup.setDuration(margin);
            rightMove.add(finalGroup);

            right.startAnimation(rightMove);
            PositionAnimation leftEndGroup = PositionAnimation.createPosition();
            leftEndGroup.setX(0, -dx).setY(0, -dy);
            SequenceAnimation leftSequence = new SequenceAnimation();
            ScaleAnimation leftScaleDown = new ScaleAnimation().useAccelerate();
            leftScaleDown.setRange(1, 0.5f).setDuration(margin);
            ScaleAnimation leftScaleUp = new ScaleAnimation().useDecelerate();
            leftScaleUp.setRange(0.5f, 1f);
            leftSequence.add(leftScaleDown);
            ParallelAnimation leftPhase = new ParallelAnimation();
            leftPhase.add(leftEndGroup);
            leftPhase.add(new ScaleAnimation().setRange(0.5f, 0.5f));
            leftPhase.setDuration(middle);
            leftSequence.add(leftPhase);
            ParallelAnimation leftFinal = new ParallelAnimation();
            leftFinal.add(PositionAnimation.createPosition().setX(-dx, -dx).setY(-dy, -dy));
            leftFinal.add(leftScaleUp);
            leftFinal.setDuration(margin);
            leftSequence.add(leftFinal);
            left.startAnimation(leftSequence);
        }
        // The model swap runs only after all animations have started, so the offsets above are
        // measured from the old layout.
        moveSequence.applySwaps();
    }
}
