package control;

import options.Countdown;

/**
 * Level progress of the number board (game 5001), with the board size of the chosen board type.
 */
public class GridController extends Countdown {

    public int columns;
    public int rows;

    /**
     * A level below 0 keeps the saved current level.
     */
    public GridController(int level, boolean preview) {
        super(5001, preview);
        if (level >= 0) {
            currentLevel = level;
        }
        columns = boardType >> 8;
        rows = boardType & 0xff;
    }

    @Override
    public void setBoardType(int boardType) {
        super.setBoardType(boardType);
        columns = this.boardType >> 8;
        rows = this.boardType & 0xff;
    }

    @Override
    public void reload() {
        super.reload();
        columns = boardType >> 8;
        rows = boardType & 0xff;
    }

    /**
     * The board is solved: the level is passed.
     */
    public void finish() {
        stop();
        saveRecord();
    }
}
