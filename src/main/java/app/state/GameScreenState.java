package app.state;

import app.control.Controller;
import app.game4.GameSession;

import java.util.Random;

/**
 * Deviation (3003): a small flock of birds on a 3 × 3 grid. The flanking birds all face one way;
 * the middle bird may face another. The player swipes the way the middle bird faces. The bird
 * shape faces up unrotated, so rotations 0, 90, 180 and 270 mean up, right, down and left; swipe
 * codes are those of SwipeGestureView: 1 right, 2 down, 3 left, 4 up.
 */
public class GameScreenState extends GameSession<Controller> {

    public static final int[][] FORMATIONS = {{4, 1, 3, 5, 7}, {4, 0, 2, 6, 8}, {4, 3, 5}, {4, 1, 7}};

    public Random random = new Random();
    public int rowCount = 3;
    public int columnCount = 3;
    /**
     * Rotation in degrees of each bird; bird 0 is the middle one.
     */
    public int[] cells = new int[5];
    public int[] positions = FORMATIONS[0];
    public float offsetXRatio = 0.5f;
    public float offsetYRatio = 0.5f;

    @Override
    public void reset() {
        super.reset();
        shuffle();
    }

    public void shuffle() {
        positions = FORMATIONS[random.nextInt(FORMATIONS.length)];
        int flank = random.nextInt(4) * 90;
        int middle = random.nextBoolean() ? flank : random.nextInt(4) * 90;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = i == 0 ? middle : flank;
        }
        offsetXRatio = random.nextFloat();
        offsetYRatio = random.nextFloat();
    }

    /**
     * Grid index of bird pos; birds beyond the formation share the middle cell's rotation and
     * stand on the formation's last place.
     */
    public int indexAt(int pos) {
        return positions[Math.min(pos, positions.length - 1)];
    }

    public int rotationAt(int pos) {
        return pos < positions.length ? cells[pos] : cells[0];
    }

    public boolean checkFling(int swipe) {
        int expected = new int[]{4, 1, 2, 3}[(cells[0] / 90) & 3];
        return swipe == expected;
    }
}
