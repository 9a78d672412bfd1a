package settings;

import app.control.Controller;

/**
 * Settings of a grid board game: the board size chosen on GridBoardGameOptions.
 */
public class GridGameSettings extends Controller {

    public int columns = 3;
    public int rows = 3;

    public void setBoardSize(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public int getLevelCode() {
        return (columns << 8) | rows;
    }
}
