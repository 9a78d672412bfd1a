/*
 * Supplies an integer offset, initially 0, for the describe view's height and top; dispatch calls
 * onTrigger only when the game id is 4000.
 */
package game.describe;

import app.gamescore.GameInfo;

public class EventTrigger {

    public int value = 0;

    public EventTrigger(GameDescribeView view) {
    }

    public void dispatch(GameInfo gameInfo) {
        int id = gameInfo.gameId;
        if (4000 == id) {
            onTrigger();
        }
    }


    public void onTrigger() {
    }

    public int getValue() {
        return value;
    }
}
