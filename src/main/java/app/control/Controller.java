package app.control;

import java.io.Serializable;

/**
 * Per-game settings and state, filled on the options page and passed to the game as an intent
 * extra (e_game_params). Subclasses add the settings of one kind of game.
 */
public class Controller implements Serializable {

    public int gameId;
    public int gameType;
    /**
     * Set when a chosen option is locked, so the game needs a reward ad (or VIP) before it starts.
     */
    public boolean restricted;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isRewardRequired() {
        return restricted;
    }

    /**
     * The level code stored with each local record; plain games have none.
     */
    public int getLevelCode() {
        return 0;
    }

    public void reset() {
    }
}
