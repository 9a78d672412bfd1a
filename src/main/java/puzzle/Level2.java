package puzzle;

/**
 * A number links level shown as a preview: its grid size and level index.
 */
public class Level2 {

    public int gridSize;
    public int index;

    public Level2(int gridSize, int index) {
        this.gridSize = gridSize;
        this.index = index;
    }
}
