package app.session;

import app.control.Controller;
import app.game4.GameSession;

import java.util.Random;

/**
 * Colour recognition (3001): two colour words are shown, each printed in some colour. The player
 * answers whether the meaning of the left word matches the ink colour of the right word.
 */
public class ColorGameSession extends GameSession<Controller> {

    public static final String[] NAMES = {"Red", "Yellow", "Blue", "Green", "Black", "Purple"};
    public static final int[] COLORS = {0xFFE53935, 0xFFFDD835, 0xFF1E88E5, 0xFF43A047, 0xFF212121, 0xFF8E24AA};

    public Random random = new Random();
    public String leftText;
    public String rightText;
    public int leftColor;
    public int rightColor;
    public boolean isMatch;
    public int questionCount;

    @Override
    public void reset() {
        super.reset();
        questionCount = 0;
        advance();
    }

    /**
     * Deals the next question; about half of them match.
     */
    public void advance() {
        questionCount++;
        int meaning = random.nextInt(NAMES.length);
        leftText = NAMES[meaning];
        leftColor = COLORS[random.nextInt(COLORS.length)];
        isMatch = random.nextBoolean();
        int ink = meaning;
        if (!isMatch) {
            ink = (meaning + 1 + random.nextInt(COLORS.length - 1)) % COLORS.length;
        }
        rightColor = COLORS[ink];
        rightText = NAMES[random.nextInt(NAMES.length)];
    }

    /**
     * A pale tint of the colour, for the ball behind the word.
     */
    public int toBackgroundColor(int color) {
        int r = 255 - ((255 - ((color >> 16) & 0xff)) >> 3);
        int g = 255 - ((255 - ((color >> 8) & 0xff)) >> 3);
        int b = 255 - ((255 - (color & 0xff)) >> 3);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public String getMessage() {
        return getScore() + " / " + questionCount;
    }
}
