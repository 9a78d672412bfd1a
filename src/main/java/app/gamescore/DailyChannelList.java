/*
 * Picks a fixed set of five game ids from GameRegistry for a given day, keyed by weekday, so each
 * weekday always yields the same selection.
 */
package app.gamescore;

import app.util.DateTimeUtils;

import java.util.ArrayList;

public class DailyChannelList {
    public static ArrayList<GameInfo> getChannelsForDay(int dayBack) {
        long now = System.currentTimeMillis();
        // Looks at the day (6 - dayBack) days before now, so dayBack 6 is today and dayBack 0 is
        // six days ago. A weekday outside 0..6 returns the empty list.
        int weekday = DateTimeUtils.getDayOfWeek(now - (6 - dayBack) * 24 * 3600000L);
        ArrayList<GameInfo> result = new ArrayList<>();
        switch (weekday) {
            case 0:
            case 3:
            case 5:
                return GameRegistry.getGameItems(1000,3003,2001,4002,102);
            case 1:
            case 4:
                return GameRegistry.getGameItems(1001,3001,2000,4001,100);
            case 2:
                return GameRegistry.getGameItems(1003,3002,2002,4000,101);
            case 6:
                return GameRegistry.getGameItems(1000,3002,2002,4000,102);
        }
        return result;
    }
}
