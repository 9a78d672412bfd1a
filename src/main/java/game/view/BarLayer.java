package game.view;

import app.ui.node.TextElement;

/** Timer of a game screen: the remaining time at the end of the header row, whose height ratio it reads. */
public class BarLayer extends TextElement {
    public static String lastText;

    public BarLayer() {
        super("", 0xffffffff);
        alignEnd();
    }

    /** The header's share of the screen height. */
    public float getHeaderHeightRatio() {
        return 0.135f;
    }

    /** Forgets the shown time, so the next one counts as a change. */
    public static void resetBarState() {
        lastText = null;
    }

    /** Shows the time; true when it differs from the one shown before. */
    public boolean setTimeText(String time) {
        if (time.equals(lastText)) {
            return false;
        }
        lastText = time;
        updateText(time);
        return true;
    }

    @Override
    public void setSize(int width, int height) {
        int barHeight = (int) (height * getHeaderHeightRatio());
        setFixedSize(width - barHeight / 3, barHeight);
        setTextSize(barHeight * 0.3f);
        super.setSize(width, height);
    }
}
