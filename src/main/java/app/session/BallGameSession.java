package app.session;

import app.control.Controller;
import app.game4.GameSession;

import java.util.Random;

/**
 * Arrow game (3002): a ball with an arrow shows up at a random place and size. A blue ball asks
 * for a swipe the way the arrow points, an orange ball for a swipe the opposite way. Directions
 * are those of SwipeGestureView.toDirection: 0 down, 1 up, 2 right, 3 left.
 */
public class BallGameSession extends GameSession<Controller> {

    public static final int FOLLOW_COLOR = 0xFF42A5F5;
    public static final int REVERSE_COLOR = 0xFFFF7043;

    public Random random = new Random();
    public int direction;
    public boolean reversed;
    public float scale;
    public float offsetX;
    public float offsetY;

    @Override
    public void reset() {
        super.reset();
        nextRound();
    }

    public void nextRound() {
        direction = random.nextInt(4);
        reversed = random.nextBoolean();
        scale = random.nextFloat();
        offsetX = random.nextFloat();
        offsetY = random.nextFloat();
    }

    public int getColor() {
        return reversed ? REVERSE_COLOR : FOLLOW_COLOR;
    }

    /**
     * Opposite directions differ in the lowest bit.
     */
    public boolean check(int swipe) {
        return swipe == (reversed ? direction ^ 1 : direction);
    }
}
