package app.state;

import app.control.Controller;
import app.game4.GameSession;

import java.util.Random;

/**
 * Gap bridge (3000): the block stands at the right end of the lower rung and a bridge is laid
 * over the gap to the upper rung. Each crossing scrolls the upper rung back to where the lower
 * one was and deals a new rung (nextX, nextWidth, before the scroll). The score is the distance
 * bridged; the points are the rungs reached.
 */
public class LadderState extends GameSession<Controller> {

    public Random random = new Random();
    public int blockSize;
    public int viewWidth;
    public int viewHeight;
    public int lowerX;
    public int lowerWidth;
    public int upperX;
    public int upperWidth;
    public int blockX;
    public int nextX;
    public int nextWidth;
    public int scrollOffset;
    public int steps;

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void reset() {
        super.reset();
        steps = 0;
        scrollOffset = 0;
        lowerX = 0;
        lowerWidth = Math.max(blockSize * 2, viewWidth / 4);
        blockX = lowerX + lowerWidth - blockSize;
        upperWidth = rungWidth();
        upperX = lowerX + lowerWidth + gap(lowerX + lowerWidth, upperWidth);
        nextX = upperX;
        nextWidth = upperWidth;
    }

    public int rungWidth() {
        int min = Math.max(blockSize * 2, viewWidth / 12);
        int max = Math.max(min + 1, viewWidth / 4);
        return min + random.nextInt(max - min);
    }

    /**
     * A gap of at least one block that still leaves the new rung on screen.
     */
    public int gap(int from, int width) {
        int min = Math.max(1, blockSize);
        int max = Math.max(min + 1, viewWidth - from - width);
        return min + random.nextInt(max - min);
    }

    /**
     * The upper rung becomes the lower one and a new upper rung is dealt.
     */
    public void advance() {
        steps++;
        scrollOffset = lowerX - upperX;
        nextWidth = rungWidth();
        int newLowerEnd = lowerX + upperWidth;
        int gap = gap(newLowerEnd, nextWidth);
        nextX = upperX + upperWidth + gap;
        lowerWidth = upperWidth;
        upperX = nextX + scrollOffset;
        upperWidth = nextWidth;
        blockX = lowerX + lowerWidth - blockSize;
    }

    public void addDistance(int distance) {
        score += Math.max(0, distance);
    }

    @Override
    public int getPoints() {
        return steps;
    }
}
