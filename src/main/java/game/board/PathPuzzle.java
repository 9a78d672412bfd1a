/*
 * Sets up a round as two colour layers over one shape. pathA gets a random shape when wrapped, or
 * one chosen from score otherwise, and shuffled colours. pathB is pathA.newLayer() with its
 * colours changed by one replaced cell or one swapped pair. cursor comes from
 * RandomUtil.nextIndex(4) and is the only index for which pathFor returns pathB.
 */
package game.board;

import app.game4.GameSession;
import app.gamescore.RandomUtil;
import app.util.ArrayUtils;

import app.control.Controller;
import game.shape.PathLayer;

public class PathPuzzle extends GameSession<Controller> {
	public PathLayer pathA, pathB;
	public boolean wrapped = false;
	public int cursor;

    @Override
    public void reset() {
        super.reset();
        buildPaths();
    }

    public PathLayer pathFor(int pathIndex) {
        if (cursor ==pathIndex) {
            return pathB;
        }
        return pathA;
    }


    public void buildPaths() {
        if (wrapped) {
            pathA = ShapeFactory.randomShape();
        } else {
            pathA = ShapeFactory.shapeForLevel(score);
        }
        int[] colors = ShapeFactory.shuffledColors(pathA.getCellCount());
        pathA.setColors(colors);
        int[] arr = ArrayUtils.copyArray(colors);

        // Fixed shapes always get the replaced colour; other shapes choose by
        // RandomUtil.nextBoolean().
        if (pathA.fixed||RandomUtil.nextBoolean()) {
            int index = RandomUtil.nextIndex(arr.length);
            int unusedColor = ShapeFactory.pickUnusedColor(colors);
            arr[index] = unusedColor;
        } else {
            shuffleArray(arr);
        }
        pathB = pathA.newLayer();
        pathB.setColors(arr);
        cursor = RandomUtil.nextIndex(4);
    }

    public void setWrapped(boolean bo) {
        wrapped = bo;
    }

    public void shuffleArray(int[] arr) {
        if (arr.length<2) {
            return;
        }
        int p1 = RandomUtil.nextIndex(arr.length);
        int p2 = RandomUtil.nextIndex(arr.length);
        // Equal picks move p2 to the next index, wrapping, so length 4 with both at 3 swaps 3 and
        // 0.
        if (p1 == p2) {
            p2 += 1;
            p2 = p2%arr.length;
        }
        int tmp = arr[p1];
        arr[p1] = arr[p2];
        arr[p2] = tmp;
    }
}
