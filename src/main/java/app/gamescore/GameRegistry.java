/*
 * Keeps a process-wide table of game descriptors keyed by game id, and builds them lazily one
 * category at a time. Each category builder asks collectGame for every id it owns: an id already
 * in the table is reused as is, and a missing one is created through addGame, which appends it and
 * registers it. A category list therefore holds the same shared GameInfo objects on every call,
 * and any later change to one object shows in all lists. ThemeHelper maps categories, palette
 * types and colour resource ids to colours, icons, titles and action-bar styles, and saves a
 * per-game palette choice in KeyValueStore.
 */
package app.gamescore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import app.ads.KeyValueStore;
import app.anim.CardGameScreen;
import app.anim.RippleScene;
import app.anim.SecondaryGameScreen;
import app.game.numbers.JudgeMathGame;
import app.game.numbers.NumberAscMathGame;
import app.game.numbers.SumGame;
import app.game.numbers.SumMathGame;
import app.game.numbers.SumTrainingGameA;
import app.game.scene.CardGridScene;
import app.game.scene.FindNumberScene;
import app.game.scene.ShapesCombinationScene;
import app.game.scene.SignSequenceScene;
import app.game2.GameScreen;
import app.game3.BallGameScene;
import app.game3.ColorScene;
import app.game3.LadderScreen;
import app.game4.TileSet;
import app.game6.CardFlipScene;
import app.game6.ColorToneScene;
import app.game6.MemoryGameActivity;
import app.game6.MemoryGameLevelActivity;
import app.game6.PuzzleScene;
import app.games.room.CreateRoomPage;
import app.levels.GameLevelPage;
import app.levels.GridBoardGameOptions;
import app.levels.MathGameOptions;
import app.log.ColorUtils;
import app.log.Logger2;
import app.util.ViewUtils;
import board.MathBoardScene;
import board.MathLevelScene;
import board.NumberLinksScreen;

import com.telnelor.module.games.R;

import java.util.ArrayList;

/**
 * All members are static, and gameItems is shared state that is filled in as categories are built,
 * so lookups depend on which builders have already run.
 */
public class GameRegistry {
    /**
     * Categories built by getGameItem when an id is not yet registered: 1 is math training and 2
     * is math.
     */
    public static final int[] fallbackIds = {1, 2};
    public static final int[] tabIds =  {1, 2, 3};

    /**
     * Maps game id to its descriptor. Registering an id a second time replaces the earlier entry.
     */
    public static final SparseArray<GameInfo> gameItems;

    static {
        gameItems = new SparseArray<>();
        // Placeholder entry created when the class loads, so id -100 can be looked up before any
        // category has been built.
        GameInfo emptyItem = new GameInfo();
        emptyItem.pageClass = CreateRoomPage.class;
        emptyItem.gameId = -100;
        emptyItem.category = 3;
        emptyItem.themeColor = R.color.mg_game_theme_red;
        emptyItem.setTag(ViewUtils.getStringRes(R.string.mg_game_players_title_rank_scores));
        gameItems.put(emptyItem.gameId, emptyItem);
    }
    /**
     * Creates a descriptor, appends it to list and registers it under id. Only categories 1 and 2
     * get a loader class here; the other builders set one themselves where they need it. Returns
     * the new item so callers can chain setters on it.
     */
    public static GameInfo addGame (ArrayList<GameInfo> list, int category, int id, int backgroundColor, Class<? extends GameScreen> scene) {
        GameInfo gameInfo = new GameInfo();
        // backgroundColor is an ARGB colour, stored as passed (opaque colours are negative ints);
        // the puzzles pass 0.
        gameInfo.setCategory(category).setGameId(id).setPageClass(scene);
        gameInfo.backgroundColor = backgroundColor;
        list.add(gameInfo);
        if (category == 1
                || category == 2)  {
            // Must run after setGameId, because assignPage chooses the loader from gameId.
            assignPage(gameInfo);
        }
        // Registering here is what makes the next collectGame for this id reuse the object instead
        // of building a new one.
        gameItems.put(id, gameInfo);
        return gameInfo;
    }
    /**
     * Returns true when id is not registered yet, meaning the caller should create it. When the id
     * is registered, it appends the existing object to list and returns false. Example: the second
     * getMemoryGames call finds 1000 in the table, adds the same object, and skips addGame.
     */
    public static boolean collectGame (ArrayList<GameInfo> list, int id) {
        GameInfo gameInfo = gameItems.get(id);
        if (gameInfo != null) {
            list.add(gameInfo);
            return false;
        }
        return true;
    }
    public static boolean isInTabList(int id) {
        for(int tabId: tabIds) {
        }
        return false;
    }

