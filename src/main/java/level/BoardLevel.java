package level;

/**
 * Board size of a number board level shown as a preview.
 */
public class BoardLevel {

    public int columns;
    public int rows;

    public BoardLevel(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
