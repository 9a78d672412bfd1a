/*
 * Keeps which games the user has marked as favourites: one flag per game id in the key-value
 * store, so the choice outlives the screen and the process.
 */
package com.telnelor.mcourse.activities.train.data;

import app.ads.KeyValueStore;
import app.gamescore.GameInfo;

public class GameInitializer {

    public interface Listener {
        void onFavorsChanged();
    }

    public static boolean isFavor(GameInfo game) {
        return KeyValueStore.getBoolean3(favorKey(game));
    }

    public static void addFavor(GameInfo game) {
        KeyValueStore.putBoolean3(favorKey(game), true);
    }

    public static void removeFavor(GameInfo game) {
        KeyValueStore.putBoolean3(favorKey(game), false);
    }

    static String favorKey(GameInfo game) {
        return "train_favor_" + game.gameId;
    }
}
