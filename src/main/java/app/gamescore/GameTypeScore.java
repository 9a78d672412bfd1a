/*
 * Computes a per-category score from stored best scores. calcGameTypeScore collects each category
 * game that is not on the tab list and has a positive best, and keeps them sorted high to low. It
 * normalizes each score against the ceilings that initMaxScores puts into the shared maxScores
 * table, then returns a rank-weighted average. Until initMaxScores runs, every normalized score is
 * 0.
 */
package app.gamescore;

import android.util.SparseIntArray;

import app.game5.GameRecordDao;
import app.log.Logger2;

import java.util.ArrayList;

public class GameTypeScore {

    public static class ScoreEntry {
        public GameInfo game;
        public int score;
        public int weight = 1;
    }

    /**
     * Keeps the list in descending order by inserting before the first strictly lower entry, so
     * equal scores land after existing ones. For example, inserting 70 into [90, 70, 40] gives
     * [90, 70, 70, 40].
     */
    public static void insertSorted(ArrayList<ScoreEntry> list, ScoreEntry entry) {
        int size = list.size();
        if (size == 0) {
            list.add(entry);
            return;
        }
        for (int i = 0; i < size; i++) {
            ScoreEntry la = list.get(i);
            if (entry.score > la.score) {
                list.add(i, entry);
                return;
            }
        }
        list.add(entry);
    }


    public static SparseIntArray maxScores = new SparseIntArray();
    
    public static final int maxTotalScore() {
        return 5000;
    }

    /**
     * A game id missing from the table reads as 0 from SparseIntArray and scores 0. Otherwise
     * score/max is scaled to 1000 and capped at 950. With a max of 90, a score of 45 gives 500,
     * and any score of 90 or more gives 950.
     */
    public static final int normalizeScore(int gameId, int score) {
        Integer maxscore = maxScores.get(gameId);
        if (maxscore == null || maxscore <= 0) {
            return 0;
        }
        return Math.min((int) ((score * 1.0f / maxscore) * 1000), 950);
    }

    public static final int calcGameTypeScore(final int gameType) {

        ArrayList<ScoreEntry> allItems = new ArrayList<>();
        ArrayList<GameInfo> items = GameRegistry.getCategoryGames(gameType);
        for (int i = items.size() - 1; i >= 0; i--) {
            GameInfo mgGameItem = items.get(i);
            if (GameRegistry.isInTabList(mgGameItem.gameId)) {
                continue;
            }
            final int bestScore = GameRecordDao.getBestScore(mgGameItem.gameId);
            if (bestScore > 0) {
                ScoreEntry entry = new ScoreEntry();
                entry.game = mgGameItem;
                entry.score = bestScore;
                insertSorted(allItems, entry);
            }
        }
        int size = allItems.size();
        Logger2.logDebug("===============getGameTypeScore:" + gameType + ":::size:" + size);
        if (size == 0 ) {
            return 0;
        }

        // Weights run from size down to 1, so higher-ranked games count more. Three games
        // normalized to 900, 600 and 300 weigh 3, 2 and 1, giving (2700+1200+300)/6 = 700 by
        // integer division.
        int totalWeight = 0;
        for (int i = 0; i < size; i++) {
            final int w = size - i;
            allItems.get(i).weight = w;
            totalWeight += w;
        }
        int totalScore = 0;
        for (int i = 0; i < size; i++) {
            ScoreEntry e = allItems.get(i);
            int score = normalizeScore(e.game.gameId, e.score);
            totalScore += score * e.weight;
            Logger2.logDebug("===============score:" + score + ":::mGameId:" + e.game.gameId);
        }
        return totalScore / totalWeight;

    }

    /**
     * Missing or non-positive entries default to 100.
     */
    public static int getMaxScore(int gameType) {
        //缺省值
        int s = maxScores.get(gameType);
        return s <= 0 ? 100 : s;
    }
    
    public static void initMaxScores() {
        maxScores.put(1000, 25);
        maxScores.put(1001, 120);
        maxScores.put(1002, 90);
        maxScores.put(1003, 90);
        maxScores.put(1004, 20);

        maxScores.put(100, 75);
        maxScores.put(101, 90);
        maxScores.put(102, 150);

        maxScores.put(3000, 10000);
        maxScores.put(3001, 90);
        maxScores.put(3002, 120);
        maxScores.put(3003, 120);

        maxScores.put(2000, 25);
        maxScores.put(2001, 90);
        maxScores.put(2002, 90);


        maxScores.put(4002, 300);
        maxScores.put(4000, 75);
        maxScores.put(4001, 90);
        maxScores.put(4003, 120);
    }

    public static boolean isRankedType(int k) {
        return k == 2 || k == 4 || k == 5 || k == 6;
    }

}
