package game.chain;

/**
 * One cell of a link chain. direction is the line shape drawn in the cell (a side 'L', 'R', 'T',
 * 'B' or a box-drawing corner or bar); mark is the side that leads back to the previous cell.
 */
public class Step {

    public int node;
    public int direction;
    public int mark;

    public Step(int node) {
        this.node = node;
    }
}
