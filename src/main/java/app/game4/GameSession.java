/*
 * Tracks one round of a game: the score, the pause and play flags, elapsed time against a limit,
 * and the controller that supplies the level code. Setters return the session cast to the caller's
 * chosen subtype so calls can be chained. Other flags are changed directly by callers, or by
 * pause, reset and clearStatus. saveResult closes a round, storing and uploading the points at
 * most once while scoreSaved stays set.
 */
package app.game4;

import app.control.Controller;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.gamescore.ScoreUploader;
import app.game5.GameRecordDao;
import app.log.Logger2;

public class GameSession<GP extends Controller> {


    public GP mode;
    public int gameId;
    public boolean timed = false;
    public boolean paused = false;
    public int score = 0;
    public boolean scoreSaved = false;
    /**
     * Uses the same unit as elapsed, since getTimeLeft subtracts one from the other.
     */
    public long timeLimit = 90000L;
    public boolean newRecord = false;
    public boolean playing = false;
    public long elapsed = 0;


    /**
     * Only clears playing; paused is left alone, so isFinished is not affected.
     */
    public void pause() {
        if (playing) {
            this.playing = false;
        }
    }

    /**
     * elapsed is zeroed and playing is set only for timed games, so an untimed game keeps its old
     * elapsed value and playing state.
     */
    public void reset() {
        paused = false;
        score = 0;
        scoreSaved = false;
        newRecord = false;
        if (timed) {
            playing = true;
            elapsed = 0;
        }
    }

    public void clearStatus() {
        this.playing = false;
        this.newRecord = false;
        this.scoreSaved = false;
    }


    public int getLevelCode() {

        // Without a controller the level code is 0, and saveResult stores that 0 with the record.
        return mode != null ? mode.getLevelCode() : 0;
    }


    public int getScore() {
        return score;
    }

    public String getScoreText() {
        return String.valueOf(getScore());
    }

    public int getPoints() {
        return getScore();
    }

    /**
     * Goes negative once elapsed passes the limit; for example, a limit of 90000 and elapsed 91000
     * give -1000, which isFinished treats as out of time.
     */
    public final long getTimeLeft() {
        return timeLimit - elapsed;
    }


    public String getGameName() {
        GameInfo item = GameRegistry.getGameItem(gameId);
        return item != null ? item.tag : "";
    }

    public boolean isPlaying() {
        return playing;
    }


    public boolean isTimed() {
        return this.timed;
    }


    public boolean hasTimer() {
        if (this.timed) {
            return true;
        }
        return false;
    }


    public boolean isPaused() {
        return paused;
    }

    /**
     * The game is over: paused on a result, or a timed game ran out of time.
     */
    public boolean isFinished() {
        return isPaused() || (timed && getTimeLeft() <= 0);
    }

    public boolean isNewRecord() {
        return newRecord;
    }


    public void resetScore() {
        this.score = 0;
    }

    /**
     * The round is marked saved before the points are checked, so a zero or negative score is
     * never stored but still blocks later calls until scoreSaved is cleared.
     */
    public void saveResult() {
        if (scoreSaved) {
            return;
        }
        scoreSaved = true;
        int points = getPoints();
        if (points <= 0) {
            return;
        }
        // Games 5000 and 5001 do not track a best score
        if (gameId != 5000 && gameId != 5001) {
            newRecord = ScoreUploader.recordBestScore(gameId, points);
        }
        int levelCode = getLevelCode();
        // playTime is whatever setElapsed or reset last left in elapsed; nothing here measures it.
        long playTime = this.elapsed;
        GameRecordDao.saveRecord(gameId, points, playTime, levelCode);
        ScoreUploader.uploadGameScore(gameId, points);
        Logger2.logDebug("=====isScoreNewRecord========isNewRecord:" + newRecord + "::" + points + ":::" + gameId + "::" + levelCode + "::playTime:" + playTime);
    }


    public void addPoint() {
        score++;
    }


    /**
     * T is inferred at the call site and the cast is unchecked, so assigning the result to a
     * subtype this object is not fails there with ClassCastException.
     */
    public <T extends GameSession> T setTimed(boolean timed) {
        this.timed = timed;
        return (T) this;
    }

    public <T extends GameSession> T setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
        return (T) this;
    }

    public <T extends GameSession> T setGameId(int gameId) {
        this.gameId = gameId;
        return (T) this;
    }


    public <T extends GameSession> T setPaused(boolean paused) {
        this.paused = paused;
        return (T) this;
    }


    public void setScore(int score) {
        this.score = score;
    }


    public <T extends GameSession> T setMode(GP mode) {
        this.mode = mode;
        return (T) this;
    }


    // The value is not stored.
    public <T extends GameSession> T setLegacyTime(long startTime) {

        return (T) this;
    }


    public <T extends GameSession> T setElapsed(long elapsed) {
        this.elapsed = elapsed;
        return (T) this;
    }


}
