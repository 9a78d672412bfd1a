/*
 * Startup hook whose one action is GameTypeScore.initMaxScores.
 */
package app.startup;

import android.app.Application;

import app.gamescore.GameTypeScore;

/**
 * 应用初始化
 */
public class AppInitializer {

    public static void initialize(Application application) {
        GameTypeScore.initMaxScores();
    }
}
