package options;

import android.os.SystemClock;

import app.ads.KeyValueStore;
import app.control.Controller;
import control.GridController;

/**
 * Level progress of the level games (5000 number links, 5001 number board): the chosen board
 * size, the current level, how many levels are passed, and the clock of the level being played.
 * Board types pack the size as (columns << 8) | rows.
 */
public class Countdown extends Controller {

    public static final int LEVEL_COUNT = 144;
    public static final int[] LINK_BOARDS = {0x0505, 0x0606, 0x0707, 0x0808, 0x0909, 0x0A0A, 0x0C0C};
    public static final int[] GRID_BOARDS = {0x0303, 0x0404, 0x0505, 0x0606};

    /**
     * A preview never reads or writes the saved progress.
     */
    public boolean preview;
    public int boardType;
    public int currentLevel;
    public int passedCount;
    public long startTime;
    public long playTime;

    public Countdown(int gameId) {
        this(gameId, false);
    }

    public Countdown(int gameId, boolean preview) {
        this.gameId = gameId;
        this.preview = preview;
        this.boardType = getBoardTypes()[0];
        if (!preview) {
            reload();
        }
    }

    public static Countdown create(int gameId) {
        if (gameId == 5001) {
            return new GridController(-1, false);
        }
        return new Countdown(gameId);
    }

    public String key(String name) {
        return "mg_game_" + gameId + "_" + name;
    }

    public int[] getBoardTypes() {
        return gameId == 5001 ? GRID_BOARDS : LINK_BOARDS;
    }

    public String getBoardName(int boardType) {
        return (boardType >> 8) + " × " + (boardType & 0xff);
    }

    public int getPassedCount(int boardType) {
        if (preview) {
            return 0;
        }
        return KeyValueStore.getInt2(key("passed_" + boardType), 0);
    }

    /**
     * The first board is always open; each further board opens once a level of the board before
     * it is passed.
     */
    public boolean isBoardEnabled(int boardType) {
        int[] types = getBoardTypes();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == boardType) {
                return i == 0 || getPassedCount(types[i - 1]) > 0;
            }
        }
        return false;
    }

    public int getBoardType() {
        return boardType;
    }

    /**
     * Switching boards loads that board's progress.
     */
    public void setBoardType(int boardType) {
        if (this.boardType == boardType) {
            return;
        }
        this.boardType = boardType;
        if (!preview) {
            KeyValueStore.putInt2(key("board"), boardType);
        }
        reload();
    }

    public int getLevelCount() {
        return LEVEL_COUNT;
    }

    public int getPassedCount() {
        return passedCount;
    }

    /**
     * Levels are played in order: the one after the last passed level is the highest open one.
     */
    public int getMaxUnlockedLevel() {
        return Math.min(passedCount, LEVEL_COUNT - 1);
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int level) {
        this.currentLevel = Math.max(0, Math.min(level, getMaxUnlockedLevel()));
        sync();
    }

    public void sync() {
        if (preview) {
            return;
        }
        KeyValueStore.putInt2(key("board"), boardType);
        KeyValueStore.putInt2(key("level_" + boardType), currentLevel);
    }

    public void reload() {
        if (preview) {
            return;
        }
        int saved = KeyValueStore.getInt2(key("board"), boardType);
        int[] types = getBoardTypes();
        for (int type : types) {
            if (type == saved) {
                boardType = saved;
            }
        }
        passedCount = getPassedCount(boardType);
        currentLevel = Math.max(0, Math.min(KeyValueStore.getInt2(key("level_" + boardType), passedCount), getMaxUnlockedLevel()));
    }

    @Override
    public int getLevelCode() {
        return currentLevel + 1;
    }

    /**
     * Starts the clock of the current level.
     */
    @Override
    public void reset() {
        startTime = SystemClock.elapsedRealtime();
        playTime = 0;
    }

    public void stop() {
        if (startTime > 0) {
            playTime = SystemClock.elapsedRealtime() - startTime;
            startTime = 0;
        }
    }

    /**
     * Records the current level as passed, which opens the next one, and moves on to it.
     */
    public void saveRecord() {
        if (preview) {
            return;
        }
        if (currentLevel >= passedCount) {
            passedCount = Math.min(currentLevel + 1, LEVEL_COUNT);
            KeyValueStore.putInt2(key("passed_" + boardType), passedCount);
        }
        if (currentLevel + 1 < LEVEL_COUNT) {
            currentLevel++;
        }
        sync();
    }
}
