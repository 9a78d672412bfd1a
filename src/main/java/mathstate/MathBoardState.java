package mathstate;

import app.game4.GameSession;
import control.GridController;
import level.BoardLevel;

import java.util.ArrayList;
import java.util.Random;

/**
 * Number board (game 5001): a sliding puzzle of numbered tiles with one empty cell (-1). Tapping
 * a tile in the empty cell's row or column slides the tiles between them; the board is solved
 * when the numbers run 1, 2, 3 … in order with the empty cell last.
 */
public class MathBoardState extends GameSession<GridController> {

    public BoardLevel level;
    public int[] numbers = new int[0];
    public int columns;
    public int rows;
    /**
     * The cells of the last slide, from the empty cell to the tapped one.
     */
    public ArrayList<Integer> moveList = new ArrayList<>();
    /**
     * Direction of the last slide: 3 and 4 along a row, 1 and 2 along a column.
     */
    public int direction;
    public int moveCount;

    public MathBoardState init(GridController controller) {
        setMode(controller);
        return this;
    }

    /**
     * Deals the level's board: a solved board shuffled by legal slides, seeded by board size and
     * level so each level always starts the same.
     */
    @Override
    public void reset() {
        super.reset();
        columns = level != null ? level.columns : (mode != null ? mode.columns : 3);
        rows = level != null ? level.rows : (mode != null ? mode.rows : 3);
        int count = columns * rows;
        numbers = new int[count];
        for (int i = 0; i < count - 1; i++) {
            numbers[i] = i + 1;
        }
        numbers[count - 1] = -1;
        int levelIndex = mode != null ? mode.currentLevel : 0;
        Random random = new Random(((long) columns << 40) ^ ((long) rows << 32) ^ levelIndex);
        int slides = count * (8 + levelIndex % 16);
        int previous = -1;
        for (int i = 0; i < slides || isSolved(); i++) {
            int blank = getSelectedIndex();
            int[] near = {blank - columns, blank + columns, blank % columns > 0 ? blank - 1 : -1,
                    blank % columns < columns - 1 ? blank + 1 : -1};
            int target = near[random.nextInt(4)];
            if (target < 0 || target >= count || target == previous) {
                continue;
            }
            numbers[blank] = numbers[target];
            numbers[target] = -1;
            previous = blank;
        }
        moveList.clear();
        direction = 0;
        moveCount = 0;
    }

    public int getSelectedIndex() {
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == -1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The empty cell shows no number.
     */
    public boolean isVisited(int index) {
        return index >= 0 && index < numbers.length && numbers[index] == -1;
    }

    /**
     * Slides the tiles between the empty cell and the tapped cell, when both share a row or a
     * column. moveList and direction then describe the slide.
     */
    public boolean canMove(int target) {
        int blank = getSelectedIndex();
        if (target < 0 || target >= numbers.length || target == blank) {
            return false;
        }
        int ty = target / columns;
        int tx = target % columns;
        int by = blank / columns;
        int bx = blank % columns;
        if (ty != by && tx != bx) {
            return false;
        }
        moveList.clear();
        int step;
        if (ty == by) {
            step = target < blank ? -1 : 1;
            direction = target < blank ? 4 : 3;
        } else {
            step = target < blank ? -columns : columns;
            direction = target < blank ? 2 : 1;
        }
        for (int i = blank; i != target; i += step) {
            numbers[i] = numbers[i + step];
            moveList.add(i);
        }
        numbers[target] = -1;
        moveList.add(target);
        return true;
    }

    public void addMove() {
        moveCount++;
    }

    public int getMoveCount() {
        return moveCount;
    }

    public boolean isSolved() {
        int last = numbers.length - 1;
        for (int i = 0; i < last; i++) {
            if (numbers[i] != i + 1) {
                return false;
            }
        }
        return last >= 0 && numbers[last] == -1;
    }

    @Override
    public int getScore() {
        return moveCount;
    }

    public String getMessage() {
        int levelIndex = mode != null ? mode.currentLevel : 0;
        return columns + " × " + rows + " - L" + (levelIndex + 1);
    }
}
