package game.chain;

import java.util.ArrayList;

/**
 * A link chain drawn from one numbered cell (startNode) towards its partner (endNode).
 */
public class Move {

    public int startNode;
    public int endNode = -1;
    public int color;
    public int columns;
    public ArrayList<Step> steps = new ArrayList<>();

    public Move(int start, int color, int columns) {
        this.startNode = start;
        this.color = color;
        this.columns = columns;
    }

    /**
     * The tag of a numbered cell is the index of its partner cell.
     */
    public Move setTag(int partner) {
        this.endNode = partner;
        return this;
    }

    public int length() {
        return steps.size();
    }

    public Step lastStep() {
        return steps.isEmpty() ? null : steps.get(steps.size() - 1);
    }

    /**
     * Returns the step on the given cell, adding it at the end of the chain when the chain does not
     * pass there yet.
     */
    public Step getStep(int node) {
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).node == node) {
                return steps.get(i);
            }
        }
        Step step = new Step(node);
        steps.add(step);
        return step;
    }

    /**
     * A chain is complete when it runs from its start to the partner cell.
     */
    public boolean isComplete() {
        Step last = lastStep();
        return steps.size() > 1 && steps.get(0).node == startNode && last.node == endNode;
    }
}
