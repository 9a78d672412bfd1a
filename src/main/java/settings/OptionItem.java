package settings;

/**
 * One choice in an option row of a game's options page.
 */
public class OptionItem {

    public String title;
    public int value;
    /**
     * Locked choice, shown with a badge.
     */
    public boolean marked;
    public int color;

    public OptionItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public OptionItem setValue(int value) {
        this.value = value;
        return this;
    }

    public OptionItem setMarked(boolean marked) {
        this.marked = marked;
        return this;
    }

    public OptionItem setColor(int color) {
        this.color = color;
        return this;
    }
}
