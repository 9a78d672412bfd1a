/*
 * Runs a sliding-number puzzle on a flat cells array in row-major order, where -1 marks the blank
 * and mode.width is the row length. reset must run first: it picks the board, initialises it and
 * points cells at its tiles array, so slides change the board's own array. slide shifts the whole
 * run of tiles between the blank and a target in the same row or column and records the touched
 * indices in moveLog; counting moves is left to callers through incrementMoves.
 */
package app.game.numberboard;

import app.game4.GameSession;

import app.util.ViewUtils;

import config.BoardConfig;

import board.Board;

import com.telnelor.module.games.R;

import java.util.ArrayList;

/**
 * 数字阵列游戏类
 */
public class NumberBoardGame extends GameSession<BoardConfig> {
    // 保存的状态
    public Board savedState;
    // 当前状态
    public Board currentState;

    public int[] cells;

    /**
     * Indices written by the last successful slide, from the old blank position toward the target,
     * ending with the target itself.
     */
    public ArrayList<Integer> moveLog = new ArrayList<>();
    public String titleFormat = ViewUtils.getStringRes(R.string.mg_game_level_format);

    // 移动方向
    public int moveDirection;
    // 移动计数
    public int moveCount;

    public int findBlankIndex() {
        for (int i = 0; i < cells.length; ++i) {
            if (cells[i] == -1) {
                return i;
            }
        }
        return 0;
    }

    public String getSaveKey() {
        return "numberboard/" + mode.getKey();
    }

    public String getTitle() {
        return getGameName();
    }

    public boolean isInBounds(int i) {
        return i >= 0 && i < cells.length;
    }

    public boolean isBlankAt(int i) {
        if (!isInBounds(i)) {
            return false;
        }
        return cells[i] == -1;
    }

    /**
     * Solved means cells hold 1, 2, 3 and so on in order with the blank in the last cell; for 3 ×
     * 3 that is 1 to 8 followed by -1.
     */
    public boolean isSolved() {
        for (int i = 0; i < cells.length; ++i) {
            if (i == cells.length - 1) {
                if (cells[i] != -1) {
                    return false;
                }
            } else {
                if (cells[i] != i + 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 创建默认状态
     */
    public Board createDefaultState() {
        return LinksModel.load(new Board(), mode.getLevel(), mode.getVariant(), getSaveKey());
    }

    public boolean moveTo(int target) {
        return slide(target);
    }

    // 滑动
    public boolean slide(int target) {
        int blank = findBlankIndex();
        if (blank == target) {
            return false;
        }

        int ty = target / mode.width;
        int tx = target % mode.width;

        int by = blank / mode.width;
        int bx = blank % mode.width;

        // Only targets sharing the blank's row or column are legal; moveLog is cleared after this
        // check, so a rejected move leaves the previous log intact.
        if (by != ty && tx != bx) {
            return false;
        }
        moveLog.clear();

        if (by == ty) {
            if (target < blank) {
                // Example with width 4, blank 6 and target 4: cells[6]=cells[5],
                // cells[5]=cells[4], then cells[4] becomes -1, so moveLog is [6, 5, 4] and
                // moveDirection 4.
                for (int i = blank; i > target; --i) {
                    cells[i] = cells[i - 1];
                    moveLog.add(i);
                }
                moveDirection = 4;
            } else {
                for (int i = blank; i < target; ++i) {
                    cells[i] = cells[i + 1];
                    moveLog.add(i);
                }
                moveDirection = 3;
            }
        } else {
            if (target < blank) {
                // Column moves step by mode.width; with width 3, blank 7 and target 1 the tiles at
                // 4 and 1 shift to 7 and 4, moveLog is [7, 4, 1] and moveDirection 2.
                for (int i = blank; i > target; i -= mode.width) {
                    cells[i] = cells[i - mode.width];
                    moveLog.add(i);
                }
                moveDirection = 2;
            } else {
                for (int i = blank; i < target; i += mode.width) {
                    cells[i] = cells[i + mode.width];
                    moveLog.add(i);
                }
                moveDirection = 1;
            }
        }
        cells[target] = -1;
        moveLog.add(target);
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        Board cState;
        // Custom mode reuses savedState and falls back to a fixed 3 × 3 layout when none is saved;
        // other modes load the board for the current level and variant under the save key.
        if (mode.customBoard) {
            cState = savedState;
            if (cState == null) {
                cState = new Board();
                cState.cols = 3;
                cState.rows = 3;
                cState.layout = "27 416530";
            }
        } else {
            cState = createDefaultState();
        }
        currentState = cState;
        currentState.init();
        cells = currentState.tiles;
        moveCount = 0;
    }

    @Override
    public int getScore() {
        return moveCount;
    }

    @Override
    public String getScoreText() {
        return getGameName();
    }

    @Override
    public String getGameName() {
        int level = mode.getLevel();
        if (currentState != null) {
            // Example: a 3 × 3 board at level 0 shows "3 × 3 - L1"; before the first reset the
            // format string is filled with level + 1 instead.
            return currentState.cols + " × " + currentState.rows + " - L" + (level + 1);
        } else {
            return String.format(titleFormat, level + 1);
        }
    }

    @Override
    public boolean isNewRecord() {
        return false;
    }

    public void incrementMoves() {
        ++moveCount;
    }
}