    /**
     * Concatenates the category lists in the order 3, 5, 4, 6, 2, 1, 7. Ids 100, 101 and 102
     * belong to both category 2 and category 1, so the same objects appear twice in the result.
     */
    public static ArrayList<GameInfo> getAllGames() {
        ArrayList<GameInfo> list = new ArrayList<>();
        list.addAll(getCategoryGames(3));
        list.addAll(getCategoryGames(5));
        list.addAll(getCategoryGames(4));
        list.addAll(getCategoryGames(6));
        list.addAll(getCategoryGames(2));
        list.addAll(getCategoryGames(1));
        list.addAll(getCategoryGames(7));
        return list;
    }
    /**
     * Returns the registered item if there is one. Otherwise it builds the fallback categories and
     * looks again, so the result can still be null. Example: id 1000 before any memory list is
     * built is not found, because only categories 1 and 2 get built here.
     */
    public static GameInfo getGameItem(int id) {
        GameInfo gameInfo = gameItems.get(id);
        if (gameInfo != null) return gameInfo;
        Log.e("MGGames", "GetGameItem is NULL, game id:" + id);
        for(int catId: fallbackIds) {
            // building a category registers its games in gameItems
            getCategoryGames(catId);
        }
        return gameItems.get(id);
    }
    /**
     * Categories 1 and 2 share one name. Any category without a case keeps sres at 0 and returns
     * "--".
     */
    public static String getCategoryName(int category) {
        int sres = 0;
        String retStr = "--";
        switch (category) {
            case 1:
            case 2: {

                sres = R.string.mg_game_math_games;
            }
                break;
            case 3: {
                sres = R.string.mg_game_training_memory;
            }
            break;
            case 5: {
                sres = R.string.mg_game_attention;
            }
            break;
            case 4: {
                sres = R.string.mg_game_spatial_reasoning;
            }
            break;
            case 6: {
                sres = R.string.mg_game_visual_coordination;
            }
            break;
            case 7: {
                sres = R.string.mg_game_puzzles;
            }
        }
        if (sres > 0) {
            retStr = ViewUtils.getStringRes(sres);
        }
        return retStr;
    }
    /**
     * Keeps the order of gameIds and adds one entry per id, including null for an id that
     * getGameItem cannot resolve.
     */
    public static ArrayList<GameInfo> getGameItems(int...gameIds) {
        ArrayList<GameInfo> list = new ArrayList<>();
        for(int i=0; i<gameIds.length; i++) {
            GameInfo item = getGameItem(gameIds[i]);
            list.add(item);
        }
        return list;
    }
    /**
     * Dispatches to the builder for each category. An unknown category gives a new empty list.
     */
    public static ArrayList<GameInfo> getCategoryGames(int category) {
        switch (category) {
            case 2: {
                return MathGames.getMathGames();
            }
            case 3: {
                return MemoryGames.getMemoryGames();
            }
            case 5: {
                return AttentionGames.getAttentionGames();
            }
            case 4: {
                return SpatialGames.getSpatialGames();
            }
            case 6: {
                return VisualGames.getVisualGames();
            }
            case 1: {
                return MathGames.getMathTrainingGames();
            }
            case 7: {
                return PuzzleGames.getPuzzleGames();
            }
        }
        return new ArrayList<>();
    }
    /**
     * Game id 3 gets the grid-board options loader, and every other id gets the math options
     * loader. Of the ids registered here under categories 1 and 2 (1, 2, 100, 101, 102), none is
     * 3.
     */
    public static GameInfo assignPage(GameInfo gameItem) {
        if (gameItem.gameId == 3) {
            gameItem.setLoaderClass(GridBoardGameOptions.class);
        } else {
            gameItem.setLoaderClass(MathGameOptions.class);
        }
        return gameItem;
    }
    public static class ThemeHelper {
        /**
         * Parallel to themeColors: the type at index i names the palette colour at index i.
         * Example: type 8 sits at index 3, next to dark_deep_blue, which matches getDarkColorRes
         * case 8.
         */
        public static final int[] themeTypes = {1, 3, 4, 8, 5, 2, 6, 7};
        public static int[] themeColors = {
                R.color.mg_game_theme_c_dark_black,
                R.color.mg_game_theme_c_dark_blue,
                R.color.mg_game_theme_c_dark_purple,
                R.color.mg_game_theme_c_dark_deep_blue,
                R.color.mg_game_theme_c_dark_sienna,
                R.color.mg_game_theme_c_dark_green,
                R.color.mg_game_theme_c_dark_olive,
                R.color.mg_game_theme_c_dark_pink
        };
        /**
         * Reads the palette type stored under buildThemePrefKey. A game with nothing saved gives
         * 0, which matches no palette type, so getDarkColorRes falls back to its default.
         */
        public static int getSavedThemeType(int gameId) {
            return KeyValueStore.getInt2(buildThemePrefKey(gameId), 0);
        }
        public static int getGameColor(GameInfo item) {
            return getBaseColor(item);
        }
        /**
         * The six named theme colours map to their matching dark resources. Any other non-zero
         * themeColor, such as a c_dark palette or the 2048 colour, is resolved and then passed
         * through ColorUtils.darken.
         */
        public static int getDarkGameColor(GameInfo item) {
            if (item == null || item.themeColor == 0) return ViewUtils.getColor2(R.color.mg_game_highlight_pressed_color);
            int color = 0;
            if (R.color.mg_game_theme_blue == item.themeColor) color = ViewUtils.getColor2(R.color.mg_game_theme_dark_blue);
            else if (R.color.mg_game_theme_red == item.themeColor) color = ViewUtils.getColor2(R.color.mg_game_theme_dark_red);
            else if (R.color.mg_game_theme_purple == item.themeColor) color = ViewUtils.getColor2(R.color.mg_game_theme_dark_purple);
            else if (R.color.mg_game_theme_deep_blue == item.themeColor) color = ViewUtils.getColor2(R.color.mg_game_theme_dark_deep_blue);
            else if (R.color.mg_game_theme_visual == item.themeColor) color = ViewUtils.getColor2(R.color.mg_game_theme_dark_visual);
            else if (R.color.mg_game_theme_puzzles == item.themeColor) color = ViewUtils.getColor2(R.color.mg_game_theme_dark_puzzles);
            else color = ColorUtils.darken(ViewUtils.getColor2(item.themeColor));
            return color;
        }
        /**
         * Returns a colour resource id, not a resolved colour. A palette type with no case returns
         * defColor unchanged.
         */
        public static int getDarkColorRes(int paletteType, int defColor) {
            switch (paletteType) {
                case 1: return R.color.mg_game_theme_c_dark_black;
                case 2: return R.color.mg_game_theme_c_dark_green;
                case 3: return R.color.mg_game_theme_c_dark_blue;
                case 4: return R.color.mg_game_theme_c_dark_purple;
                case 8: return R.color.mg_game_theme_c_dark_deep_blue;
                case 5: return R.color.mg_game_theme_c_dark_sienna;
                case 6: return R.color.mg_game_theme_c_dark_olive;
                case 7: return R.color.mg_game_theme_c_dark_pink;
            }
            return defColor;
        }
        /**
         * Returns a resolved colour value, not a resource id. Types 1 and 2 share deep blue, and
         * any other type returns the fixed constant.
         */
        public static int getThemeColorRes(int paletteType) {
            int resId = -1;
            switch (paletteType) {
                case 1:
                case 2: resId = R.color.mg_game_theme_deep_blue; break;
                case 3: resId = R.color.mg_game_theme_red; break;
                case 4: resId = R.color.mg_game_theme_blue; break;
                case 5: resId = R.color.mg_game_theme_purple; break;
                case 6: resId = R.color.mg_game_theme_dark_visual; break;
                case 7: resId = R.color.mg_game_theme_dark_puzzles; break;
                default: {
                    return -14079703;
                }
            }
            if (resId != -1) return ViewUtils.getColor2(resId);
            return -14079703;
        }
        /**
         * A null item, or an item whose themeColor is 0, gets the highlight colour. Otherwise
         * themeColor is treated as a colour resource and resolved.
         */
        public static int getBaseColor(GameInfo item) {
            if (item == null || item.themeColor == 0) return ViewUtils.getColor2(R.color.mg_game_highlight_color);
            return ViewUtils.getColor2(item.themeColor);
        }
        /**
         * Goes through getGameItem, so an unregistered id can trigger the fallback category build
         * before the colour is chosen.
         */
        public static int getGameThemeColor(int gameId) {
            GameInfo item = getGameItem(gameId);
            return getBaseColor(item);
        }
        /**
         * Categories 6 and 7 resolve colour resources, and the other known categories return fixed
         * ARGB values. An unknown category gets opaque white.
         */
        public static int getLightThemeColor(int category) {
            int resId = -1;
            switch (category) {
                case 3: {
                    return -5141;
                }
                case 4: {
                    return -1448193;
                }
                case 6: {
                    resId = R.color.mg_game_theme_light_visual;
                }
                break;
                case 2:
                case 1: {
                    return -1908740;
                }
                case 5: {
                    return -9217;
                }
                case 7: {
                    resId = R.color.mg_game_theme_light_puzzles;
                }
                break;
            }
            if (resId != -1) return ViewUtils.getColor2(resId);
            return 0xFFFFFFFF;
        }
        public static int getInfoLightColor(GameInfo gameInfo) {
            if (gameInfo == null) return 0xFFFFFFFF;
            return getLightThemeColor(gameInfo.category);
        }
        public static Bitmap loadIcon(int category, int size) {
            return ThemeHelper.loadIconSized(category, size, 0xFFFFFFFF);
        }
        /**
         * Category 100 has an icon but no game category case elsewhere in this class. An unknown
         * category returns null before any bitmap is created, so callers must handle null.
         */
        public static Bitmap loadIconSized(int category, int size, int color) {
            int resId = 0;
            switch (category) {
                case 3: {
                    resId = R.drawable.mg_svg_ic_memory;
                }
                break;
                case 4: {
                    resId = R.drawable.mg_svg_ic_spatial_reason;
                }
                break;
                case 6: {
                    resId = R.drawable.mg_svg_ic_coordination;
                }
                break;
                case 2:
                case 1: {
                    resId = R.drawable.mg_svg_fill_ic_doctor_hat;
                }
                break;
                case 5: {
                    resId = R.drawable.mg_svg_ic_concentrate;
                }
                break;
                case 7: {
                    resId = R.drawable.mg_svg_ic_puzzles;
                }
                break;
                case 100: {
                    resId = R.drawable.mg_svg_ic_recents;
                }
                break;
            }
            if (resId == 0) return null;
            // The drawable is rendered at size and given color through TileSet.
            Bitmap bitmap = TileSet.createIconBitmap(resId, size, color);
            return bitmap;
        }
        /**
         * getTitleRes starts from mg_game_title, so sres is non-zero for every category here, and
         * the zero check only guards a zero resource id.
         */
        public static String getGameTitle(int category) {
            int sres = getTitleRes(category);
            if (sres == 0) sres = R.string.mg_game_title;
            return ViewUtils.getStringRes(sres);
        }
        /**
         * Unlike getCategoryName, categories 1 and 2 map to mg_game_math, and an unknown category
         * falls back to the generic title instead of "--".
         */
        public static int getTitleRes(int category) {
            int sres = R.string.mg_game_title;
            switch (category) {
                case 3: {
                    sres = R.string.mg_game_training_memory;
                }
                break;
                case 2:
                case 1: {
                    sres = R.string.mg_game_math;
                }
                break;
                case 5: {
                    sres = R.string.mg_game_attention;
                }
                break;
                case 4: {
                    sres = R.string.mg_game_spatial_reasoning;
                }
                break;
                case 6: {
                    sres = R.string.mg_game_visual_coordination;
                }
                break;
                case 7: {
                    sres = R.string.mg_game_puzzles;
                }
                break;
            }
            return sres;
        }
        /**
         * Compares against resource ids in themeColors, so color must be a resource id and not a
         * resolved colour. Example: R.color.mg_game_theme_c_dark_deep_blue matches index 3 and
         * gives type 8. No match gives type 1.
         */
        public static int getThemeTypeForColor(int color) {
            for(int i=0; i<themeColors.length; i++) {
                if (color == themeColors[i]) {
                    return themeTypes[i];
                }
            }
            return 1;
        }
        /**
         * Types 3 and 4 are known but rejected here, so the selectable types are 1, 8, 5, 2, 6 and
         * 7.
         */
        public static boolean isSelectableTheme(int themeType) {
            if (themeType == 3 || themeType == 4) {
                return false;
            }
            for(int i=0; i<ThemeHelper.themeTypes.length; i++) {
                if (ThemeHelper.themeTypes[i] == themeType) {
                    return true;
                }
            }
            return false;
        }
        public static boolean isKnownThemeType(int themeType) {
            for(int i=0; i<ThemeHelper.themeTypes.length; i++) {
                if (ThemeHelper.themeTypes[i] == themeType) {
                    return true;
                }
            }
            return false;
        }
        public static String buildThemePrefKey(int gameId) {
            return "mg_gm_theme_t_g" + gameId;
        }
        /**
         * Unknown types are logged and ignored. For a known type, getDarkColorRes always returns a
         * palette resource, so the default passed in is never used.
         */
        public static void saveGameTheme(int gameId, int paletteType) {
            if (!isKnownThemeType(paletteType)) {
                Logger2.logInfo("SaveGameThemeType===" + paletteType);
                return;
            }
            // May build the fallback categories, and returns without saving if the id is still not
            // registered.
            GameInfo item = getGameItem(gameId);
            if (item == null) return;
            int colorRes = getDarkColorRes(paletteType, item.themeColor);
            // Choosing the palette the game already uses changes nothing and writes nothing.
            if (colorRes == item.themeColor) return;
            // count holds the palette type here, just as applyThemeColor sets it on load.
            item.count = paletteType;
            item.themeColor = colorRes;
            item.color = ViewUtils.getColor2(item.themeColor);
            // The item is updated first and the choice is persisted afterwards. The category
            // builders below do not read this key again for an object that is already registered.
            KeyValueStore.putInt2(buildThemePrefKey(gameId), paletteType);
        }
        /**
         * Chooses an action-bar style from the item's themeColor resource. A themeColor with no
         * match, including 0, leaves the activity theme unchanged.
         */
        public static void applyActionBarTheme(Activity activity, GameInfo gameInfo) {
            if (gameInfo == null) return;
            int styleRes = 0;
            if (R.color.mg_game_theme_blue == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_blue;
            else if (R.color.mg_game_theme_red == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_red;
            else if (R.color.mg_game_theme_purple == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_purple;
            else if (R.color.mg_game_theme_deep_blue == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_deep_blue;
            else if (R.color.mg_game_theme_visual == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_visual;
            else if (R.color.mg_game_theme_puzzles == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_puzzles;
            else if (R.color.mg_game_theme_c_dark_black == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_black;
            else if (R.color.mg_game_theme_c_dark_green == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_green;
            else if (R.color.mg_game_theme_c_dark_blue == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_blue;
            else if (R.color.mg_game_theme_c_dark_purple == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_purple;
            else if (R.color.mg_game_theme_c_dark_sienna == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_sienna;
            else if (R.color.mg_game_theme_c_dark_olive == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_olive;
            else if (R.color.mg_game_theme_c_dark_pink == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_pink;
            else if (R.color.mg_game_theme_c_dark_deep_blue == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_dark_deep_blue;
            else if (R.color.mg_game_theme_2048 == gameInfo.themeColor) styleRes = R.style.mg_game_actionbar_theme_2048;
            // Activity.setTheme affects views inflated after the call, so this must run before the
            // activity sets its content.
            if(styleRes != 0) activity.setTheme(styleRes);
        }
    }

    public static class PuzzleGames {
        /**
         * Restores the saved palette for the game: the saved type selects a dark palette resource,
         * and type 0 or an unknown type uses defColor. Example: saved type 5 gives sienna, and
         * nothing saved gives defColor. The resource is then resolved into color.
         */
        public static void applyThemeColor(GameInfo gameInfo, int defColor) {
            if (gameInfo == null) return;
            gameInfo.count = ThemeHelper.getSavedThemeType(gameInfo.gameId);
            gameInfo.themeColor = ThemeHelper.getDarkColorRes(gameInfo.count, defColor);
            gameInfo.color = ViewUtils.getColor2(gameInfo.themeColor);
        }
        /**
         * Builds the puzzles in the order 5000, 5002, 5001. Category 7 gets no loader from
         * addGame, so the two level-based puzzles set GameLevelPage themselves.
         */
        public static ArrayList<GameInfo> getPuzzleGames() {
            ArrayList<GameInfo> list = new ArrayList<>();
            GameInfo gameItem = null;
            if (collectGame(list, 5000)) {
                gameItem = addGame(list, 7, 5000, 0, NumberLinksScreen.class);
                gameItem.setRanked(false).setTagRes(R.string.mg_game_puzzles_number_links);
                gameItem.setLoaderClass(GameLevelPage.class);
                applyThemeColor(gameItem, R.color.mg_game_theme_c_dark_blue);
            }
            if (collectGame(list, 5002)) {
                gameItem = addGame(list, 7, 5002, 0, MathLevelScene.class);
                gameItem.setTagRes(R.string.mg_game_puzzles_2048).setRanked(true);
                // The 2048 puzzle uses a fixed theme and sets color directly, without reading any
                // saved palette.
                gameItem.themeColor = R.color.mg_game_theme_2048;
                gameItem.color = -4608350;
            }
            if (collectGame(list, 5001)) {
                gameItem = addGame(list, 7, 5001, 0, MathBoardScene.class);
                gameItem.setTagRes(R.string.mg_game_math_number_board).setRanked(false);
                gameItem.setLoaderClass(GameLevelPage.class);
                applyThemeColor(gameItem, R.color.mg_game_theme_c_dark_purple);
            }
            return list;
        }
    }
    /**
     * All four games share the visual theme colour. Only 4000 is marked repeatable.
     */
    public static final class VisualGames {
        public static void applyTheme(GameInfo gameItem) {
            if (gameItem == null) return;
            gameItem.themeColor = R.color.mg_game_theme_visual;
        }
        /**
         * Builds the games in the order 4003, 4001, 4002, 4000. applyTheme runs only when a game
         * is first created, so a reused object keeps its current themeColor.
         */
        public static ArrayList<GameInfo> getVisualGames() {
            ArrayList<GameInfo> list = new ArrayList<>();

            if (collectGame(list, 4003)) {
                GameInfo gameInfo = addGame(list, 6, 4003, -2621737, FindNumberScene.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_visual_find_number));
            }

            if (collectGame(list, 4001)) {
                GameInfo gameInfo = addGame(list, 6, 4001, -10169505, SignSequenceScene.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_coordination_shapes_sign));
            }

            if (collectGame(list, 4002)) {
                GameInfo gameInfo = addGame(list, 6, 4002, -13000140, CardGridScene.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_visual_object_match_pair));
            }

            if (collectGame(list, 4000)) {
                GameInfo gameInfo = addGame(list, 6, 4000, -9448590, ShapesCombinationScene.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_visual_shapes_combination));
                gameInfo.setRepeatable(true);

            }

            return list;
        }
    }

    public static final class AttentionGames {
        public static void applyTheme(GameInfo gameItem) {
            if (gameItem == null) return;
            gameItem.themeColor = R.color.mg_game_theme_purple;
        }
        public static ArrayList<GameInfo> getAttentionGames() {
            ArrayList<GameInfo> list = new ArrayList<>();

            if(collectGame(list, 3003)) {
                // This GameScreen is the app.game3 class, qualified because the import names
                // app.game2.GameScreen. It must extend that type to fit the parameter of addGame.
                GameInfo gameInfo = addGame(list, 5, 3003, -2387204, app.game3.GameScreen.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_attention_deviation));
            }

            if(collectGame(list, 3000)) {
                GameInfo gameInfo = addGame(list, 5, 3000, -1852165, LadderScreen.class);
                applyTheme(gameInfo.setTagRes(R.string.mg_game_attention_gap_bridge).setRanked(true));
            }

            if (collectGame(list, 3001)) {
                GameInfo gameInfo = addGame(list, 5, 3001, -3172111, ColorScene.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_attention_color_recognition));
            }

            if (collectGame(list, 3002)) {
                GameInfo gameInfo = addGame(list, 5, 3002, -1852165, BallGameScene.class);
                applyTheme(gameInfo.setRanked(true).setTagRes(R.string.mg_game_attention_arrow));
            }

            return list;
        }
    }
    /**
     * All three games use the blue theme. Games 2000 and 2002 are repeatable and carry variants 1
     * and 3.
     */
    public static final class SpatialGames {
        public static void applyTheme(GameInfo gameItem) {
            if (gameItem == null) return;
            gameItem.themeColor = R.color.mg_game_theme_blue;
        }

        public static ArrayList<GameInfo> getSpatialGames() {
            ArrayList<GameInfo> list = new ArrayList<>();

            if (collectGame(list, 2001)) {
                GameInfo gameInfo = addGame(list, 4, 2001, -8949275, CardGameScreen.class);
                applyTheme(gameInfo.setTagRes(R.string.mg_game_sp_reasoning_skip_card_judge).setRanked(true));
            }

            if (collectGame(list, 2000)) {
                GameInfo gameInfo = addGame(list, 4, 2000, -5132573, SecondaryGameScreen.class);
                applyTheme(gameInfo.setTagRes(R.string.mg_game_spatial_reasoning_position_rotate).setRanked(true));
                gameInfo.setRepeatable(true);
                gameInfo.variant = 1;
            }

            if (collectGame(list, 2002)) {
                GameInfo gameInfo = addGame(list, 4, 2002, -10395689, RippleScene.class);
                applyTheme(gameInfo.setTagRes(R.string.mg_game_sp_reasoning_masks_card_match).setRanked(true));
                gameInfo.setRepeatable(true);
                gameInfo.variant = 3;
            }

            return list;
        }
    }

    /**
     * Memory games use the red theme and are built in the order 1000, 1004, 1001, 1002, 1003.
     */
    public static final class MemoryGames {
        public static void applyTheme(GameInfo gameItem) {
            if (gameItem == null) return;
            gameItem.themeColor = R.color.mg_game_theme_red;
        }

        public static ArrayList<GameInfo> getMemoryGames() {
            ArrayList<GameInfo> list = new ArrayList<>();

            if(collectGame(list, 1000)) {
                GameInfo gameItem = addGame(list, 3, 1000, -671027, CardFlipScene.class);
                applyTheme(gameItem.setTagRes(R.string.mg_game_memory_square).setRanked(true));
            }

            if(collectGame(list, 1004)) {
                GameInfo gameItem = addGame(list, 3, 1004, -138520, ColorToneScene.class);
                // The setters return the GameInfo, so setRepeatable can be chained inside the
                // applyTheme argument.
                applyTheme(gameItem.setTagRes(R.string.mg_game_memory_color_tone).setRanked(true).setRepeatable(true));
            }

            if(collectGame(list, 1001)) {
                GameInfo gameItem = addGame(list, 3, 1001, -168576, PuzzleScene.class);
                applyTheme(gameItem.setTagRes(R.string.mg_game_memory_card_pair).setRanked(true));
            }

            if (collectGame(list, 1002)) {
                GameInfo gameItem = addGame(list, 3, 1002, -156760, MemoryGameLevelActivity.class);
                applyTheme(gameItem.setTagRes(R.string.mg_game_memory_pre_card_match).setRanked(true));
            }

            if(collectGame(list, 1003)) {
                GameInfo gameItem = addGame(list, 3, 1003, -630673, MemoryGameActivity.class);
                applyTheme(gameItem.setTagRes(R.string.mg_game_memory_masks_card_match).setRanked(true));
                gameItem.setRepeatable(true);
            }

            return list;
        }
    }

    /**
     * Ids 100, 101 and 102 are shared by the math list and the training list. Whichever list is
     * built first creates them, always with category 2, and the other list reuses the same
     * objects.
     */
    public static final class MathGames {
        public static void applyTheme(GameInfo gameItem) {
            if (gameItem == null) return;
            gameItem.themeColor = R.color.mg_game_theme_deep_blue;
        }
        /**
         * Returns the games in the order 100, 101, 102. An object that already exists is added
         * without applyTheme running again.
         */
        public static ArrayList<GameInfo> getMathGames() {
            ArrayList<GameInfo> list = new ArrayList<>();
            if (collectGame(list, 100))
                applyTheme(createJudgeGame(list));
            if (collectGame(list, 101))
                applyTheme(createSumGame(list));
            if (collectGame(list, 102))
                applyTheme(createNumberAscGame(list));
            return list;
        }
        /**
         * The three factories always register with category 2, even when getMathTrainingGames
         * calls them, so these games get a loader from assignPage.
         */
        public static GameInfo createJudgeGame(ArrayList<GameInfo> list) {
            return addGame(list, 2, 100, -13160345, JudgeMathGame.class).setTagRes(R.string.mg_game_math_judge).setRanked(true);
        }
        public static GameInfo createSumGame(ArrayList<GameInfo> list) {
            return addGame(list, 2, 101, -12371325, SumMathGame.class).setTagRes(R.string.mg_game_math_sum).setRanked(true);
        }
        public static GameInfo createNumberAscGame(ArrayList<GameInfo> list) {
            return addGame(list, 2, 102, -11780925, NumberAscMathGame.class).setTagRes(R.string.mg_game_math_number_asc).setRanked(true);
        }
        /**
         * Returns the same shared objects in the order 102, 100, 101, followed by the category-1
         * training games 1 and 2. Example: if this runs before getMathGames, game 102 is created
         * here with category 2, and getMathGames later reuses it.
         */
        public static ArrayList<GameInfo> getMathTrainingGames() {
            ArrayList<GameInfo> list = new ArrayList<>();
            if (collectGame(list, 102))
                applyTheme(createNumberAscGame(list));

            if (collectGame(list, 100))
                applyTheme(createJudgeGame(list));

            if (collectGame(list, 101))
                applyTheme(createSumGame(list));

            // Training games 1 and 2 are unranked, both use variant 2 and share one tag string,
            // but each opens a different scene class.
            if (collectGame(list, 1)) {
                GameInfo gameInfo = addGame(list, 1, 1, -12042869, SumTrainingGameA.class).setTagRes(R.string.mg_game_math_sum_training);
                applyTheme(gameInfo.setRanked(false));
                gameInfo.variant = 2;
            }

            if (collectGame(list, 2)) {
                GameInfo gameInfo = addGame(list, 1, 2, -13160345, SumGame.class).setTagRes(R.string.mg_game_math_sum_training);
                applyTheme(gameInfo.setRanked(false));
                gameInfo.variant = 2;
            }
            return list;
        }
    }
}
